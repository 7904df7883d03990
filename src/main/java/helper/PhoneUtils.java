/*
 * Validates phone input against one precompiled pattern shared by all calls; null is rejected
 * without matching.
 */
package helper;

import java.util.regex.Pattern;

/**
 * Phone number checks for the login screen.
 */
public final class PhoneUtils {
    /**
     * matches() needs the whole text to fit, so "13800138000" passes while "2380013800", which
     * starts with 2, fails.
     */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValid(CharSequence phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
