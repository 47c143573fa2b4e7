/*
 * Stand-in for the Flutter engine's renderer (the engine can't be had here).
 */
package io.flutter.embedding.engine.renderer;

public class j_2 {
}
