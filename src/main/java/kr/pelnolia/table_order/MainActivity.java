/*
 * Drives a kiosk device from message channels: APK installs through PackageInstaller, lock task
 * mode with a package allow-list, a persistent home activity, system bar hiding, keep-screen-on
 * and scheduled screen-off, plus a handoff to the payment app whose result returns through
 * onActivityResult. Kiosk settings live in the kiosk_prefs file, so onResume can re-apply the home
 * lock and the screen flag each time the activity comes back. The device-owner calls return false
 * instead of throwing when the app is not device owner. The lazily created bar fixer is shared by
 * the setBarsHidden handler and the pause/resume polling.
 */
package kr.pelnolia.table_order;

import provision.KioskSetup;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowInsets;

import androidx.datastore.preferences.protobuf.c_2;

import app.media.AppRelaunchTask;
import app.media.BarsStuckFixer;
import app.media.ChannelDispatcher;
import app.media.DeferredAction;
import app.media.DeferredCall;
import app.media.FrameExtractor;
import app.media.FrameTask;
import app.media.MediaTask;
import app.media.ScreenFlagTask;
import app.media.ScreenHelper;
import app.media.WindowApiHelper;

import host.HostActivity;

import messaging.Messenger;

import util.KioskUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import channel.MethodResult;

