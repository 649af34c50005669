/*
 * Lets the user pick one vehicle. The list is read once from the JSON stored under "storage_vts"
 * and handed to a VtsListAdapter that orders it with the comparator. Each text change replaces the
 * list with a filtered subset. Tapping a row returns RESULT_OK with the Parceler-wrapped vehicle
 * as the "Vt" extra and closes the screen.
 */
package com.jalberel.itracker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberel.itracker.R;
import com.jalberel.itracker.adapters.VtsListAdapter;
import com.jalberel.itracker.models.Vt;
import com.jalberel.itracker.utils.GsonUtils;
import com.jalberel.itracker.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * Lists the account's vehicles sorted by registration number and filtered as the user types;
 * the picked one goes back to the caller as the "Vt" extra.
 */
public class SearchActivity extends BaseActivity {

    /**
     * The full, unfiltered list; every filter pass starts from it.
     */
    private List<Vt> vts;
    private VtsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle(R.string.screen_search_title);
        showUpButton();

        // A missing key reads as "". If the parse gives null, the screen starts with an empty
        // list.
        vts = GsonUtils.getInstance().toListOfVts(SharedPrefUtils.getString("storage_vts", ""));
        if (vts == null)
            vts = new ArrayList<>();

        // Compares registration numbers without regard to case; vehicles with no number sort as ""
        // and so come first.
        Comparator<Vt> comparator = (a, b) -> registrationNumber(a).compareToIgnoreCase(registrationNumber(b));
        // The click callback returns the chosen vehicle to the caller and ends this screen.
        adapter = new VtsListAdapter(this, comparator, vt -> {
            setResult(RESULT_OK, new Intent().putExtra("Vt", Parcels.wrap(vt)));
            finish();
        });

        RecyclerView recyclerView = findViewById(R.id.vtsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Fills the adapter with every vehicle before any query is typed.
        adapter.edit().replaceAll(vts).commit();

        EditText searchEdtxt = findViewById(R.id.searchEdtxt);
        searchEdtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters the full list, not the current subset, so deleting
                // characters widens the result again.
                adapter.edit().replaceAll(filter(s.toString())).commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private List<Vt> filter(String query) {
        // The query is trimmed and lower-cased with Locale.ROOT, and so is each number. An empty
        // query matches every vehicle, and "ab" matches "XAB-12".
        String lowerQuery = query.trim().toLowerCase(Locale.ROOT);
        List<Vt> filtered = new ArrayList<>();
        for (Vt vt : vts) {
            if (registrationNumber(vt).toLowerCase(Locale.ROOT).contains(lowerQuery))
                filtered.add(vt);
        }
        return filtered;
    }

    private static String registrationNumber(Vt vt) {
        // Returns "" for a null vehicle, vehicle or number, so sorting and filtering never see
        // null.
        if (vt == null || vt.getVehicle() == null || vt.getVehicle().getRegistrationNumber() == null)
            return "";
        return vt.getVehicle().getRegistrationNumber();
    }
}
