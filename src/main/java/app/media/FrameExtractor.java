/*
 * Decodes one still frame from a video with MediaMetadataRetriever and returns it as JPEG bytes at
 * quality 88, or null when no source or frame is available. It also holds a single-thread executor
 * and a main-thread handler, and FrameTask posts its results through that handler.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.text.StringsKt;

public abstract class FrameExtractor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static byte[] extractFrame(String path, String uri, long timeMs, int maxSize) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A path is used when StringsKt.isBlank is false for it; otherwise the uri is used with empty
            // headers, and null is returned when that test holds for both.
            if (!StringsKt.isBlank(path)) {
                retriever.setDataSource(path);
            } else if (StringsKt.isBlank(uri)) {
                return null;
            } else {
                retriever.setDataSource(uri, new HashMap());
            }
            // Converts milliseconds to the microseconds that getFrameAtTime expects.
            long timeUs = timeMs * 1000;
            // Keys 18 and 19 are METADATA_KEY_VIDEO_WIDTH and METADATA_KEY_VIDEO_HEIGHT; a missing
            // or unparsable value counts as 0, which selects the unscaled branch.
            String widthText = retriever.extractMetadata(18);
            Integer parsedWidth = StringsKt.toIntOrNull(widthText == null ? "0" : widthText);
            int width = parsedWidth != null ? parsedWidth : 0;
            String heightText = retriever.extractMetadata(19);
            Integer parsedHeight = StringsKt.toIntOrNull(heightText != null ? heightText : "0");
            int height = parsedHeight != null ? parsedHeight : 0;
            // Frames wider than maxSize are scaled down keeping the aspect ratio where the platform allows it
            Bitmap frameAtTime = (Build.VERSION.SDK_INT < 27 || width <= maxSize || width <= 0 || height <= 0) ? retriever.getFrameAtTime(timeUs, 3) : ScreenHelper.grabFrame(retriever, timeUs, maxSize, (int) ((((long) height) * ((long) maxSize)) / ((long) width)));
            if (frameAtTime == null) {
                return null;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            frameAtTime.compress(Bitmap.CompressFormat.JPEG, 88, byteArrayOutputStream);
            // Recycling is safe here because the pixels are already compressed into the stream.
            frameAtTime.recycle();
            Log.i("TO_VFRAME", "frame " + timeMs + "ms " + byteArrayOutputStream.size() + "B");
            return byteArrayOutputStream.toByteArray();
        } finally {
            try {
                retriever.release();
            } catch (Throwable e) {
                // release failures are ignored
            }
        }
    }
}
