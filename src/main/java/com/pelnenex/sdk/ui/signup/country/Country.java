package com.pelnenex.sdk.ui.signup.country;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** A country: regions and calling codes from libphonenumber, names from the locale. */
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

    /** Sorted by name; one instance a country, so lists compare by identity. */
    static synchronized List<Country> getAllCountries() {
        if (allCountries == null) {
            allCountries = new ArrayList<>();
            for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
                allCountries.add(new Country(region));
            }
            allCountries.sort(Comparator.comparing(country -> country.name, Collator.getInstance()));
        }
        return allCountries;
    }

    static Country forNameCode(String nameCode) {
        for (Country country : getAllCountries()) {
            if (country.nameCode.equalsIgnoreCase(nameCode)) return country;
        }
        return null;
    }

    /** The countries of comma-separated ISO codes; none for null. */
    static List<Country> forNameCodes(String nameCodes) {
        List<Country> countries = new ArrayList<>();
        for (String nameCode : String.valueOf(nameCodes).split(",")) {
            Country country = forNameCode(nameCode.trim());
            if (country != null) countries.add(country);
        }
        return countries;
    }

    /** The picker's custom master list, else every country, with its preferred countries first. */
    static List<Country> getCustomMasterCountryList(CountryCodePicker picker) {
        List<Country> countries = new ArrayList<>(picker.customMasterCountriesList.isEmpty()
                ? getAllCountries() : picker.customMasterCountriesList);
        countries.sort(Comparator.comparing(country -> !picker.preferredCountries.contains(country)));
        return countries;
    }
}
