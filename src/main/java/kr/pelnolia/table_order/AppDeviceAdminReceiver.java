/*
 * When profile provisioning completes, runs the kiosk setup and then launches MainActivity; each
 * step has its own try, so a setup failure is only logged and the launch is still attempted.
 */
package kr.pelnolia.table_order;

import provision.KioskSetup;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class AppDeviceAdminReceiver extends DeviceAdminReceiver {
    @Override
    public final void onProfileProvisioningComplete(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        try {
            KioskSetup.finishSetup(context);
        } catch (Exception exc) {
            Log.w("TO_Provision", "finish: " + exc.getMessage());
        }
        try {
            context.startActivity(new Intent(context, MainActivity.class).addFlags(268435456));
        } catch (Exception exc2) {
            Log.w("TO_Provision", "launch: " + exc2.getMessage());
        }
    }
}
