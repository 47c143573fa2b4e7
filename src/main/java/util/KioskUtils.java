package util;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import java.io.Closeable;

import kr.pelnolia.table_order.MainActivity;

public final class KioskUtils {
    // Closes after a failure; a second failure from close() is kept as suppressed on the first.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable th) {
            cause.addSuppressed(th);
        }
    }

    // Ends the scheduled screen-off: wakes the screen and brings MainActivity forward.
    public static void wakeScreen(Context context) {
        context.getSharedPreferences("kiosk_prefs", 0).edit().putBoolean("screen_sched_off", false).apply();
        try {
            // 268435482 is FULL_WAKE_LOCK | ACQUIRE_CAUSES_WAKEUP
            ((PowerManager) context.getSystemService("power")).newWakeLock(268435482, "table_order:wake").acquire(10000L);
        } catch (Exception e) {
            Log.w("TO_ScreenWake", "wake lock failed: " + e.getMessage());
        }
        context.startActivity(new Intent(context, MainActivity.class).addFlags(268435456));
    }
}
