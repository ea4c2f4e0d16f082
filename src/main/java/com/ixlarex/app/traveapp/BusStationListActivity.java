package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlarex.app.traveapp.adapter.BusStationListAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the bus stations that BusSearchActivity fetched and filters them as the user types. A tap
 * on a row (handled in BusStationListAdapter) hands the source back to BusSearchActivity.
 */
public class BusStationListActivity extends Activity {

    BusStationListAdapter adapter;

    ListView list_busStation;
    EditText edt_busStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bus_station_list);

        initView();
    }

    public void initView() {
        list_busStation = (ListView) findViewById(R.id.list_busStation);
        edt_busStation = (EditText) findViewById(R.id.edt_busStation);

        // The adapter filters the list it is given in place, so it gets a copy and the fetched list
        // stays whole for the next visit.
        adapter = new BusStationListAdapter(BusStationListActivity.this,
                new ArrayList<>(BusSearchActivity.busStationListModels));
        list_busStation.setAdapter(adapter);

        edt_busStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = edt_busStation.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
