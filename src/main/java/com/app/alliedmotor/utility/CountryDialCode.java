/*
 * Turns a two-letter region code into its international dial prefix through libphonenumber.
 */
package com.app.alliedmotor.utility;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Dial codes from libphonenumber.
 */
public class CountryDialCode {

    /** "+971" for "AE"; "+0" for a region libphonenumber does not know. */
    public static String getCountryCode(String iso2) {
        // Upper-cases in the English locale so that letters such as "i" do not change under other
        // default locales; iso2 must not be null.
        return "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso2.toUpperCase(Locale.ENGLISH));
    }
}
