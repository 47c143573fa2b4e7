/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package i2;

public class a_2 {
    public int a;
    public long b;
    public byte[] c;
    public long d;
}
