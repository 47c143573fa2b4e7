/*
 * Static wrappers that each make exactly one platform call, giving callers a single place to reach
 * surface, rounded-corner, media metrics and package installer APIs.
 */
package app.media;

import android.content.pm.PackageInstaller;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class WindowApiHelper {

    /**
     * The transaction is applied together with the next frame drawn for this surface, not at once.
     */
    public static void applyDrawTransaction(AttachedSurfaceControl sc, SurfaceControl.Transaction t) {
        sc.applyTransactionOnDraw(t);
    }

    /**
     * Each corner getter returns null when the display reports no rounded corner at that position.
     */
    public static RoundedCorner bottomLeftCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT); }
    public static RoundedCorner bottomRightCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT); }
    public static RoundedCorner topLeftCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT); }
    public static RoundedCorner topRightCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT); }

    /**
     * The builders come back empty; callers set their fields and call build().
     */
    public static PlaybackErrorEvent.Builder newErrorEventBuilder() { return new PlaybackErrorEvent.Builder(); }
    public static PlaybackStateEvent.Builder newStateEventBuilder() { return new PlaybackStateEvent.Builder(); }
    public static void setTrackLanguage(TrackChangeEvent.Builder builder, String value) { builder.setLanguage(value); }
    public static void setTrackLanguageRegion(TrackChangeEvent.Builder builder, String value) { builder.setLanguageRegion(value); }
    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int value) { builder.setAudioSampleRate(value); }

    /**
     * Marks the install session as not needing user action, so the platform may install without a
     * confirmation prompt where it allows that.
     */
    public static void disableUserAction(PackageInstaller.SessionParams sp) {
        sp.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
