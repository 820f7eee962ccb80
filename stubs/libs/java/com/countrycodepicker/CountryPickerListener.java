// Stand-in for the country picker library (com.countrycodepicker), which is not served here.
package com.countrycodepicker;

/** Told which country was tapped in a CountryPicker. */
public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
