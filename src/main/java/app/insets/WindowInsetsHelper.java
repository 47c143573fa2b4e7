/*
 * Reads the current window insets from the WindowManager's current window metrics and wraps them
 * as an InsetsWrapper, with a single shared instance as the entry point.
 */
package app.insets;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import compat.InsetsWrapper;

public final class WindowInsetsHelper {
    public static final WindowInsetsHelper instance = new WindowInsetsHelper();

    public final InsetsWrapper getCurrentInsets(Context context) {
        context.getClass();
        WindowInsets windowInsets = context.getSystemService(WindowManager.class).getCurrentWindowMetrics()
                .getWindowInsets();
        windowInsets.getClass();
        return InsetsWrapper.wrap(windowInsets, null);
    }
}
