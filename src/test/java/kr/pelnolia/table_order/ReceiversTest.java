/*
 * Sends broadcasts to the app's own receivers under Robolectric and checks what each one leaves
 * behind: stored install outcomes, started activities, cleared restrictions and ordered-broadcast
 * result data. Each broadcast is pinned to the app's package and followed by draining the main
 * looper, so the receivers have run before the asserts.
 */
package kr.pelnolia.table_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    final Application app = RuntimeEnvironment.getApplication();
    final DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
    final ComponentName admin = new ComponentName(app, AppDeviceAdminReceiver.class);

    /**
     * Setting the package limits delivery to this app's receivers.
     */
    void broadcast(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sent ordered so the final receiver can read the result data set by the protect receiver;
     * returns null if none was set.
     */
    String protect(String pkgs, String on) {
        String[] data = new String[1];
        Intent intent = new Intent("kr.pelnolia.table_order.PROTECT").setPackage(app.getPackageName())
                .putExtra("pkgs", pkgs).putExtra("on", on);
        app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent result) {
                data[0] = getResultData();
            }
        }, null, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return data[0];
    }

    /**
     * The Flutter shared_preferences plugin stores keys with the flutter. prefix, so this is the
     * value Dart code reads.
     */
    String lastInstallError() {
        return app.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.install_last_error", null);
    }

    Intent installStatus(int status) {
        return new Intent("kr.pelnolia.table_order.INSTALL_STATUS").putExtra("android.content.pm.extra.STATUS", status);
    }

    boolean startedMainActivity() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started != null && started.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void installStatusStoresOutcome() {
        // Status 1 with a message stores that message, status 4 without one stores the generic
        // text, and success stores an empty string, replacing the earlier error.
        broadcast(installStatus(1).putExtra("android.content.pm.extra.STATUS_MESSAGE", "INSTALL_FAILED_OLDER_SDK"));
        assertEquals("INSTALL_FAILED_OLDER_SDK", lastInstallError());
        broadcast(installStatus(4));
        assertEquals("install failed", lastInstallError());
        broadcast(installStatus(0));
        assertEquals("", lastInstallError());
    }

    @Test
    public void installStatusPendingUserActionStartsConfirm() {
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // Pending user action launches the confirm intent from EXTRA_INTENT with NEW_TASK, which a
        // receiver needs in order to start an activity, and stores no outcome.
        broadcast(installStatus(-1).putExtra(Intent.EXTRA_INTENT, confirm));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("android.content.pm.action.CONFIRM_INSTALL", started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(lastInstallError());
    }

    @Test
    public void provisioningFinishesSetupAndLaunchesApp() {
        shadowOf(dpm).setDeviceOwner(admin);
        // The restriction is set first to show that provisioning complete clears it, as
        // KioskSetup.finishSetup does for a device owner, before MainActivity is launched.
        dpm.addUserRestriction(admin, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
        assertTrue(app.getSystemService(UserManager.class).hasUserRestriction(UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES));
        broadcast(new Intent(DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE).setComponent(admin));
        assertFalse(app.getSystemService(UserManager.class).hasUserRestriction(UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES));
        assertTrue(startedMainActivity());
    }

    @Test
    public void appUpdatedRelaunchesApp() {
        broadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertTrue(startedMainActivity());
    }

    @Test
    public void protectBlocksAndReportsUninstallPerPackage() {
        shadowOf(dpm).setDeviceOwner(admin);
        // Names are trimmed and blanks dropped, and "1" blocks uninstall for each package. "0"
        // unblocks com.a, and with no on extra the state is only reported, so com.b still reads 1.
        assertEquals("ok com.a=1,com.b=1", protect(" com.a , com.b,, ", "1"));
        assertEquals("ok com.a=0", protect("com.a", "0"));
        assertEquals("ok com.a=0,com.b=1", protect("com.a,com.b", null));
    }

    @Test
    public void protectNeedsDeviceOwner() {
        // Without device owner, nothing changes and the error is returned as the result data.
        assertEquals("err not_owner", protect("com.a", "1"));
    }
}
