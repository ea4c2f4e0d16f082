/*
 * Shows a searchable list of airports, picking domestic or international data from the integer
 * "flag" extra of the launching intent. Flags 1 and 2 take the static
 * FlightSearchActivity.bindAirportDetails list and an AirportListAdapter. Flags 3 and 4 take
 * FlightSearchActivity.bindInternationalAirportDetails and an InternationalAirportAdapter. A text
 * watcher on the search box then sends the lowercased query to whichever adapter was set. With no
 * extras or any other flag, the list gets no adapter and no watcher is attached.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlarex.app.traveapp.adapter.AirportListAdapter;
import com.ixlarex.app.traveapp.adapter.InternationalAirportAdapter;
import com.ixlarex.app.traveapp.model.AirportListModel;
import com.ixlarex.app.traveapp.model.InterNationalAirportModel;

import java.util.ArrayList;
import java.util.Locale;

public class AirportListActivity extends Activity {

    ArrayList<AirportListModel> airportListModels;
    AirportListAdapter adapter;
    InternationalAirportAdapter internationalAirportAdapter;

    ArrayList<InterNationalAirportModel> interNationalAirportModels;
    ArrayList<String> interNationalAirportList;

    ListView list_airport;
    EditText edt_airport;

    ArrayList<String> airportList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to run ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_airport_list);

        initView();
    }

    public void initView() {
        list_airport = (ListView) findViewById(R.id.list_airport);
        edt_airport = (EditText) findViewById(R.id.edt_airport);

        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // Stays 0 when the intent carries no extras, so neither branch below runs and the list
        // stays empty.
        int flag = 0;

        airportListModels = new ArrayList<>();
        airportList = new ArrayList<>();

        interNationalAirportModels = new ArrayList<>();
        interNationalAirportList = new ArrayList<>();

        airportListModels.clear();
        if (b != null) {

            flag = b.getInt("flag", 0);

            if (flag == 1 || flag == 2) {
                // Assigns the static list object itself, not a copy, so the adapter works on the
                // same entries FlightSearchActivity holds; the field must already be set, since a
                // null here fails at size() below.
                airportListModels = FlightSearchActivity.bindAirportDetails;
            }

            if (flag == 3 || flag == 4) {
                interNationalAirportModels = FlightSearchActivity.bindInternationalAirportDetails;
            }
        }

        // The flag is tested again outside the extras check because flag keeps its default of 0
        // when the bundle is missing.
        if (flag == 1 || flag == 2) {

            airportList.clear();
            // Flattens each airport into four consecutive strings in the order id, name, city,
            // code, so airport i sits at indices 4i to 4i+3.
            for (int i = 0; i < airportListModels.size(); i++) {
                String airportID = airportListModels.get(i).getAirportId();
                String airportName = airportListModels.get(i).getAirportName();
                String airportCity = airportListModels.get(i).getAirportCity();
                String airport_code = airportListModels.get(i).getAirportCode();

                airportList.add(airportID);
                airportList.add(airportName);
                airportList.add(airportCity);
                airportList.add(airport_code);
            }

            // The adapter receives the model list; the flattened airportList is not passed to it.
            adapter = new AirportListAdapter(AirportListActivity.this, airportListModels);
            list_airport.setAdapter(adapter);

            filterText();

        } else {

            if (flag == 3 || flag == 4) {

                interNationalAirportList.clear();
                // Same four-strings-per-airport layout as the domestic branch, built from the
                // international model's getters.
                for (int i = 0; i < interNationalAirportModels.size(); i++) {
                    String airportID = interNationalAirportModels.get(i).getId();
                    String airportName = interNationalAirportModels.get(i).getName();
                    String airportCity = interNationalAirportModels.get(i).getCityName();
                    String airportCode = interNationalAirportModels.get(i).getCode();

                    interNationalAirportList.add(airportID);
                    interNationalAirportList.add(airportName);
                    interNationalAirportList.add(airportCity);
                    interNationalAirportList.add(airportCode);
                }

                internationalAirportAdapter = new InternationalAirportAdapter(AirportListActivity.this, interNationalAirportModels);
                list_airport.setAdapter(internationalAirportAdapter);

                interNationalFilterText();
            }
        }
    }

    /**
     * Each call adds one more watcher to the search box, so calling it twice would filter twice
     * per keystroke.
     */
    public void filterText() {

        edt_airport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full current text rather than only the changed part, so typing
                // "D" and then "e" filters on "d" and then on "de".
                String text = edt_airport.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * International counterpart of filterText; it drives internationalAirportAdapter, which is
     * only set when flag is 3 or 4.
     */
    public void interNationalFilterText(){
        edt_airport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = edt_airport.getText().toString().toLowerCase(Locale.getDefault());
                internationalAirportAdapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
