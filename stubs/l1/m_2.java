/*
 * Stand-in for an obfuscated library internal of the app's player/engine code (not available here):
 * called members only, plain fields and calls.
 */
package l1;

public class m_2 {
    public m_2(int kind) {
    }
}
