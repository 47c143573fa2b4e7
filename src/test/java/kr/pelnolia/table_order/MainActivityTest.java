/*
 * Drives MainActivity under Robolectric through its method channels and checks the device state
 * each call leaves behind. Every test starts from a freshly set-up activity. Calls go through the
 * activity's messenger, and the main looper is then drained so replies and posted work land before
 * the asserts. Device ownership is granted per test through the shadow DevicePolicyManager,
 * because home lock, kiosk home and protection answer differently without it. The kiosk_prefs
 * preferences are read and written directly to check what the activity saves and restores across
 * pause and resume.
 */
package kr.pelnolia.table_order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.media.BarsStuckFixer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n4.l_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Channel names used directly by the speech and video tests, which do not go through the
     * activity's channel fields.
     */
    static final String TTS = "kr.pelnolia.table_order/tts";
    static final String VIDEO = "kr.pelnolia.table_order/video";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    DevicePolicyManager dpm;
    ComponentName admin;

    @Before
    public void setUp() {
        // setup() runs create through resume, so the messenger exists and resume-time work such as
        // keep-screen-on, the saved home lock and bars polling has already run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dpm = activity.getSystemService(DevicePolicyManager.class);
        admin = new ComponentName(activity, AppDeviceAdminReceiver.class);
    }

    /**
     * Pairs alternate key and value, so ("enabled", true) yields {enabled=true}; an odd count
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * The returned result is the object the activity answers into; draining the main looper lets
     * replies posted by the handler land before value, errorMessage or notImplemented is read.
     */
    l_2 call(String channel, String method, Object... keyValues) {
        l_2 result = activity.messenger.send(channel, method, args(keyValues));
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    l_2 installer(String method, Object... keyValues) {
        return call(activity.installerChannel, method, keyValues);
    }

    void makeOwner() {
        shadowOf(dpm).setDeviceOwner(admin);
    }

    SharedPreferences prefs() {
        return activity.getSharedPreferences("kiosk_prefs", 0);
    }

    /**
     * Reads FLAG_KEEP_SCREEN_ON straight from the window attributes, the flag that the
     * keep-screen-on and scheduled-off paths set and clear.
     */
    boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void launchShowsOverLockScreenAndRegistersChannels() {
        assertTrue(shadowOf(activity).getShowWhenLocked());
        assertTrue(shadowOf(activity).getTurnScreenOn());
        // Not owner at launch, so lock task has not started; an unknown method is reported as not
        // implemented instead of as an error.
        assertEquals(Boolean.FALSE, installer("isInLockTask").value);
        assertTrue(installer("noSuchMethod").notImplemented);
    }

    @Test
    public void keepScreenOnFollowsSettings() {
        assertTrue(keepsScreenOn());
        installer("setKeepScreenOn", "enabled", false);
        assertFalse(keepsScreenOn());
        // With screen_sched_off set, neither the saved keep_screen_on on resume nor a later
        // explicit enable turns the flag back on: the scheduled screen-off wins until it is
        // cleared.
        prefs().edit().putBoolean("keep_screen_on", true).putBoolean("screen_sched_off", true).apply();
        controller.pause().resume();
        assertFalse(keepsScreenOn());
        installer("setKeepScreenOn", "enabled", true);
        assertFalse(keepsScreenOn());
    }

    @Test
    public void homeLockAsOwnerSetsPackagesAndStartsLockTask() {
        makeOwner();
        // The list mixes a blank, an empty string and a duplicate; lockPower true locks the power
        // menu as well.
        l_2 result = installer("setHomeLock", "enabled", true, "list", Arrays.asList(" ", "com.menu", "", "com.menu", "com.kovan.appvpos"), "lockPower", true);
        assertEquals(Boolean.TRUE, result.value);
        // Traced: the app itself, the payment app and both package installers come first, then the
        // list entries with blanks dropped and the duplicate kept once, giving five entries that
        // end with com.menu.
        assertArrayEquals(new String[]{activity.getPackageName(), "com.kovan.appvpos", "com.android.packageinstaller",
                "com.google.android.packageinstaller", "com.menu"}, dpm.getLockTaskPackages(admin));
        assertEquals(0, dpm.getLockTaskFeatures(admin));
        assertEquals(Boolean.TRUE, installer("isInLockTask").value);
        // The raw list is saved joined by commas, blanks and duplicates included; cleanup is left
        // to when the list is applied.
        assertEquals(" ,com.menu,,com.menu,com.kovan.appvpos", prefs().getString("home_lock_pkgs", null));

        // As owner, disabling answers true, stops lock task, empties the allowed packages and
        // stores home_lock_on false.
        assertEquals(Boolean.TRUE, installer("setHomeLock", "enabled", false, "list", new ArrayList<>(), "lockPower", false).value);
        assertEquals(Boolean.FALSE, installer("isInLockTask").value);
        assertEquals(0, dpm.getLockTaskPackages(admin).length);
        assertFalse(prefs().getBoolean("home_lock_on", true));
    }

    @Test
    public void homeLockPowerMenuKeptWhenPowerNotLocked() {
        makeOwner();
        installer("setHomeLock", "enabled", true, "list", new ArrayList<>(), "lockPower", false);
        // 16 is LOCK_TASK_FEATURE_GLOBAL_ACTIONS, so with lockPower false the power menu stays
        // available and nothing else does.
        assertEquals(16, dpm.getLockTaskFeatures(admin));
    }

    @Test
    public void homeLockNotOwnerSavesButAnswersFalse() {
        // Not owner: the settings are still saved so a later resume can apply them, but the call
        // answers false.
        assertEquals(Boolean.FALSE, installer("setHomeLock", "enabled", true, "list", Arrays.asList("com.menu"), "lockPower", false).value);
        assertTrue(prefs().getBoolean("home_lock_on", false));
        assertEquals(Boolean.FALSE, installer("isInLockTask").value);
    }

    @Test
    public void savedHomeLockIsAppliedAgainOnResume() {
        // The saved string is split on commas and trimmed, and the blank and the duplicate are
        // dropped.
        prefs().edit().putBoolean("home_lock_on", true).putString("home_lock_pkgs", "com.menu, ,com.menu").apply();
        makeOwner();
        controller.pause().resume();
        assertEquals(Boolean.TRUE, installer("isInLockTask").value);
        // Index 4 is the first slot after the four fixed packages.
        assertEquals("com.menu", dpm.getLockTaskPackages(admin)[4]);
    }

    @Test
    public void homeAliasIsEnabledAndDisabled() {
        ComponentName alias = new ComponentName(activity.getPackageName(), activity.getPackageName() + ".HomeAlias");
        installer("setHomeAliasEnabled", "enabled", true);
        // 1 is COMPONENT_ENABLED_STATE_ENABLED and 2 is COMPONENT_ENABLED_STATE_DISABLED, both set
        // explicitly.
        assertEquals(1, activity.getPackageManager().getComponentEnabledSetting(alias));
        installer("setHomeAliasEnabled", "enabled", false);
        assertEquals(2, activity.getPackageManager().getComponentEnabledSetting(alias));
    }

    @Test
    public void kioskHomeMakesAliasPreferredHomeForOwnerOnly() {
        // A persistent preferred activity needs device owner, so the call answers false before
        // makeOwner.
        assertEquals(Boolean.FALSE, installer("setKioskHome", "enabled", true).value);
        makeOwner();
        assertEquals(Boolean.TRUE, installer("setKioskHome", "enabled", true).value);
        List<IntentFilter> filters = new ArrayList<>();
        List<ComponentName> activities = new ArrayList<>();
        shadowOf(activity.getPackageManager()).getPersistentPreferredActivities(filters, activities, activity.getPackageName());
        // The preferred home is the HomeAlias component, registered with a CATEGORY_HOME filter;
        // disabling clears the app's persistent preferred activities.
        assertEquals(activity.getPackageName() + ".HomeAlias", activities.get(0).getClassName());
        assertTrue(filters.get(0).hasCategory(Intent.CATEGORY_HOME));
        installer("setKioskHome", "enabled", false);
        activities.clear();
        shadowOf(activity.getPackageManager()).getPersistentPreferredActivities(filters, activities, activity.getPackageName());
        assertTrue(activities.isEmpty());
    }

    @Test
    public void installApkWritesAndCommitsSession() throws Exception {
        File apk = new File(activity.getCacheDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }
        // A three-byte file is enough, because the answer is true once the session is committed,
        // not once an install completes; the session carries the target package as its app package
        // name.
        assertEquals(Boolean.TRUE, installer("installApk", "apkPath", apk.getPath(), "targetPackage", "com.menu").value);
        List<PackageInstaller.SessionInfo> sessions = activity.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(1, sessions.size());
        assertEquals("com.menu", sessions.get(0).getAppPackageName());
    }

    @Test
    public void installApkMissingFileIsAnError() {
        // A missing file is rejected before any session is created.
        l_2 result = installer("installApk", "apkPath", "/no/such.apk");
        assertEquals("APK not found: /no/such.apk", result.errorMessage);
        assertTrue(activity.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test
    public void paymentResultComesBackWithExtras() {
        ComponentName vpos = new ComponentName("com.kovan.appvpos", "com.kovan.appvpos.Main");
        // Registers a launcher activity for the payment app; without one, pay reports that the app
        // is not installed.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(vpos);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(vpos, launcher);

        l_2 result = call(activity.vposChannel, "pay", "amount", 1000);
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1000, sent.getIntExtra("amount", 0));
        // The call stays unanswered until the payment app returns.
        assertFalse(result.answered);

        Intent reply = new Intent().putExtra("approval", "A1").putExtra("when", new int[]{1});
        // -1 is Activity.RESULT_OK; delivering the result runs onActivityResult, which answers the
        // pending call.
        shadowOf(activity).receiveResult(sent, -1, reply);
        Map value = (Map) result.value;
        assertEquals(-1, value.get("result_code"));
        Map extras = (Map) value.get("extras");
        assertEquals("A1", extras.get("approval"));
        // Extras come back as a map: a string stays as it is, while an int array arrives as its
        // default toString, which starts with [I@.
        assertTrue(((String) extras.get("when")).startsWith("[I@"));
    }

    @Test
    public void paymentWithoutPaymentAppIsAnError() {
        assertEquals("payment app not installed", call(activity.vposChannel, "pay").errorMessage);
    }

    @Test
    public void speechQueuesUntilEngineReadyThenSpeaksKorean() {
        // speak answers true before the engine has initialised, and the text is held until onInit.
        assertEquals(Boolean.TRUE, call(TTS, "speak", "text", "주문 완료", "volume", 150, "style", "soft").value);
        ShadowTextToSpeech engine = shadowOf(app.media.TtsManager.tts);
        assertNull(engine.getLastSpokenText());
        // Reporting SUCCESS to the captured listener flushes the held text on the main looper.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("주문 완료", engine.getLastSpokenText());
        // A volume of 150 is clamped to 1.0 in the speech parameters, and -5 below is clamped to
        // 0.
        assertEquals(1.0f, ShadowTextToSpeech.getLastParams().getFloat("volume"), 0f);

        call(TTS, "speak", "text", "hi", "volume", -5);
        assertEquals(0f, ShadowTextToSpeech.getLastParams().getFloat("volume"), 0f);
        assertEquals(Boolean.TRUE, call(TTS, "stop").value);
        assertTrue(engine.isStopped());
    }

    @Test
    public void speechBlankTextAndUnknownMethod() {
        // Text that is blank after trimming is not spoken and answers false.
        assertEquals(Boolean.FALSE, call(TTS, "speak", "text", "  ").value);
        assertTrue(call(TTS, "pause").notImplemented);
    }

    /**
     * The frame is answered off the main thread, so this polls up to 100 times at 20 ms, about two
     * seconds, draining the main looper each time.
     */
    l_2 frame(Object... keyValues) throws InterruptedException {
        l_2 result = activity.messenger.send(VIDEO, "getFrame", args(keyValues));
        for (int i = 0; i < 100 && !result.answered; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(result.answered);
        return result;
    }

    @Test
    public void videoFrameIsJpegScaledToMaxSize() throws Exception {
        // Keys 18 and 19 are METADATA_KEY_VIDEO_WIDTH and METADATA_KEY_VIDEO_HEIGHT, so the source
        // reports 640x480.
        ShadowMediaMetadataRetriever.addMetadata("/v.mp4", 18, "640");
        ShadowMediaMetadataRetriever.addMetadata("/v.mp4", 19, "480");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // Registered at 1 500 000 µs and 320x240: timeMs 1500 × 1000, and 640x480 scaled by 0.5 so
        // the longer side meets maxSize 320.
        ShadowMediaMetadataRetriever.addScaledFrame(
                org.robolectric.shadows.util.DataSource.toDataSource("/v.mp4"), 1500000L, 320, 240, bitmap);
        byte[] jpeg = (byte[]) frame("path", "/v.mp4", "timeMs", 1500, "maxSize", 320).value;
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void videoFrameWithoutSourceIsNull() throws Exception {
        assertNull(frame("timeMs", 0, "maxSize", 320).value);
    }

    @Test
    public void barsFixerPollsWhileResumedAndWantedBarsAreSet() {
        BarsStuckFixer fixer = (BarsStuckFixer) activity.lazyTimer.getValue();
        assertTrue(fixer.polling);
        installer("setBarsHidden", "nav", true, "status", false);
        assertTrue(fixer.navBarsWanted);
        assertFalse(fixer.statusBarsWanted);
        // Wanted bars are applied at once: navigation hidden, status left visible.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        assertFalse(insets.isVisible(WindowInsets.Type.navigationBars()));
        assertTrue(insets.isVisible(WindowInsets.Type.statusBars()));
        controller.pause();
        assertFalse(fixer.polling);
    }

    @Test
    public void barsStuckVisibleAreFixedEveryEightSecondsAlternately() {
        installer("setBarsHidden", "nav", true, "status", true);
        ShadowViewRootImpl root = Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(true);
        BarsStuckFixer fixer = (BarsStuckFixer) activity.lazyTimer.getValue();
        List<Integer> fixes = new ArrayList<>();
        List<Integer> legacyFlags = new ArrayList<>();
        // The bars keep coming back: shown again every 500 ms, so every 2 s poll sees them.
        for (int i = 0; i < 40; i++) {
            // Entry i holds the state after (i + 1) × 500 ms, so index 19 is 10 s and index 35 is
            // 18 s.
            activity.getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            fixes.add(fixer.fixCount);
            legacyFlags.add(activity.getWindow().getDecorView().getSystemUiVisibility());
        }
        // First seen at the 2 s poll, first fix 8 s later (insets controller), the next 8 s after
        // that (legacy flags for both bars: 5894).
        assertEquals(Arrays.asList(0, 1, 1, 2), Arrays.asList(fixes.get(18), fixes.get(19), fixes.get(34), fixes.get(35)));
        // Through 17.5 s only the insets-controller fix has run; the legacy flags appear with the
        // second fix and are still set at 20 s.
        assertFalse(legacyFlags.subList(0, 35).contains(5894));
        assertEquals(5894, (int) legacyFlags.get(39));
    }

    @Test
    public void restartRelaunchesInFreshTaskAndExits() {
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM, so checkExit turns it into a SecurityException whose
        // message, exit 0, comes back as the call's error; checkPermission permits everything, so
        // restoring the previous manager is not blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", installer("restartApp").errorMessage);
        } finally {
            System.setSecurityManager(previous);
        }
        // The relaunch is started before exit, so it is recorded even though exit threw.
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void screenOffUntilWakeAlarmThenWakesAndComesBack() throws Exception {
        long wakeAt = System.currentTimeMillis() + 3600000L;
        // Scheduling sets screen_sched_off, clears keep-screen-on and sets an alarm for exactly
        // wakeAtMillis.
        installer("screenOffUntil", "wakeAtMillis", wakeAt);
        assertTrue(prefs().getBoolean("screen_sched_off", false));
        assertFalse(keepsScreenOn());
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(wakeAt, alarm.getTriggerAtMs());

        // Firing the alarm has the effects of KioskUtils.wakeScreen: the flag is cleared, a wake
        // lock is held for up to 10 s and MainActivity is started from the application context.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("screen_sched_off", true));
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
