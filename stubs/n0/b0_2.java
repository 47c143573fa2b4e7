/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package n0;

public class b0_2 {
    public Object G;
    public Object H;
    public g0.d0_2 R;
    public g0.p_2 S;
    public boolean Z;
    public e.b_2 D;
    public g0.d1_2 e0;
    public j0.t_2 n;
    public o0.c_2 t;
    public int J;
    public int K;
    public boolean L;
    public b1_2 g0_3;
    public int h0_3;
    public long i0_3;
    public final java.util.List q = new java.util.ArrayList();
    public g0.r0_2 p;

    public int f() {
        return 0;
    }

    public void E(b1_2 info, int reason, boolean changed, int discontinuity, long position, int index) {
    }
}
