/*
 * Builds and shows the country selection dialog for a CountryCodePicker. It first refreshes the
 * picker's custom and preferred lists, then reads the country list. It fills the title, search
 * hint and empty-result text from the picker. The list, search field, empty view and dialog all go
 * to a CountryCodeAdapter, which is set on the RecyclerView just before the dialog is shown.
 */
package com.pelnenex.sdk.ui.signup.country;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnenex.sdk.R;

import java.util.List;

class CountryCodeDialog {

    static void openCountryCodeDialog(final CountryCodePicker picker) {

        final Context context = picker.getContext();

        final Dialog dialog = new Dialog(context);
        // Both refreshes run before getCustomMasterCountryList, so the list built from the picker
        // matches its current settings.
        picker.refreshCustomMasterList();
        picker.refreshPreferredCountries();
        List<Country> countries = Country.getCustomMasterCountryList(picker);
        // requestWindowFeature must be called before any content is set on the window, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_country_picker_dialog);
        RecyclerView rvCountries = dialog.findViewById(R.id.rv_countries);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(picker.getDialogTitle());
        EditText etSearch = dialog.findViewById(R.id.et_search);
        etSearch.setHint(picker.getSearchHintText());
        TextView tvEmpty = dialog.findViewById(R.id.tv_empty);
        tvEmpty.setText(picker.getNoResultFoundText());
        CountryCodeAdapter adapter = new CountryCodeAdapter(context, countries, picker, etSearch, tvEmpty,
                dialog);

        // With search turned off, the list height switches to WRAP_CONTENT, so the list takes the
        // height of its rows instead of the height set in the layout.
        if (!picker.isSelectionDialogShowSearch()) {
            Toast.makeText(context, "Found not to show search", Toast.LENGTH_SHORT).show();
            RelativeLayout.LayoutParams rvParams = (RelativeLayout.LayoutParams) rvCountries.getLayoutParams();
            rvParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            rvCountries.setLayoutParams(rvParams);
        }
        rvCountries.setLayoutManager(new LinearLayoutManager(context));
        rvCountries.setAdapter(adapter);
        dialog.show();
    }


}
