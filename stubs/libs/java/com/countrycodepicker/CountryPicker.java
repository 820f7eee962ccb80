// Stand-in for the country picker library (com.countrycodepicker), which is not served here.
package com.countrycodepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Dialog listing every region libphonenumber supports, by display name, with ISO code, dial code
 * and flag (R.drawable.flag_&lt;iso2&gt;). A tap calls the listener's onSelectCountry.
 */
public class CountryPicker extends DialogFragment {

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        final ArrayList<String> codes = new ArrayList<>(util.getSupportedRegions());
        Collections.sort(codes, (a, b) -> name(a).compareToIgnoreCase(name(b)));
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<String>(requireContext(), 0, codes) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                String iso = getItem(position);
                TextView row = view != null ? (TextView) view : new TextView(getContext());
                row.setPadding(32, 24, 32, 24);
                row.setCompoundDrawablePadding(24);
                row.setText(name(iso) + " (" + iso + ")  +" + util.getCountryCodeForRegion(iso));
                row.setCompoundDrawablesWithIntrinsicBounds(flag(iso), 0, 0, 0);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            String iso = codes.get(position);
            if (listener != null) {
                listener.onSelectCountry(name(iso), iso, "+" + util.getCountryCodeForRegion(iso), flag(iso));
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments() == null ? null : getArguments().getString("title"))
                .setView(list).create();
    }

    private static String name(String iso) {
        return new Locale("", iso).getDisplayCountry();
    }

    private int flag(String iso) {
        return getResources().getIdentifier("flag_" + iso.toLowerCase(Locale.ENGLISH), "drawable",
                requireContext().getPackageName());
    }
}