import errors.Errors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class MainActivity extends HostActivity {
    public static final int NONE = 0;
    public final String installerChannel = "kr.pelnolia.table_order/installer";

    public final String vposChannel = "kr.pelnolia.table_order/vpos";
    /**
     * Only one payment-app call is kept; it is set just before the payment activity starts, and a
     * newer request replaces an older one.
     */
    public MethodResult pendingCallback;
    /**
     * Marks payment-app results in onActivityResult; any other request code goes to the
     * superclass.
     */
    public final int activityRequestCode = 9100;
    /**
     * Created on first use by setBarsHidden, onPause or onResume, each of which casts the value to
     * BarsStuckFixer.
     */
    public final Lazy lazyTimer = LazyKt.lazy(new DeferredAction(0, this));
    public long startedAtMillis;
    public long timeoutMillis;

    /**
     * Saves the request before any policy call, so onResume can re-apply it later, then, only as
     * device owner, sets the lock task allow-list and enters or leaves lock task mode. Returns
     * true only when those policy calls succeed; the preferences are saved even when it returns
     * false.
     */
    public final boolean setHomeLock2(boolean enabled, List list, boolean lockPower) {
        try {
            getKioskPrefs().edit().putBoolean("home_lock_on", enabled).putBoolean("home_lock_power", lockPower)
                    .putString("home_lock_pkgs", CollectionsKt.joinToString(list, ",", "", "", -1, "...", null)).apply();
            Object systemService = getSystemService("device_policy");
            systemService.getClass();
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) systemService;
            // Not device owner: nothing below may run, but a disable request still leaves lock
            // task mode if the activity is in it.
            if (!devicePolicyManager.isDeviceOwnerApp(getPackageName())) {
                if (!enabled) {
                    stopLockTaskIfActive();
                    return false;
                }
                return false;
            }
            ComponentName componentName = new ComponentName(this, AppDeviceAdminReceiver.class);
            if (enabled) {
                // Always allowed: this app, the payment app and the package installers.
                Collection defaults = ArraysKt.asList(new String[]{getPackageName(), "com.kovan.appvpos",
                        "com.android.packageinstaller", "com.google.android.packageinstaller"});
                // Defaults go first, so after de-duplication they keep their place ahead of the
                // caller's packages.
                ArrayList combined = new ArrayList(defaults.size() + list.size());
                combined.addAll(defaults);
                combined.addAll(list);
                ArrayList filtered = new ArrayList();
                int size = combined.size();
                int index = 0;
                while (index < size) {
                    Object obj = combined.get(index);
                    index++;
                    String pkg = (String) obj;
                    pkg.getClass();
                    if (!StringsKt.isBlank(pkg)) {
                        filtered.add(obj);
                    }
                }
                devicePolicyManager.setLockTaskPackages(componentName,
                        (String[]) CollectionsKt.toList(new LinkedHashSet<>(filtered)).toArray(new String[0]));
                if (Build.VERSION.SDK_INT >= 28) {
                    // 16 keeps the global actions (power) menu available in lock task mode.
                    devicePolicyManager.setLockTaskFeatures(componentName, lockPower ? 0 : 16);
                }
                // isInLockTask answers false on any error, in which case startLockTask is still
                // attempted.
                if (!isInLockTask()) {
                    startLockTask();
                }
            } else {
                stopLockTaskIfActive();
                // An empty allow-list removes every package's lock task permission.
                devicePolicyManager.setLockTaskPackages(componentName, new String[0]);
            }
            return true;
        } catch (Exception e) {
            Log.w("TO_HomeLock", "setHomeLock(" + enabled + ") failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Switches this package's HomeAlias component on or off; errors are only logged, so the caller
     * always receives TRUE and cannot tell whether the change took effect.
     */
    public final void setHomeAliasEnabled2(boolean enabled) {
        try {
            getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), getPackageName() + ".HomeAlias"), enabled ? 1 : 2, 1);
        } catch (Exception e) {
            Log.w("TO_Kiosk", "setHomeAliasEnabled(" + enabled + ") failed: " + e.getMessage());
        }
    }

    /**
     * Returns false when not device owner or on any exception; otherwise true after the home
     * mapping is updated.
     */
    public final boolean setKioskHome2(boolean enabled) {
        String tag = "TO_Kiosk";
        try {
            Object systemService = getSystemService("device_policy");
            systemService.getClass();
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) systemService;
            if (!devicePolicyManager.isDeviceOwnerApp(getPackageName())) {
                return false;
            }
            ComponentName componentName = new ComponentName(this, AppDeviceAdminReceiver.class);
            // Clearing first means disabling removes the mapping and enabling never stacks a
            // second one.
            devicePolicyManager.clearPackagePersistentPreferredActivities(componentName, getPackageName());
            if (enabled) {
                IntentFilter intentFilter = new IntentFilter("android.intent.action.MAIN");
                intentFilter.addCategory("android.intent.category.HOME");
                intentFilter.addCategory("android.intent.category.DEFAULT");
                // HomeAlias becomes the persistent handler for MAIN with HOME and DEFAULT, the
                // intent the system sends when the home button is pressed.
                devicePolicyManager.addPersistentPreferredActivity(componentName, intentFilter, new ComponentName(getPackageName(), getPackageName() + ".HomeAlias"));
            }
            return true;
        } catch (Exception e) {
            Log.w(tag, "setKioskHome(" + enabled + ") failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Streams the APK into a new PackageInstaller session as base.apk and commits it. The outcome
     * arrives later at InstallStatusReceiver, so returning normally only means the commit was
     * requested. A missing or zero-length file skips all of this and ends in Errors.fail with the
     * path.
     */
    public final void installApk(String apkPath, String targetPackage) throws IOException {
        File file = new File(apkPath);
        if (file.exists() && file.length() > 0L) {
            KioskSetup.finishSetup(this);
            PackageInstaller packageInstaller = getPackageManager().getPackageInstaller();
            packageInstaller.getClass();
            PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
            // A null or blank target means this app itself, e.g. a self-update, after which
            // PackageReplacedReceiver relaunches the activity.
            sessionParams.setAppPackageName(targetPackage == null || StringsKt.isBlank(targetPackage) ? getPackageName() : targetPackage);
            if (Build.VERSION.SDK_INT >= 31) {
                WindowApiHelper.disableUserAction(sessionParams);
            }
            int createSession = packageInstaller.createSession(sessionParams);
            PackageInstaller.Session openSession = packageInstaller.openSession(createSession);
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    OutputStream openWrite = openSession.openWrite("base.apk", 0L, file.length());
                    try {
                        openWrite.getClass();
                        byte[] buffer = new byte[65536];
                        // Copies in 64 KiB chunks until read returns -1 at end of stream.
                        for (int read = fileInputStream.read(buffer); read >= 0; read = fileInputStream.read(buffer)) {
                            openWrite.write(buffer, 0, read);
                        }
                        // fsync pushes the written bytes into the session before the stream is
                        // closed and the session committed.
                        openSession.fsync(openWrite);
                    } catch (Throwable th) {
                        // On error each resource is handed to closeFinally with the original
                        // throwable and the error is rethrown, so the output stream, the input
                        // file and the session are each closed on that path.
                        KioskUtils.closeFinally(openWrite, th);
                        throw th;
                    }
                    openWrite.close();
                } catch (Throwable th) {
                    KioskUtils.closeFinally(fileInputStream, th);
                    throw th;
                }
                fileInputStream.close();
                Intent intent = new Intent(this, InstallStatusReceiver.class);
                intent.setAction("kr.pelnolia.table_order.INSTALL_STATUS");
                // The session id doubles as the PendingIntent request code, so concurrent installs
                // get distinct broadcasts rather than replacing one another.
                openSession.commit(PendingIntent.getBroadcast(this, createSession, intent,
                        Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728).getIntentSender());
            } catch (Throwable th) {
                KioskUtils.closeFinally(openSession, th);
                throw th;
            }
            openSession.close();
            return;
        }
        Errors.fail(c_2.l("APK not found: ", apkPath));
    }

    /**
     * Any lock task state other than 0 counts as locked; a failed service lookup answers false.
     */
    public final boolean isInLockTask() {
        try {
            Object systemService = getSystemService("activity");
            systemService.getClass();
            if (((ActivityManager) systemService).getLockTaskModeState() != 0) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public final SharedPreferences getKioskPrefs() {
        return getSharedPreferences("kiosk_prefs", 0);
    }

    public final void stopLockTaskIfActive() {
        try {
            if (isInLockTask()) {
                stopLockTask();
            }
        } catch (Exception e) {
            Log.w("TO_HomeLock", "stopLockTask failed: " + e.getMessage());
        }
    }

    /**
     * The screen stays on only when keep_screen_on is true (default true) and screen_sched_off is
     * false; e.g. after screenOffUntil sets screen_sched_off, the flag stays off for as long as
     * that key remains true. The window change is posted to the UI thread.
     */
    public final void updateKeepScreenOn() {
        SharedPreferences kioskPrefs = getKioskPrefs();
        boolean z = false;
        if (kioskPrefs.getBoolean("keep_screen_on", true) && !getSharedPreferences("kiosk_prefs", 0).getBoolean("screen_sched_off", false)) {
            z = true;
        }
        runOnUiThread(new ScreenFlagTask(z, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != activityRequestCode) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        // The callback is taken and cleared first, so each payment call is answered at most once
        // and a result with no pending call is dropped.
        MethodResult callback = this.pendingCallback;
        this.pendingCallback = null;
        if (callback == null) {
            return;
        }
        HashMap<String, Object> extrasMap = new HashMap<>();
        // A null intent gives an empty extras map.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Values other than simple types are passed on as strings.
                if (value != null && !(value instanceof String) && !(value instanceof Integer) && !(value instanceof Long)
                        && !(value instanceof Boolean) && !(value instanceof Double)) {
                    value = value.toString();
                }
                extrasMap.put(key, value);
            }
        }
        Pair[] entries = new Pair[2];
        entries[0] = new Pair("result_code", resultCode);
        entries[1] = new Pair("extras", extrasMap);
        // The caller receives a map such as {result_code: -1, extras: {...}}, with the extras
        // already reduced to simple types.
        callback.success(MapsKt.mapOf(entries));
    }

    @Override
    public final void configureMessenger(Messenger messenger) {
        // Each command runs inside one try, so any exception, including a cast or unboxing failure
        // from a missing argument, goes to result.c with the code installer and the exception
        // message.
        messenger.setHandler(installerChannel, (call, result) -> {
            try {
                switch (call.a) {
                    case "installApk":
                        installApk((String) call.a("apkPath"), (String) call.a("targetPackage"));
                        // TRUE follows the commit request, not the end of the installation.
                        result.d(Boolean.TRUE);
                        break;
                    case "setHomeLock":
                        result.d(setHomeLock2((Boolean) call.a("enabled"), (List) call.a("list"), (Boolean) call.a("lockPower")));
                        break;
                    case "setHomeAliasEnabled":
                        setHomeAliasEnabled2((Boolean) call.a("enabled"));
                        result.d(Boolean.TRUE);
                        break;
                    case "setKioskHome":
                        result.d(setKioskHome2((Boolean) call.a("enabled")));
                        break;
                    case "isInLockTask":
                        result.d(isInLockTask());
                        break;
                    case "setBarsHidden": {
                        BarsStuckFixer fixer = (BarsStuckFixer) lazyTimer.getValue();
                        fixer.navBarsWanted = (Boolean) call.a("nav");
                        fixer.statusBarsWanted = (Boolean) call.a("status");
                        if (Build.VERSION.SDK_INT >= 30) {
                            // e.g. nav true and status false give only the navigation bars mask;
                            // both false give 0.
                            int types = (fixer.navBarsWanted ? WindowInsets.Type.navigationBars() : 0) | (fixer.statusBarsWanted ? WindowInsets.Type.statusBars() : 0);
                            runOnUiThread(new DeferredCall(getWindow().getInsetsController(), types, 0));
                        } else {
                            // Before API 30 the decor-view path is used with the fixer instead of
                            // the insets controller.
                            runOnUiThread(new MediaTask(0, getWindow().getDecorView(), fixer));
                        }
                        result.d(Boolean.TRUE);
                        break;
                    }
                    case "restartApp":
                        // The reply goes out before the relaunch task is queued.
                        result.d(Boolean.TRUE);
                        runOnUiThread(new AppRelaunchTask(this, 1));
                        break;
                    case "setKeepScreenOn":
                        // Saved first, because updateKeepScreenOn reads the value back from
                        // kiosk_prefs.
                        getKioskPrefs().edit().putBoolean("keep_screen_on", (Boolean) call.a("enabled")).apply();
                        updateKeepScreenOn();
                        result.d(Boolean.TRUE);
                        break;
                    case "screenOffUntil": {
                        // The screen may go off until the wake alarm at wakeAtMillis (wall clock) fires.
                        getKioskPrefs().edit().putBoolean("screen_sched_off", true).apply();
                        runOnUiThread(new AppRelaunchTask(this, 0));
                        Intent wake = new Intent(this, ScreenWakeReceiver.class);
                        ((AlarmManager) getSystemService("alarm")).set(0, ((Number) call.a("wakeAtMillis")).longValue(),
                                PendingIntent.getBroadcast(this, 0, wake, 201326592));
                        result.d(Boolean.TRUE);
                        break;
                    }
                    default:
                        result.b();
                }
            } catch (Exception e) {
                result.c("installer", e.getMessage(), null);
            }
        });
        messenger.setHandler(vposChannel, (call, result) -> {
            try {
                // Each call passes its arguments to the payment app as intent extras and parks
                // result until onActivityResult.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.kovan.appvpos");
                if (intent == null) {
                    Errors.fail("payment app not installed");
                }
                if (call.arguments != null) {
                    for (Object key : call.arguments.keySet()) {
                        // Argument values are cast to Serializable; any other kind fails the cast
                        // and is reported under the code vpos.
                        intent.putExtra((String) key, (java.io.Serializable) call.arguments.get(key));
                    }
                }
                // Stored before launching, so the result can find it even if it returns quickly.
                pendingCallback = result;
                startActivityForResult(intent, activityRequestCode);
            } catch (Exception e) {
                result.c("vpos", e.getMessage(), null);
            }
        });
        messenger.setHandler("kr.pelnolia.table_order/tts", new ChannelDispatcher(0, this));
        messenger.setHandler("kr.pelnolia.table_order/video", (call, result) -> {
            if (call.a.equals("getFrame")) {
                // Frame extraction runs as a FrameTask on FrameExtractor's executor, and that task
                // receives result to answer with.
                FrameExtractor.executor.execute(new FrameTask((String) call.a("path"), (String) call.a("uri"),
                        ((Number) call.a("timeMs")).longValue(), (Integer) call.a("maxSize"), result));
            } else {
                result.b();
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // showWhenLocked and turnScreenOn are only called on API 27 and later, where the
        // activity-level versions exist.
        if (Build.VERSION.SDK_INT >= 27) {
            ScreenHelper.showWhenLocked(this);
            ScreenHelper.turnScreenOn(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops polling: clears the flag, removes any queued poller and resets stuckSinceMillis so
        // the next resume starts fresh.
        BarsStuckFixer fixer = (BarsStuckFixer) this.lazyTimer.getValue();
        fixer.polling = false;
        fixer.handler.removeCallbacks(fixer.poller);
        fixer.stuckSinceMillis = 0L;
    }

    @Override
    public final void onResume() {
        SharedPreferences kioskPrefs;
        super.onResume();
        BarsStuckFixer fixer = (BarsStuckFixer) this.lazyTimer.getValue();
        // The polling flag prevents repeated resumes from queuing duplicate pollers; the first
        // poll runs 2 s after resume.
        if (!fixer.polling) {
            fixer.polling = true;
            fixer.handler.postDelayed(fixer.poller, 2000L);
        }
        updateKeepScreenOn();
        try {
            kioskPrefs = getKioskPrefs();
            // Re-applies a stored home lock only when it was requested and lock task mode is not
            // already active.
            if (kioskPrefs.getBoolean("home_lock_on", false) && !isInLockTask()) {
                String string = kioskPrefs.getString("home_lock_pkgs", "");
                if (string == null) {
                    string = "";
                }
                ArrayList arrayList = new ArrayList();
                // e.g. "a.b,,c.d" becomes [a.b, c.d]; an empty string gives no caller packages,
                // leaving only the defaults.
                for (Object obj : StringsKt.split(string, new String[]{","}, false, 0)) {
                    if (!StringsKt.isBlank((String) obj)) {
                        arrayList.add(obj);
                    }
                }
                setHomeLock2(true, arrayList, kioskPrefs.getBoolean("home_lock_power", false));
            }
        } catch (Exception e) {
            Log.w("TO_HomeLock", "early lock failed: " + e.getMessage());
        }
    }
}
