/*
 * Feeds the country dialog's list and filters it as the user types in the search field. The full
 * list stays unchanged while a separate filtered list backs the rows. Tapping a row sets the
 * picker's country and closes the dialog.
 */
package com.pelnenex.sdk.ui.signup.country;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TextWatcher {
    private final List<Country> masterCountries;
    private List<Country> countries;
    private final CountryCodePicker picker;
    private final TextView tvEmpty;
    private final Dialog dialog;

    CountryCodeAdapter(Context context, List<Country> countries, CountryCodePicker picker, EditText etSearch,
                       TextView tvEmpty, Dialog dialog) {
        this.masterCountries = countries;
        this.countries = countries;
        this.picker = picker;
        this.tvEmpty = tvEmpty;
        this.dialog = dialog;
        // With search turned off, the field is hidden and never filters, so the full list stays
        // shown.
        if (picker.isSelectionDialogShowSearch()) etSearch.addTextChangedListener(this);
        else etSearch.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        countries = new ArrayList<>();
        for (Country country : masterCountries) {
            // An empty query matches every country, because contains("") is true. Otherwise a
            // country matches if its name or dialling code contains the query or its region code
            // equals it, so "ind" keeps India and Indonesia.
            if (country.name.toLowerCase(Locale.ROOT).contains(query) || country.phoneCode.contains(query)
                    || country.nameCode.equalsIgnoreCase(query)) {
                countries.add(country);
            }
        }
        // The empty-result label shows only when nothing matched, for example for zzz.
        tvEmpty.setVisibility(countries.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // ViewHolder is abstract, which is why an empty subclass is used. The inflated layout's
        // root is a TextView, and onBindViewHolder casts to it.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Country country = countries.get(position);
        ((TextView) holder.itemView).setText(country.name + " +" + country.phoneCode);
        holder.itemView.setOnClickListener(view -> {
            picker.setSelectedCountry(country);
            dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() { return countries.size(); }
}
