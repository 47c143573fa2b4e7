/*
 * Both branches act on the activity passed in. The relaunch branch prefers the package's own
 * launch intent and falls back to an explicit MainActivity intent. The process exit follows
 * whether or not the start succeeded.
 */
package app.media;

import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import kr.pelnolia.table_order.MainActivity;

// Kind 0 clears keep-screen-on; any other kind relaunches the app in a fresh task and exits the process.
public final class AppRelaunchTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public AppRelaunchTask(MainActivity activity, int kind) { this.kind = kind; this.activity = activity; }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        if (kind != 0) {
            try {
                // getLaunchIntentForPackage returns null when the package has no launcher entry,
                // which is why the explicit fallback exists.
                Intent launchIntent = mainActivity.getPackageManager().getLaunchIntentForPackage(mainActivity.getPackageName());
                if (launchIntent == null) {
                    launchIntent = new Intent(mainActivity, MainActivity.class);
                }
                // NEW_TASK allows the start to open a task, and CLEAR_TASK removes the old
                // activities so the app comes up fresh.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainActivity.startActivity(launchIntent);
            } catch (Exception exception) {
                Log.w("TO_Restart", "relaunch failed: " + exception.getMessage());
            }
            // This runs even after a failed start, so this branch always ends the process with
            // status 0.
            Runtime.getRuntime().exit(0);
        } else {
            mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
