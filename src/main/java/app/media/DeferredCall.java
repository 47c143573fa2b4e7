/*
 * Holds one target object and one int so a call can be posted to a Handler or a queue and run
 * later; run() casts the target to whatever its kind expects and hands it the int. BarsStuckFixer
 * posts kind 0 to hide bars 400 ms after showing them. The default branch feeds an update into a
 * state object through a MediaTask of kind 5.
 */
package app.media;

import android.os.Looper;
import android.view.WindowInsetsController;

import c0.u;

import j0.e0_2;
import j0.h0_2;

import j1.f0_2;

import java.util.Arrays;

import n0.i0_2;
import n0.w_2;

// Runnable that performs one of several deferred calls taking one int, chosen by kind.
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    public DeferredCall(Object target, int arg, int kind) { this.kind = kind; this.target = target; this.arg = arg; }
    /**
     * Sets kind 3 whatever the flag is.
     */
    public DeferredCall(i0_2 target, int arg, boolean flag) { this.kind = 3; this.target = target; this.arg = arg; }

    @Override
    public final void run() {
        int k = kind; int a = arg; Object t = target;
        switch (k) {
            case 0:
                WindowInsetsController wic = (WindowInsetsController) t;
                // Exceptions from either call are dropped, so a failed hide does not escape onto
                // the handler's thread.
                try { a4.b_2.x(wic); wic.hide(a); } catch (Exception ignored) {}
                break;
            case 1:
                ((h0.e_2) t).b.onAudioFocusChange(a);
                break;
            case 2:
                c0.q_2 channelHolder = (c0.q_2) ((io.flutter.plugin.platform.e_2) t).b.m;
                // Bit 4 of the int picks the payload: when it is clear TRUE is sent, when it is
                // set FALSE is sent; for example, with 6 the bit is set, so FALSE is sent.
                if ((a & 4) == 0) ((u) channelHolder.j).z("SystemChrome.systemUIChange", Arrays.asList(Boolean.TRUE), null);
                else ((u) channelHolder.j).z("SystemChrome.systemUIChange", Arrays.asList(Boolean.FALSE), null);
                break;
            case 3:
                i0_2 internal = (i0_2) t;
                o0.c_2 collector = internal.G; int value = internal.j[a].a.k;
                collector.L(collector.K(), 1033, new l1.m_2(22));
                break;
            default:
                w_2 listener = ((f0_2) t).b;
                String str = h0_2.a;
                e.b_2 state = listener.a.D;
                n0.r_2 update = new n0.r_2(a, 2);
                h0.g_2.r(Looper.myLooper() == ((e0_2) state.c).a.getLooper());
                // The update is counted in state.a and queued as a MediaTask of kind 5 before g
                // receives the same int.
                state.a++;
                state.d(new MediaTask(5, state, update));
                Integer current = (Integer) state.e_3;
                state.g(a);
                break;
        }
    }
}
