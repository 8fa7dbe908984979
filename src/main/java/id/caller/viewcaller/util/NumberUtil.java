package id.caller.viewcaller.util;

/**
 * Phone number text helpers. A cleared number keeps only what can be dialled: digits, '+', '*'
 * and '#'; spaces, dashes, brackets and letters are dropped.
 */
public class NumberUtil {

    /**
     * "+62 (812) 345-67" gives "+6281234567". A null number gives "".
     */
    public static String clearNumber(String number) {
        return number == null ? "" : number.replaceAll("[^0-9+*#]", "");
    }

    /**
     * True when the text holds anything clearNumber would drop.
     */
    public static boolean hasSymbols(String number) {
        return number != null && !number.equals(clearNumber(number));
    }

    /**
     * Compares cleared forms, so "0812-345" contains "2345".
     */
    public static boolean contains(String number, String part) {
        return clearNumber(number).contains(clearNumber(part));
    }
}
