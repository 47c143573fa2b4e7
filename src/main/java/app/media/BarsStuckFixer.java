/*
 * Watches for system bars that stay visible while the app wants them hidden, and tries to push
 * them away. BarsPollTask calls checkBars every 2 s on the main-looper handler. The first visible
 * sighting records a timestamp, and each time 8 s have passed a fix is attempted. Fix attempts
 * alternate between the insets controller (show, then hide via DeferredCall kind 0) and the legacy
 * UI flags (zero, then reapply via MediaTask kind 0), each with a 400 ms gap. The wanted flags are
 * volatile, so writes from other threads are seen by the poll.
 */
package app.media;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

// Watches system bars that are meant to be hidden; if they stay visible for 8s,
// it alternately toggles them via the insets controller or resets the legacy UI flags.
public final class BarsStuckFixer {

    public final Activity activity;
    public final Handler handler;
    public volatile boolean navBarsWanted;
    public volatile boolean statusBarsWanted;
    public boolean polling;
    /**
     * A value of 0 means no stuck period is being timed; otherwise it holds the elapsedRealtime of
     * the first sighting or of the latest fix.
     */
    public long stuckSinceMillis;
    /**
     * Its parity picks the next fix method; it is reset to 0 once the bars are no longer seen
     * visible.
     */
    public int toggleCount;

    public BarsStuckFixer(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    private static final long STUCK_MS = 8000L;
    /**
     * Counts every fix attempt for the log text and, unlike toggleCount, is never reset here.
     */
    public int fixCount;
    public final BarsPollTask poller = new BarsPollTask(0, this);

    public static void checkBars(BarsStuckFixer barsStuckFixer) {
        // With no wanted bar or no window focus, only the timer is cleared; toggleCount is kept,
        // so the alternation resumes afterwards.
        if (!barsStuckFixer.navBarsWanted && !barsStuckFixer.statusBarsWanted || !barsStuckFixer.activity.hasWindowFocus()) {
            barsStuckFixer.stuckSinceMillis = 0L;
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            Window window = barsStuckFixer.activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                    if (rootWindowInsets != null && (barsStuckFixer.statusBarsWanted && rootWindowInsets.isVisible(WindowInsets.Type.statusBars()) || barsStuckFixer.navBarsWanted && rootWindowInsets.isVisible(WindowInsets.Type.navigationBars()))) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long stuckSince = barsStuckFixer.stuckSinceMillis;
                        // A first sighting only starts the timer. For example, if the bars are
                        // first seen at 10000 ms, the polls up to 16000 do nothing, and the poll
                        // at 18000 acts.
                        if (stuckSince == 0) {
                            barsStuckFixer.stuckSinceMillis = elapsedRealtime;
                            return;
                        }
                        if (elapsedRealtime - stuckSince >= STUCK_MS) {
                            // The timer restarts from now, so the next attempt waits another full
                            // 8 s.
                            barsStuckFixer.stuckSinceMillis = elapsedRealtime;
                            barsStuckFixer.toggleCount++;
                            barsStuckFixer.fixCount++;
                            int types = 0;
                            if (Build.VERSION.SDK_INT >= 30) {
                                if (barsStuckFixer.statusBarsWanted) {
                                    types = 0 | WindowInsets.Type.statusBars();
                                }
                                if (barsStuckFixer.navBarsWanted) {
                                    types |= WindowInsets.Type.navigationBars();
                                }
                            }
                            Window window2 = barsStuckFixer.activity.getWindow();
                            if (window2 != null) {
                                WindowInsetsController insetsController = window2.getInsetsController();
                                if (insetsController == null) {
                                    // Both counters have already been increased, so a missing
                                    // controller still advances the alternation.
                                    return;
                                }
                                // Odd counts show the wanted bars and hide them again 400 ms
                                // later; even counts use the legacy flags instead.
                                if (barsStuckFixer.toggleCount % 2 == 1) {
                                    Log.w("TO_Bars", "bars stuck visible >8s — toggle show/hide (fix #" + barsStuckFixer.fixCount + ")");
                                    insetsController.show(types);
                                    barsStuckFixer.handler.postDelayed(new DeferredCall(insetsController, types, 0), 400);
                                    return;
                                }
                                Log.w("TO_Bars", "bars still visible — legacy flags (fix #" + barsStuckFixer.fixCount + ")");
                                Window window3 = barsStuckFixer.activity.getWindow();
                                if (window3 != null) {
                                    View decorView2 = window3.getDecorView();
                                    if (decorView2 != null) {
                                        decorView2.setSystemUiVisibility(0);
                                        barsStuckFixer.handler.postDelayed(new MediaTask(0, decorView2, barsStuckFixer), 400);
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
        // This is reached below SDK 30, when window, view or insets are missing, or when no wanted
        // bar is visible; on all these paths timing and alternation start over.
        barsStuckFixer.stuckSinceMillis = 0L;
        barsStuckFixer.toggleCount = 0;
    }
}
