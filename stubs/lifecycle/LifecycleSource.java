/*
 * Stand-in for the Flutter host's lifecycle source handed to plug-ins (the engine can't be had here).
 */
package lifecycle;

public class LifecycleSource {
}
