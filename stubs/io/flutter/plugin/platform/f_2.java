/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package io.flutter.plugin.platform;

public class f_2 {
    public Object m;
    public Object n;
}
