/*
 * Declares dialpad character tests (alphabetic, numeric, any) and mappings to a normalized char,
 * its dialpad digit and a byte index.
 */
package id.caller.viewcaller.features.dialpad.view;

public interface SmartDialMap {
    boolean isValidDialpadAlphabeticChar(char c);

    boolean isValidDialpadNumericChar(char c);

    boolean isValidDialpadCharacter(char c);

    char normalizeCharacter(char c);

    char getDialpadNumericCharacter(char c);

    byte getDialpadIndex(char c);
}
