/*
 * Lazily builds or runs work behind invoke(): kind 0 returns a new BarsStuckFixer for a
 * MainActivity target, and any other kind starts an armed PendingStart's worker and returns
 * Unit.INSTANCE.
 */
package app.media;

import kr.pelnolia.table_order.MainActivity;
import playback.PendingStart;
import playback.Worker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} that runs one of two deferred actions, picked by {@code kind}.
 */
public final class DeferredAction implements Function0 {
    /**
     * Any value but 0 takes the default branch, so target must then be a PendingStart.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    // A new fixer is built on each call, not cached.
                    return new BarsStuckFixer(activity);
                }
            default:
                {
                    // Start the worker only once the pending start has been armed.
                    PendingStart play = (PendingStart) target;
                    if (play.armed) {
                        Worker worker = play.worker;
                        // A null worker is skipped, and Unit is still returned.
                        if (worker != null) {
                            worker.start();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
