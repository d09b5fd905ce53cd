/*
 * Builds random strings from a 62-character pool of lowercase letters, uppercase letters and
 * digits, using one shared SecureRandom.
 */
package app.randomtext;

import java.security.SecureRandom;
import java.util.Random;

public abstract class RandomStrings {

    public static final String ALPHANUMERIC = charRange('a', 'z') + charRange('A', 'Z') + charRange('0', '9');

    public static final SecureRandom SECURE_RANDOM = new SecureRandom();

    public static String randomAlphanumeric(int length) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            Random random = SECURE_RANDOM;
            // nextInt(62) gives an index from 0 to 61, so each character is equally likely; a
            // length of zero or less returns an empty string.
            stringBuilder.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return stringBuilder.toString();
    }

    public static String charRange(char start, char end) {
        StringBuilder stringBuilder = new StringBuilder();
        for (char c = start; c <= end; c++) {
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

}
