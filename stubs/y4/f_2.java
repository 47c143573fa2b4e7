/*
 * Stand-in for an obfuscated Kotlin triple: three values under the fields j, k and l.
 */
package y4;

public class f_2 {
    public final Object j;
    public final Object k;
    public final Object l;

    public f_2(Object j, Object k, Object l) {
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
