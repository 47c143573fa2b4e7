/*
 * Packs a kind number and two objects so a call can be posted to a Handler, a thread or a queue
 * and run later; run() casts both objects to what that kind expects. The branches cover several
 * jobs: reapplying legacy system bar flags, storing and publishing an updated state, classifying
 * the active network, releasing a wake lock off the caller's thread, forwarding format, video-size
 * and counter events to an event collector, reporting media metrics events, following the routed
 * audio device and refreshing playlists. Some kinds chain: kind 8 starts a thread that runs kind
 * 9, kind 24 posts kind 25, and kind 28 runs a nested task while holding a lock.
 */
package app.media;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;

import d1.y0_2;

import g0.d1_2;
import g0.r0_2;
import g0.t0_2;

import j0.e0_2;
import j0.h0_2;
import j0.k0_2;

import j1.f0_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import l1.d0_2;

import n0.b0_2;
import n0.b1_2;
import n0.g1_2;
import n0.u;
import n0.w_2;
import n0.y_2;

import p0.t_2;
import p0.x_2;

// Runnable that performs one of several two-argument calls, chosen by kind.
public final class MediaTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MediaTask(int kind, Object first, Object second) { this.kind = kind; this.first = first; this.second = second; }
    /**
     * Sets kind 13; the extra argument is not stored.
     */
    public MediaTask(f0_2 first, g0.p_2 second, n0.d extra) { this.kind = 13; this.first = first; this.second = second; }

    @Override
    public final void run() {
        int k = kind; Object a = first; Object b = second;
        switch (k) {
            case 0:
                View decor = (View) a;
                BarsStuckFixer fixer = (BarsStuckFixer) b;
                // Two base bits are always set and each wanted bar adds its own pair. With only
                // navigation wanted, the value is 0x1100 | 514 = 4866; with both wanted it is 4866
                // | 1028 = 5894. BarsStuckFixer posts this kind 400 ms after it sets the flags to
                // 0.
                int vis = 0x1100;
                vis |= (fixer.navBarsWanted ? 514 : 0);
                vis |= (fixer.statusBarsWanted ? 1028 : 0);
                decor.setSystemUiVisibility(vis);
                break;
            case 1:
                ((n4.l_2) a).d((byte[]) b);
                break;
            case 2:
                j0.f_2 consumer = (j0.f_2) a; Object item = b;
                consumer.accept(item);
                break;
            case 3:
                ((y0_2) a).E((d0_2) b);
                break;
            case 4:
                Context context = (Context) a;
                j0.e_2 initCallback = (j0.e_2) b;
                // The AudioManager is stored in the static field before c() is called, so the
                // field is already set when the callback runs.
                h0.g_2.a_3 = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                initCallback.c();
                break;
            case 5:
                e.b_2 state = (e.b_2) a;
                // The update is applied to the previous f, the result replaces f, and the publish
                // step is built from that new value.
                Object updated = ((n0.r_2) b).apply(state.f);
                state.f = updated;
                j0.b_2 publish = new j0.b_2(state, updated, 1);
                e0_2 stateHandler = (e0_2) state.c;
                // The publish step is posted only while the handler's looper thread is alive;
                // otherwise the new value stays stored but is not published.
                if (stateHandler.a.getLooper().getThread().isAlive()) {
                    stateHandler.c(publish);
                }
                break;
            case 6:
                j0.r_2 monitor = (j0.r_2) a; Context context2 = (Context) b;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Each run registers another receiver for connectivity-change broadcasts, wrapping
                // the monitor with tag 0.
                context2.registerReceiver(new j0.q_2(0, monitor), intentFilter);
                break;
            case 7:
                j0.q_2 receiver = (j0.q_2) a; Context context3 = (Context) b;
                // The monitor is read from the receiver's b field, which is the same receiver
                // shape that kind 6 registers.
                j0.r_2 monitor2 = (j0.r_2) receiver.b;
                ConnectivityManager connectivityManager = (ConnectivityManager) context3.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The result code starts at 0 and stays 0 when there is no ConnectivityManager or
                // when reading the active network throws SecurityException.
                int i = 0;
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = null;
                    boolean infoDenied = false;
                    try { activeNetworkInfo = connectivityManager.getActiveNetworkInfo(); } catch (SecurityException unused) {
                        infoDenied = true;
                    }
                    if (!infoDenied) {
                        // A null or unconnected network gives 1. A connected one maps by type: 1
                        // gives 2, 6 gives 5, 9 gives 7, and any type other than 0, 4 or 5 gives
                        // 8.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            int type = activeNetworkInfo.getType();
                            if (type == 1) {
                                i = 2;
                            } else if (type == 6) {
                                i = 5;
                            } else if (type == 9) {
                                i = 7;
                            } else if (type != 0 && type != 4 && type != 5) {
                                i = 8;
                            } else {
                                // Mobile connection: classify by subtype.
                                int subtype = activeNetworkInfo.getSubtype();
                                // Subtypes 1 and 2 give 3, and the long listed group gives 4.
                                // Subtype 13 gives 5, 18 gives 2, and 20 gives 9 from SDK 29 on
                                // and 0 below it. Unlisted subtypes such as 16 or 19 give 6.
                                switch (subtype) {
                                    case 1:
                                    case 2:
                                        i = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        i = 4;
                                        break;
                                    case 13:
                                        i = 5;
                                        break;
                                    case 18:
                                        i = 2;
                                        break;
                                    case 20:
                                        i = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        i = 6;
                                        break;
                                }
                            }
                        } else {
                            i = 1;
                        }
                    }
                }
                // Below SDK 31, or for any result other than 5, the code goes straight to c.
                // Otherwise a telephony callback is registered on the executor in monitor2.a and
                // then unregistered at once, and 5 is reported here only if that throws. For
                // example, type 6 on SDK 33 takes the callback path, while type 1 reports 2
                // directly.
                if (Build.VERSION.SDK_INT < 31 || i != 5) {
                    monitor2.c(i);
                    break;
                } else {
                    try {
                        Object systemService = context3.getSystemService(Context.TELEPHONY_SERVICE);
                        // If the telephony service is missing this throws NullPointerException,
                        // and the catch below turns that into reporting 5.
                        systemService.getClass();
                        j0.o_2 telephonyCallback = new j0.o_2(monitor2);
                        ((TelephonyManager) systemService).registerTelephonyCallback(monitor2.a, telephonyCallback);
                        ((TelephonyManager) systemService).unregisterTelephonyCallback(telephonyCallback);
                    } catch (RuntimeException e) {
                        monitor2.c(5);
                    }
                }
                break;
            case 8:
                k0_2 wakeLockManager = (k0_2) a;
                AtomicBoolean atomicBoolean = (AtomicBoolean) b;
                c0.q_2 lockState = wakeLockManager.a;
                lockState.getClass();
                // A release thread is started only while the flag is set; a cleared flag starts
                // nothing.
                if (atomicBoolean.get()) {
                    new Thread(new MediaTask(9, lockState, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                }
                break;
            case 9:
                c0.q_2 releasingHandler = (c0.q_2) a;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) b;
                // The flag is read again under the holder's lock, so if it was cleared before the
                // thread got here, nothing is released. A null lock in k is skipped.
                synchronized (releasingHandler) {
                    if (atomicBoolean2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) releasingHandler.k;
                        if (wakeLock != null) wakeLock.release();
                    }
                }
                break;
            case 10:
                c0.q_2 holder = (c0.q_2) a; d1_2 videoSize = (d1_2) b;
                ((j1.d) holder.k).h.a(videoSize);
                break;
            case 11:
                f0_2 wrapper = (f0_2) a; n0.b_2 value = (n0.b_2) b;
                w_2 listener = wrapper.b;
                String str = h0_2.a;
                c0.q_2.r(listener.a.H, value);
                break;
            case 12:
                f0_2 wrapper2 = (f0_2) a; d1_2 videoSize2 = (d1_2) b;
                w_2 listener2 = wrapper2.b;
                String str2 = h0_2.a;
                b0_2 player = listener2.a;
                // The video size is stored in e0, then handed to n.e with code 25, wrapped in u.
                player.e0 = videoSize2;
                player.n.e(25, new u(videoSize2));
                break;
            case 13:
                f0_2 wrapper3 = (f0_2) a; g0.p_2 format = (g0.p_2) b;
                w_2 listener3 = wrapper3.b;
                String str3 = h0_2.a;
                b0_2 player2 = listener3.a;
                // The format is kept in S and event 1017 is logged at the event time from K().
                player2.S = format;
                o0.c_2 collector = player2.t;
                collector.L(collector.K(), 1017, new o0.b_2(11));
                break;
            case 14:
                f0_2 wrapper4 = (f0_2) a; n0.c_2 counters = (n0.c_2) b;
                synchronized (counters) {
                }
                w_2 listener4 = wrapper4.b;
                String str4 = h0_2.a;
                b0_2 player3 = listener4.a;
                o0.c_2 collector2 = player3.t;
                // The event time is built by H from the collector's e_3 entry. Event 1020 carries
                // that time together with the counters, and S is cleared only after the event is
                // logged.
                o0.a_2 eventTime = collector2.H((d1.d0_2) collector2.d_2.e_3);
                collector2.L(eventTime, 1020, new EventDispatch(eventTime, counters, 18));
                player3.S = null;
                break;
            case 15:
                e.d fontCallback = (e.d) a; fontCallback.d((Typeface) b);
                break;
            case 16:
                b0_2 player4 = (b0_2) a;
                n0.f0_2 update = (n0.f0_2) b;
                // J counts pending operations, and each update subtracts its count a; the rest
                // runs only once J reaches 0. For example, with J=3 and a=2 J drops to 1 and
                // nothing is applied; a later a=1 brings J to 0 and that update is applied.
                int actualAckWeUse = update.a;
                int v = player4.J - actualAckWeUse;
                player4.J = v;
                // A flagged update records d in K and sets L, so the value survives until J
                // reaches 0 even if the updates after it are unflagged.
                if (update.c) {
                    player4.K = update.d;
                    player4.L = true;
                }
                if (v == 0) {
                    t0_2 rawTimeline = ((b1_2) update.e).a;
                    // Going from a non-empty stored timeline to an empty one resets h0_3 to -1 and
                    // i0_3 to 0.
                    if (!player4.g0_3.a.p() && rawTimeline.p()) {
                        player4.h0_3 = -1; player4.i0_3 = 0L; }
                    if (!rawTimeline.p()) {
                        List l = Arrays.asList(((g1_2) rawTimeline).h);
                        // The result of comparing the per-item array size with the size of q is
                        // passed to h0.g_2.r; then each entry of q is given the timeline at the
                        // same index.
                        h0.g_2.r(l.size() == player4.q.size());
                        for (int l2 = 0; l2 < l.size(); l2++) ((y_2) player4.q.get(l2)).b = (t0_2) l.get(l2);
                    }
                    // Position and index keep these starting values unless L is set and z comes
                    // out true.
                    long position = -9223372036854775807L;
                    boolean z = false;
                    int index = -1;
                    if (player4.L) {
                        boolean bothEmpty = ((b1_2) update.e).a.p() && player4.g0_3.a.p();
                        boolean equals = ((b1_2) update.e).b.equals(player4.g0_3.b);
                        boolean samePosition = ((b1_2) update.e).d == player4.g0_3.s;
                        // z is false when both timelines are empty, or when b equals the stored b
                        // and d equals the stored s; in every other case a new position is
                        // computed.
                        z = !(bothEmpty || equals && samePosition);
                        if (z) {
                            index = player4.f();
                            // For a non-empty timeline where b.b() is false, the period of b.a is
                            // filled into p and its e offset is added to d; otherwise d is used
                            // unchanged.
                            if (!rawTimeline.p() && !((b1_2) update.e).b.b()) {
                                r0_2 period = player4.p;
                                rawTimeline.g(((b1_2) update.e).b.a, period);
                                position = ((b1_2) update.e).d + period.e;
                            } else {
                                position = ((b1_2) update.e).d;
                            }
                        }
                    }
                    // L is cleared before E is called, so the next batch of updates starts
                    // unflagged.
                    player4.L = false;
                    player4.E((b1_2) update.e, 1, z, player4.K, position, index);
                }
                break;
            case 17:
                o0.h_2 metrics = (o0.h_2) a; TrackChangeEvent trackChangeEvent = (TrackChangeEvent) b;
                // Kinds 17 to 21 each pass one android.media.metrics event to the matching report
                // method on field d.
                metrics.d.reportTrackChangeEvent(trackChangeEvent);
                break;
            case 18:
                o0.h_2 metrics2 = (o0.h_2) a; NetworkEvent networkEvent = (NetworkEvent) b;
                metrics2.d.reportNetworkEvent(networkEvent);
                break;
            case 19:
                o0.h_2 metrics3 = (o0.h_2) a; PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) b;
                metrics3.d.reportPlaybackErrorEvent(playbackErrorEvent);
                break;
            case 20:
                o0.h_2 metrics4 = (o0.h_2) a; PlaybackMetrics playbackMetrics = (PlaybackMetrics) b;
                metrics4.d.reportPlaybackMetrics(playbackMetrics);
                break;
            case 21:
                o0.h_2 metrics5 = (o0.h_2) a; PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) b;
                metrics5.d.reportPlaybackStateEvent(playbackStateEvent);
                break;
            case 22:
                f0_2 wrapper5 = (f0_2) a; n0.b_2 value5 = (n0.b_2) b;
                w_2 listener5 = wrapper5.b;
                String str6 = h0_2.a;
                c0.q_2.r(listener5.a.G, value5);
                break;
            case 23:
                f0_2 wrapper6 = (f0_2) a; n0.c_2 counters2 = (n0.c_2) b;
                synchronized (counters2) {
                }
                w_2 listener6 = wrapper6.b;
                String str7 = h0_2.a;
                o0.c_2 collector3 = listener6.a.t;
                collector3.L(collector3.H((d1.d0_2) collector3.d_2.e_3), 1013, new o0.b_2(9));
                break;
            case 24:
                c0.u routingListener = (c0.u) a;
                AudioDeviceInfo routedDevice = ((AudioRouting) b).getRoutedDevice();
                // Only a non-null routed device is passed on, by posting kind 25 to the Handler
                // stored in m.
                if (routedDevice != null) ((Handler) routingListener.m).post(new MediaTask(25, routingListener, routedDevice));
                break;
            case 25:
                c0.u routingListener2 = (c0.u) a; AudioDeviceInfo audioDeviceInfo3 = (AudioDeviceInfo) b;
                if (((t_2) routingListener2.n) != null) {
                    p0.e_2 audioState = ((x_2) ((n4.d) routingListener2.l).k).h;
                    // A device equal to the stored h is skipped, so a repeated route does not
                    // rebuild the value passed to a().
                    if (audioState != null && !audioDeviceInfo3.equals(audioState.h)) {
                        audioState.h = audioDeviceInfo3;
                        audioState.a(p0.b_2.c(audioState.a, audioState.i, audioDeviceInfo3));
                    }
                }
                break;
            case 26:
                t0.q_2 source = (t0.q_2) a; t0.j_2 playlist = (t0.j_2) b;
                ((u0.b_2) ((t0.k_2) source.l.k).k.m.get(playlist.v)).c(true);
                break;
            case 27:
                u0.b_2 playlistTracker = (u0.b_2) a; Uri uri = (android.net.Uri) b;
                // r is cleared before e(uri) runs.
                playlistTracker.r = false;
                playlistTracker.e(uri);
                break;
            case 28:
                io.flutter.plugin.platform.f_2 platformTask = (io.flutter.plugin.platform.f_2) a; MediaTask task = (MediaTask) b;
                ((w0.l_2) platformTask.n).b();
                w0.f_2 lockHolder = (w0.f_2) platformTask.m;
                synchronized (lockHolder.a) {
                    lockHolder.b();
                    task.run();
                }
                break;
            default:
                w0.q_2 target = (w0.q_2) a; c0.q_2 request = (c0.q_2) b;
                // Every kind above 28 lands here and stores the result of y(request, G, 0) in the
                // atomic M.
                target.M.set(target.y(request, target.G, 0));
                break;
        }
    }
}
