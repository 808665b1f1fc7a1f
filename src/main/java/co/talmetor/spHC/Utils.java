/*
 * Converts & plus 0-9, a-f, k-o or r into § codes; replace swaps literal substrings.
 */
package co.talmetor.spHC;

public class Utils {

    public static String fixColors(String text) {
	return text.replaceAll("&([0-9a-fk-or])", "§$1");
    }

    public static String replace(String text, String find, String replacement) {
	return text.replace(find, replacement);
    }
}
