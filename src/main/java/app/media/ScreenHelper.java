/*
 * Static one-call wrappers for the activity's lock-screen display flags and for pulling a scaled
 * frame from a MediaMetadataRetriever.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import kr.pelnolia.table_order.MainActivity;

public abstract class ScreenHelper {

    public static void showWhenLocked(MainActivity activity) { activity.setShowWhenLocked(true); }
    public static void turnScreenOn(MainActivity activity) { activity.setTurnScreenOn(true); }

    public static Bitmap grabFrame(MediaMetadataRetriever retriever, long offsetUs, int width, int height) {
        // offsetUs is a time in microseconds, and the returned frame is scaled to the given width
        // and height.
        return retriever.getScaledFrameAtTime(offsetUs, 3, width, height);
    }
}
