/*
 * Describes a phone region by its region code, dialling code and display name, built from
 * libphonenumber's supported regions. One name-sorted list is built lazily, cached and shared. The
 * other methods copy it before filtering or reordering.
 */
package com.pelnenex.sdk.ui.signup.country;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Country {
    private static List<Country> allCountries;

    final String nameCode;
    final String phoneCode;
    final String name;

    private Country(String nameCode) {
        this.nameCode = nameCode;
        phoneCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(nameCode));
        name = new Locale("", nameCode).getDisplayCountry();
    }

    static synchronized List<Country> getAllCountries() {
        if (allCountries == null) {
            allCountries = new ArrayList<>();
            for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
                allCountries.add(new Country(region));
            }
            // Uses the default locale's collation, and the first entry becomes the picker's
            // initial selection.
            allCountries.sort(Comparator.comparing(country -> country.name, Collator.getInstance()));
        }
        return allCountries;
    }

    static List<Country> forNameCodes(String nameCodes) {
        // String.valueOf turns null into "null", which matches no region, so the result is empty.
        // An input such as " de , in" becomes DE and IN. Results keep the cached name order, not
        // the order given.
        List<String> codes = Arrays.asList(String.valueOf(nameCodes).toUpperCase(Locale.US).split(" *, *"));
        List<Country> countries = new ArrayList<>(getAllCountries());
        countries.removeIf(country -> !codes.contains(country.nameCode));
        return countries;
    }

    static List<Country> getCustomMasterCountryList(CountryCodePicker picker) {
        List<Country> countries = new ArrayList<>(picker.customMasterCountriesList.isEmpty()
                ? getAllCountries() : picker.customMasterCountriesList);
        // false sorts before true and the sort is stable, so preferred countries come first and
        // each group keeps its order. contains compares by identity, which works because both
        // lists hold the cached instances.
        countries.sort(Comparator.comparing(country -> !picker.preferredCountries.contains(country)));
        return countries;
    }
}
