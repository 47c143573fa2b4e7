/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package j0;

public class o_2 extends android.telephony.TelephonyCallback {
    public o_2(r_2 monitor) {
    }
}
