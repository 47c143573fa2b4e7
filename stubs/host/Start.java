/*
 * The start: stands in for the Android device and the Flutter side (neither can be had here).
 * Launches MainActivity under Robolectric (the Android host), then reads standard input, one line
 * each, and prints what comes back:
 *   call <channel> <method> [json arguments]   a channel call through the host's messenger
 *   broadcast <action or .Receiver> [json extras]   an ordered broadcast to this app's receivers
 *   owner                                      makes the app device owner (device-policy shadow)
 *   payresult <code> [json extras]             the payment app answers its pending request
 *   idle <ms>                                  lets the device's clock run
 *   video <path> <width>x<height> <durationMs>  the device's decoder knows that file as a video
 *   showbars                                   the user swipes the system bars in
 *   installresult <status> [message]           the installer answers the last committed session
 *   state                                      prints the device state that the kiosk calls change
 * After each line it prints the app's new log lines (tags TO_) and the activities it started; the
 * window has focus, and the speech engine has a device's voices. End of input ends it. No logic of
 * the app is here.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.media.TtsManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kr.pelnolia.table_order.AppDeviceAdminReceiver;
import kr.pelnolia.table_order.MainActivity;

import n4.l_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowViewRootImpl;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {VideoRetriever.class, InstallSession.class})
public class Start {
    private static boolean ended;

    public static void main(String[] args) {
        for (Failure failure : JUnitCore.runClasses(Start.class).getFailures()) {
            System.err.println(failure.getTrace());
        }
        ended = true;
        System.exit(0);
    }

    private final List<l_2> pending = new ArrayList<>();
    private int spoken;
    private int logged;
    private MainActivity activity;
    // The device's speech voices; the engine's default is the third Korean one.
    private final Voice defaultVoice = voice("ko-kr-x-koc-local", false, false);

    @Test
    public void run() throws Exception {
        ShadowTextToSpeech.addVoice(new Voice("en-us-x-sfg-local", Locale.US, 400, 200, false, Collections.<String>emptySet()));
        ShadowTextToSpeech.addVoice(voice("ko-kr-x-kob-network", true, false));
        ShadowTextToSpeech.addVoice(voice("ko-kr-x-ism-local", false, true));
        ShadowTextToSpeech.addVoice(defaultVoice);
        ShadowTextToSpeech.addVoice(voice("ko-kr-x-kod-local", false, false));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        installPaymentApp(activity);
        ShadowViewRootImpl root = Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl());
        // Focus is handed to the window once by hand here. On a device the window manager sends
        // focus itself and may take it away again, which never happens in this start.
        root.callWindowFocusChanged(true);
        // restartApp ends the process inside its call: say what it started before the start ends.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!ended) {
                printStarted();
                System.out.println("<- process ended");
            }
        }));
        System.out.println("MainActivity started; waiting for lines");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split("\\s+", 4);
            try {
                switch (parts[0]) {
                    case "call":
                        String channel = parts[1].contains("/") ? parts[1] : "kr.pelnolia.table_order/" + parts[1];
                        report(activity.messenger.send(channel, parts[2], parts.length > 3 ? toMap(new JSONObject(parts[3])) : null));
                        break;
                    case "broadcast":
                        broadcast(activity, parts[1], parts.length > 2 ? new JSONObject(line.trim().split("\\s+", 3)[2]) : new JSONObject());
                        break;
                    case "owner":
                        shadowOf(activity.getSystemService(DevicePolicyManager.class))
                                .setDeviceOwner(new ComponentName(activity, AppDeviceAdminReceiver.class));
                        System.out.println("<- device owner");
                        break;
                    case "payresult":
                        // Answers the oldest activity started for a result that has not been
                        // answered yet. With none, request is null and the line ends as a bad
                        // line. On a device the payment app itself would return the result.
                        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                        Intent data = new Intent();
                        if (parts.length > 2) {
                            data.putExtras(toBundle(new JSONObject(line.trim().split("\\s+", 3)[2])));
                        }
                        shadowOf(activity).receiveResult(request.intent, Integer.parseInt(parts[1]), data);
                        break;
                    case "idle":
                        // The main looper's clock moves only through these lines, so the app's
                        // delayed posts and alarms wait until an idle line covers their time. A
                        // device's clock runs by itself.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[1])));
                        break;
                    case "video":
                        String[] size = parts[2].split("x");
                        VideoRetriever.videos.put(parts[1], new long[] {Long.parseLong(size[0]), Long.parseLong(size[1]), Long.parseLong(parts[3])});
                        System.out.println("<- video " + parts[1]);
                        break;
                    case "showbars":
                        activity.getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
                        System.out.println("<- bars shown");
                        break;
                    case "installresult":
                        int status = Integer.parseInt(parts[1]);
                        Intent answer = new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status);
                        answer.putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : null);
                        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                            answer.putExtra(Intent.EXTRA_INTENT, new Intent("android.content.pm.action.CONFIRM_INSTALL"));
                        }
                        // Fires the typed status at the sender the app passed when committing. A
                        // real installer sends it on its own once the session ends.
                        InstallSession.lastCommitted.sendIntent(activity, 0, answer, null, null);
                        break;
                    case "state":
                        printState();
                        break;
                    case "":
                        break;
                    default:
                        System.out.println("<- unknown line: " + line);
                }
            } catch (Exception e) {
                System.out.println("<- bad line: " + e);
            }
            settle();
        }
    }

    // The payment app as the device has it: a launcher activity of com.kovan.appvpos.
    private static void installPaymentApp(Activity activity) {
        ComponentName vpos = new ComponentName("com.kovan.appvpos", "com.kovan.appvpos.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(vpos);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(vpos, launcher);
    }

    private void report(l_2 result) {
        pending.add(result);
    }

    // Runs the main thread and prints each result once it is answered; waits a little for
    // answers that come from a worker thread.
    private void settle() throws InterruptedException {
        // Waits at most 50 rounds of 20 ms (about one second) for answers from worker threads. A
        // result still unanswered after that is printed as pending, whereas a Flutter caller would
        // keep waiting.
        for (int i = 0; i < 50 && !pending.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Iterator<l_2> it = pending.iterator(); it.hasNext(); ) {
                l_2 result = it.next();
                if (result.answered && result.value instanceof byte[]) {
                    byte[] bytes = (byte[]) result.value;
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                    System.out.println("<- ok " + bytes.length + " bytes"
                            + (bounds.outWidth > 0 ? ", image " + bounds.outWidth + "x" + bounds.outHeight : ""));
                    it.remove();
                } else if (result.answered) {
                    System.out.println("<- " + result);
                    it.remove();
                }
            }
            if (!pending.isEmpty()) {
                Thread.sleep(20);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The device's speech engine: reports ready once created, and says what it speaks.
        TextToSpeech engine = TtsManager.tts;
        if (engine != null) {
            if (!TtsManager.ready) {
                engine.setVoice(defaultVoice);
                // The init listener is called here by hand with SUCCESS, after the default voice
                // is set, on each settle while TtsManager.ready is false. A real engine calls it
                // by itself once bound.
                shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<String> said = shadowOf(engine).getSpokenTextList();
            for (; spoken < said.size(); spoken++) {
                System.out.println("<- spoken: " + said.get(spoken));
            }
        }
        for (l_2 result : pending) {
            System.out.println("<- pending");
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++) {
            ShadowLog.LogItem item = logs.get(logged);
            if (item.tag.startsWith("TO_")) {
                System.out.println("<- log " + "VDIWE".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
            }
        }
        printStarted();
    }

    private void printStarted() {
        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            Bundle extras = started.getExtras();
            System.out.println("<- started " + started + (extras != null && !extras.isEmpty() ? " " + extras : ""));
        }
    }

    private void printState() {
        ComponentName admin = new ComponentName(activity, AppDeviceAdminReceiver.class);
        DevicePolicyManager policy = activity.getSystemService(DevicePolicyManager.class);
        String pkg = activity.getPackageName();
        int alias = activity.getPackageManager().getComponentEnabledSetting(new ComponentName(pkg, pkg + ".HomeAlias"));
        List<IntentFilter> filters = new ArrayList<>();
        List<ComponentName> homes = new ArrayList<>();
        shadowOf(activity.getPackageManager()).getPersistentPreferredActivities(filters, homes, pkg);
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        System.out.println("<- state");
        System.out.println("showWhenLocked=" + shadowOf(activity).getShowWhenLocked());
        System.out.println("turnScreenOn=" + shadowOf(activity).getTurnScreenOn());
        System.out.println("keepScreenOn=" + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0));
        System.out.println("lockTaskMode=" + activity.getSystemService(ActivityManager.class).getLockTaskModeState());
        boolean owner = policy.isDeviceOwnerApp(pkg);
        System.out.println("lockTaskPackages=" + (owner ? String.join(",", policy.getLockTaskPackages(admin)) : "none"));
        System.out.println("lockTaskFeatures=" + (owner ? policy.getLockTaskFeatures(admin) : "none"));
        System.out.println("homeAlias=" + (alias == 1 ? "enabled" : alias == 2 ? "disabled" : "default"));
        System.out.println("preferredHome=" + (homes.isEmpty() ? "none" : homes.get(0).flattenToShortString()));
        System.out.println("statusBars=" + (insets.isVisible(WindowInsets.Type.statusBars()) ? "visible" : "hidden"));
        System.out.println("navBars=" + (insets.isVisible(WindowInsets.Type.navigationBars()) ? "visible" : "hidden"));
        System.out.println("wakeAlarm=" + (alarm == null ? "none" : alarm.getTriggerAtMs()));
        System.out.println("wakeLockHeld=" + (wakeLock != null && wakeLock.isHeld()));
        for (String prefs : new String[] {"kiosk_prefs", "FlutterSharedPreferences"}) {
            for (Map.Entry<String, ?> entry : activity.getSharedPreferences(prefs, 0).getAll().entrySet()) {
                System.out.println(prefs + " " + entry.getKey() + "=" + entry.getValue());
            }
        }
    }

    private static Voice voice(String name, boolean network, boolean notInstalled) {
        Set<String> features = notInstalled ? Collections.singleton("notInstalled") : Collections.<String>emptySet();
        return new Voice(name, Locale.KOREA, 400, 200, network, features);
    }

    private static void broadcast(Activity activity, String target, JSONObject extras) throws Exception {
        Intent intent = new Intent().setPackage(activity.getPackageName()).putExtras(toBundle(extras));
        if (target.startsWith(".")) {
            intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() + target));
        } else {
            intent.setAction(target);
        }
        activity.getApplication().sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent result) {
                System.out.println("<- " + (getResultData() != null ? getResultData() : "delivered"));
            }
        }, null, 0, null, null);
        // The ordered broadcast is delivered by idling the main looper at once, so the final
        // receiver's output is printed before the line's own settle runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle toBundle(JSONObject json) throws Exception {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : toMap(json).entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else {
                bundle.putString(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        return bundle;
    }

    private static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws Exception {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toValue(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
