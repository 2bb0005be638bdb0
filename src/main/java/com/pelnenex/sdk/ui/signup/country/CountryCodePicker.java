/*
 * A text view that shows the selected country as region code plus dialling code and opens the
 * country dialog when tapped. It reads from layout attributes a comma-separated master list, a
 * preferred list and whether the dialog offers search. It keeps the selected country whose code
 * the form puts before the number.
 */
package com.pelnenex.sdk.ui.signup.country;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelnenex.sdk.R;

import java.util.List;

public class CountryCodePicker extends TextView {
    private final String customMasterCountries;
    private final String countryPreference;
    private final boolean showSearch;
    /**
     * Both lists stay null until the refresh methods run. Country.getCustomMasterCountryList reads
     * them, so they must be refreshed before the dialog's list is built.
     */
    List<Country> customMasterCountriesList;
    List<Country> preferredCountries;
    private Country selectedCountry;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountryCodePicker);
        customMasterCountries = a.getString(R.styleable.CountryCodePicker_ccp_customMasterCountries);
        countryPreference = a.getString(R.styleable.CountryCodePicker_ccp_countryPreference);
        showSearch = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showSearch, true);
        a.recycle();
        // Starts on the first country by display name until another is picked.
        setSelectedCountry(Country.getAllCountries().get(0));
        setOnClickListener(view -> CountryCodeDialog.openCountryCodeDialog(this));
    }

    void refreshCustomMasterList() { customMasterCountriesList = Country.forNameCodes(customMasterCountries); }

    void refreshPreferredCountries() { preferredCountries = Country.forNameCodes(countryPreference); }

    String getDialogTitle() { return getContext().getString(R.string.select_country); }

    String getSearchHintText() { return getContext().getString(R.string.search_hint); }

    String getNoResultFoundText() { return getContext().getString(R.string.no_result_found); }

    boolean isSelectionDialogShowSearch() { return showSearch; }

    void setSelectedCountry(Country country) {
        selectedCountry = country;
        setText(country.nameCode + " +" + country.phoneCode);
    }

    public void setCountryForNameCode(String nameCode) {
        // An unknown or null code matches nothing and leaves the selection unchanged. With several
        // codes, the last match in name order wins.
        for (Country country : Country.forNameCodes(nameCode)) setSelectedCountry(country);
    }

    public String getSelectedCountryCode() { return selectedCountry.phoneCode; }
}
