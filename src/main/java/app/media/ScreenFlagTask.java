/*
 * Runs one of two deferred actions, picked by which constructor built it: kind 0 sets or clears
 * the keep-screen-on window flag on the activity, and kind 1 pushes the boolean into the player's
 * nested b0_2 state. Both constructors store their boolean in the same field. run() switches on
 * kind to decide how to cast target.
 */
package app.media;

import j1.f0_2;

import kr.pelnolia.table_order.MainActivity;

import n0.b0_2;
import n0.v_2;
import n0.w_2;

public final class ScreenFlagTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ScreenFlagTask(boolean enabled, MainActivity activity) {
        this.kind = 0;
        this.enabled = enabled;
        this.target = activity;
    }

    public ScreenFlagTask(f0_2 player, boolean muted) {
        this.kind = 1;
        this.target = player;
        this.enabled = muted;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object target = this.target;
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // 128 keeps the screen on while the flag is set
                if (enabled) {
                    activity.getWindow().addFlags(128);
                } else {
                    activity.getWindow().clearFlags(128);
                }
                break;
            default:
                w_2 wrapper = ((f0_2) target).b;
                b0_2 config = wrapper.a;
                // Only a real change is written and reported, so repeating the current value sends
                // no event 23.
                if (config.Z != enabled) {
                    config.Z = enabled;
                    config.n.e(23, new v_2(enabled));
                }
                break;
        }
    }
}
