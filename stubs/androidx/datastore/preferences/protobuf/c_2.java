/*
 * Stand-in for an obfuscated library helper that joins two strings.
 */
package androidx.datastore.preferences.protobuf;

public class c_2 {
    public static String l(String first, String second) {
        return first + second;
    }
}
