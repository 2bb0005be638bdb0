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

import com.pelnenex.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A row a country; the search field filters by name, calling code or ISO code. */
class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Country> countries;
    private final CountryCodePicker picker;
    private final Dialog dialog;

    CountryCodeAdapter(Context context, final List<Country> masterCountries, CountryCodePicker picker, EditText etSearch,
                       TextView tvEmpty, Dialog dialog) {
        this.countries = masterCountries;
        this.picker = picker;
        this.dialog = dialog;
        if (!picker.isSelectionDialogShowSearch()) {
            etSearch.setVisibility(View.GONE);
            return;
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                countries = new ArrayList<>();
                for (Country country : masterCountries) {
                    if (country.name.toLowerCase(Locale.ROOT).contains(query) || country.phoneCode.contains(query)
                            || country.nameCode.equalsIgnoreCase(query)) {
                        countries.add(country);
                    }
                }
                tvEmpty.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Country country = countries.get(position);
        ((TextView) holder.itemView).setText(country.name + " +" + country.phoneCode);
        holder.itemView.setOnClickListener(view -> {
            picker.setSelectedCountry(country);
            dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }
}
