/*
 * Checks a password against one compiled pattern that all instances share.
 */
package com.app.alliedmotor.utility;

import java.util.regex.Pattern;

/**
 * Password rule: 6 to 20 characters with at least one digit, one lower-case letter, one
 * upper-case letter and one special character (anything not a letter or digit).
 */
public class PasswordValidator {

    /**
     * Each lookahead needs one such character somewhere. "Abc12!" passes, and "abc12!" fails
     * because it has no upper-case letter. A space counts as special, and "." does not match line
     * breaks.
     */
    private static final Pattern PATTERN =
            Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9]).{6,20}$");

    public boolean validate(String password) {
        // Null gives false.
        return password != null && PATTERN.matcher(password).matches();
    }
}
