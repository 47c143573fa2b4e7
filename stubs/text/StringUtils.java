/*
 * Stand-in for a string library: blank test and split, from kotlin-stdlib's StringsKt.
 */
package text;

import java.util.List;

import kotlin.text.StringsKt;

public class StringUtils {
    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static List split(String text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
