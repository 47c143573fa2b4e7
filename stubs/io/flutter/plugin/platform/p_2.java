/*
 * Stand-in for the Flutter engine's platform-views controller (the engine can't be had here).
 */
package io.flutter.plugin.platform;

public class p_2 {
}
