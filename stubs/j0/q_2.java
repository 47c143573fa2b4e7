/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j0;

public class q_2 extends android.content.BroadcastReceiver {
    public final Object b;

    public q_2(int kind, Object monitor) {
        this.b = monitor;
    }

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}
