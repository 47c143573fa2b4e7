/*
 * Extracts one frame and posts the JPEG bytes to the main thread as a MediaTask with kind 1 and
 * the callback. Any throwable from extraction is logged and becomes a null result, so the callback
 * is reached on every path.
 */
package app.media;

import android.util.Log;

public final class FrameTask implements Runnable {
    public final String path;
    public final String uri;
    public final long timeMs;
    public final int maxSize;
    public final n4.l_2 callback;

    public FrameTask(String path, String uri, long timeMs, int maxSize, n4.l_2 callback) {
        this.path = path;
        this.uri = uri;
        this.timeMs = timeMs;
        this.maxSize = maxSize;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String path = this.path;
        String uri = this.uri;
        long timeMs = this.timeMs;
        int maxSize = this.maxSize;
        byte[] frame = null;
        try {
            frame = FrameExtractor.extractFrame(path, uri, timeMs, maxSize);
        } catch (Throwable e) {
            Log.w("TO_VFRAME", "frame failed: " + e);
        }
        FrameExtractor.mainHandler.post(new MediaTask(1, this.callback, frame));
    }
}
