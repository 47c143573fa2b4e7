/*
 * Receives the status broadcast for install sessions committed by MainActivity.installApk. Status
 * -1, which carries a follow-up intent, starts that intent; every other status stores an outcome
 * string under flutter.install_last_error in FlutterSharedPreferences, empty on success and the
 * installer message otherwise.
 */
package kr.pelnolia.table_order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class InstallStatusReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        // Defaulting to Integer.MIN_VALUE sends a broadcast with no status into the failure branch
        // rather than the follow-up-intent branch.
        int intExtra = intent.getIntExtra("android.content.pm.extra.STATUS", Integer.MIN_VALUE);
        if (intExtra != -1) {
            String str;
            if (intExtra == 0) {
                Log.i("TO_Installer", "install success");
                str = "";
            } else {
                String stringExtra = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
                Log.w("TO_Installer", "install status=" + intent.getIntExtra("android.content.pm.extra.STATUS", -1) + " msg=" + stringExtra);
                // A null message still stores non-empty text, so a reader can tell a failure from
                // the empty success value.
                str = stringExtra == null ? "install failed" : stringExtra;
            }
            // Failures while storing the result are ignored.
            try {
                context.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.install_last_error", str).apply();
            } catch (Exception ignored) {
            }
            return;
        }
        // Status -1 path: the installer's own intent is launched; if none is attached, nothing
        // happens.
        Intent intent2 = (Intent) intent.getParcelableExtra("android.intent.extra.INTENT");
        if (intent2 != null) {
            intent2.addFlags(268435456);
            context.startActivity(intent2);
        }
    }
}
