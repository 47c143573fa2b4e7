/*
 * Acts as a self-repeating poll: kind 0 runs BarsStuckFixer.checkBars on its owner, then posts
 * itself again on the owner's handler 2000 ms later while polling is true. Other kinds call e() on
 * an h1.l_2.
 */
package app.media;

import android.util.Log;

// Kind 0 checks the bars of a BarsStuckFixer and reschedules itself every 2s while polling;
// other kinds forward to their target.
public final class BarsPollTask implements Runnable {

    public final int kind;
    public final Object owner;

    public BarsPollTask(int kind, Object owner) { this.kind = kind; this.owner = owner; }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BarsStuckFixer owner2 = (BarsStuckFixer) owner;
                try {
                    BarsStuckFixer.checkBars(owner2);
                } catch (Exception exception) {
                    Log.w("TO_Bars", "check: " + exception.getMessage());
                }
                // Because a failed check is only logged, one exception does not end the loop;
                // clearing polling stops it after the current run.
                if (owner2.polling) {
                    owner2.handler.postDelayed(this, 2000);
                    break;
                }
                break;
            }
            default: {
                h1.l_2 delegate = (h1.l_2) owner;
                delegate.e();
                break;
            }
        }
    }
}
