/*
 * Stand-in for the device's media decoder (none can be had here): a shadow of MediaMetadataRetriever
 * that knows the videos the start's `video` line declares. A frame within a video is a plain solid
 * picture of its size, or of the size asked when scaled; past the end there is none.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@Implements(MediaMetadataRetriever.class)
public class VideoRetriever extends ShadowMediaMetadataRetriever {
    // path -> {width, height, durationMs}
    static final Map<String, long[]> videos = new HashMap<>();
    private long[] video;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        video = videos.get(path);
    }

    @Implementation
    @Override
    protected void setDataSource(String uri, Map<String, String> headers) {
        video = videos.get(uri);
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        if (video == null) {
            return null;
        }
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return String.valueOf(video[0]);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return String.valueOf(video[1]);
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return String.valueOf(video[2]);
            default:
                return null;
        }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        return video == null ? null : getScaledFrameAtTime(timeUs, option, (int) video[0], (int) video[1]);
    }

    @Implementation
    @Override
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight) {
        if (video == null || timeUs < 0 || timeUs > video[2] * 1000) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(40, 90, 160));
        return frame;
    }
}
