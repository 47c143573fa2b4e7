/*
 * Stand-in for a compat library's window-insets wrapper: keeps the platform insets.
 */
package compat;

public class InsetsWrapper {
    public final android.view.WindowInsets insets;

    public InsetsWrapper(android.view.WindowInsets insets) {
        this.insets = insets;
    }

    public static InsetsWrapper wrap(android.view.WindowInsets insets, android.view.View view) {
        return new InsetsWrapper(insets);
    }
}
