/*
 * Handles the wake alarm scheduled by MainActivity's screenOffUntil: logs that it fired and asks
 * KioskUtils to wake the screen.
 */
package kr.pelnolia.table_order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import util.KioskUtils;

public final class ScreenWakeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        Log.i("TO_ScreenWake", "wake alarm fired");
        KioskUtils.wakeScreen(context);
    }
}
