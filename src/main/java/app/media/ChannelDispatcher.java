/*
 * Bundles many small callbacks into one class. Each constructor records a kind code and a captured
 * target, and each interface method switches on kind, or assumes one, to cast target and act on
 * it. Shown uses include counter updates, sample forwarding, a view-type test, a key-event reply
 * and a method-call handler for speak and stop that posts work to TtsManager's main-thread
 * handler. A kind that a method has no case for either does nothing or takes that method's default
 * branch.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import c4.b0_2;

import d1.v_2;

import g0.d0_2;
import g0.f0_2;
import g0.j0_2;
import g0.m0_2;
import g0.u0_2;

import j0.h0_2;
import j0.t_2;

import java.io.IOException;
import java.util.List;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import n0.w_2;

import org.json.JSONException;
import org.json.JSONObject;

import r3.i0_2;
import r3.y0_2;

import s2.c0_2;

public final class ChannelDispatcher implements o4.o_2, g1.p_2, j0.f_2, j0.k_2, o4.d, l1.h_2, x4.b_2 {
    public final int kind;
    public final Object target;

    public ChannelDispatcher(o0.a_2 event, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always sets kind 20. The event and the long value are not stored.
     */
    public ChannelDispatcher(o0.a_2 event, Object target, long value) {
        this.kind = 20;
        this.target = target;
    }

    /**
     * Always sets kind 19 and keeps only data, which case 19 of a() reads back.
     */
    public ChannelDispatcher(o0.a_2 event, v_2 info, a1.g_2 data, IOException error, boolean flag) {
        this.kind = 19;
        this.target = data;
    }

    public ChannelDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        int kind = this.kind;
        Object captured = this.target;
        // Each case casts value and captured to the types its kind expects, so a mismatched
        // pairing throws ClassCastException.
        switch (kind) {
            // Adds c.g and c.e onto h.y and h.z, so repeated calls accumulate rather than
            // overwrite.
            case 18:
                n0.c_2 c = (n0.c_2) captured;
                o0.h_2 h = (o0.h_2) value;
                h.y += c.g;
                h.z += c.e;
                return;
            case 17:
                j0_2 params = (j0_2) captured;
                ((o0.h_2) value).o = params;
                return;
            case 13:
                ((m0_2) value).n((List) captured);
                return;
            case 12:
                m0_2 m0 = (m0_2) value;
                f0_2 f0 = (f0_2) captured;
                m0.C(f0);
                return;
            case 11:
                ((m0_2) value).u(((w_2) captured).a.R);
                return;
            case 10:
                m0_2 m02 = (m0_2) value;
                i0.c_2 c2 = (i0.c_2) captured;
                m02.D(c2);
                return;
            case 9:
                m0_2 m03 = (m0_2) value;
                g0.e_2 e = (g0.e_2) captured;
                m03.i(e);
                return;
            case 8:
                m0_2 m04 = (m0_2) value;
                d0_2 d0 = (d0_2) captured;
                m04.u(d0);
                return;
            case 19:
                a1.g_2 decoder = (a1.g_2) captured;
                o0.h_2 decoderCounters = (o0.h_2) value;
                decoderCounters.w = decoder.a_3;
                break;
        }
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            // Every sample is stored in track.c. It is also passed to track.f when no limit is set
            // or its position has reached the limit. For example, with j = 5000 a sample at d =
            // 4999 is only stored, while one at 5000 is passed on as well.
            case 5:
                i2.h_2 track = (i2.h_2) this.target;
                i2.a_2 sample = (i2.a_2) value;
                long time = sample.b;
                byte[] bytes = b2.d.p(sample.c, sample.a);
                long position = sample.d;
                i2.g_2 entry = new i2.g_2(time, bytes);
                track.c.add(entry);
                long limit = track.j;
                // -9223372036854775807L marks an unset limit
                if (limit == -9223372036854775807L || position >= limit) {
                    track.f(entry);
                }
                break;
            default:
                ((r3.f0_2) this.target).b((i2.a_2) value);
                break;
        }
    }

    @Override
    public boolean c(View view) {
        // Returns true as soon as view is an instance of any class in the array; an empty array
        // gives false.
        for (Class isInstance : (Class[]) this.target) {
            if (isInstance.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    public void dispatch(long time, t_2 data) {
        int kind = this.kind;
        // Kind 3 reads L from an f2.l_2 target, kind 23 reads c from a c0_2 through b_2.f, and
        // every other kind reads c0_2.c through b_2.g.
        switch (kind) {
            case 3:
                l1.b_2.f(time, data, ((f2.l_2) this.target).L);
                return;
            case 23:
                l1.b_2.f(time, data, ((c0_2) this.target).c);
                return;
            default:
                l1.b_2.g(time, data, ((c0_2) this.target).c);
                return;
        }
    }

    @Override
    public y0_2 b(int i, u0_2 group, int[] values) {
        g1.l_2 params = (g1.l_2) this.target;
        r3.f0_2 builder = i0_2.i();
        // Creates one entry per index from 0 to group.a - 1, so values must hold at least group.a
        // elements.
        for (int index = 0; index < group.a; index++) {
            builder.b(new g1.i_2(i, group, index, params, values[index]));
        }
        return builder.f();
    }

    @Override
    public long g(long time) {
        l1.v_2 table = (l1.v_2) this.target;
        // Multiplies before dividing so truncation happens once. For example, time 2,000,000 with
        // e = 44100 gives 88200, which is then passed to h0_2.k with bounds 0 and j - 1.
        return h0_2.k(time * table.e / 1000000L, 0L, table.j - 1L);
    }

    @Override
    public final void C(Object reply) {
        // Target is another dispatcher whose own target receives the result. handled stays false
        // when the reply is null or its "handled" field cannot be read as a boolean.
        ChannelDispatcher outer = (ChannelDispatcher) this.target;
        boolean handled = false;
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((b0_2) outer.target).c(handled);
    }

    @Override
    public final void j(o4.n_2 call, n4.l_2 result) {
        Context context = (Context) this.target;
        Handler handler = TtsManager.mainHandler;
        String method = call.a;
        // Missing arguments default to text "", volume 100 and style "basic". Volume goes through
        // RangesKt.coerceIn with bounds 0 and 100. Speech is posted only when StringsKt.isBlank(text) is false, and
        // the result reports that same test.
        if (method.equals("speak")) {
            String text = (String) call.a("text");
            if (text == null) {
                text = "";
            }
            Integer num = (Integer) call.a("volume");
            int volume = 100;
            if (num != null) {
                volume = num.intValue();
            }
            String style = (String) call.a("style");
            if (style == null) {
                style = "basic";
            }
            int level = RangesKt.coerceIn(volume, 0, 100);
            if (!StringsKt.isBlank(text)) {
                handler.post(new SpeakTask(context, text, level, style));
            }
            result.d(Boolean.valueOf(!StringsKt.isBlank(text)));
        } else if (method.equals("stop")) {
            handler.post(new ProcessTask(1));
            result.d(Boolean.TRUE);
        } else {
            result.b();
        }
    }
}
