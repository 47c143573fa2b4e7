/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package io.flutter.plugin.platform;

public class e_2 {
    public f_2 b;
}
