package provision;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import kr.pelnolia.table_order.AppDeviceAdminReceiver;

public final class KioskSetup {
    // As device owner, lifts the restriction that provisioning may leave on installing apps from
    // this app, so the silent installs that follow can go through. Not owner: nothing to do.
    public static void finishSetup(Context context) {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService("device_policy");
        if (devicePolicyManager.isDeviceOwnerApp(context.getPackageName())) {
            devicePolicyManager.clearUserRestriction(new ComponentName(context, AppDeviceAdminReceiver.class), "no_install_unknown_sources");
            Log.i("TO_Provision", "setup finished");
        }
    }
}
