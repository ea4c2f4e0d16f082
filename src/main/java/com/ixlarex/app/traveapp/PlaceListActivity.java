/*
 * Turns the CityListModel list from the launching intent into plain name strings, shows them one
 * per row, and on a tap finishes with RESULT_OK and the tapped name so the caller's
 * onActivityResult receives it. placeList is filled once in initView and backs both the adapter
 * and the click handler, so row positions map straight onto its indices.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixlarex.app.traveapp.model.CityListModel;

import java.util.ArrayList;

/**
 * Lists the cities sent in the "setCityList" extra. Tapping one returns its name to the caller in
 * the "MESSAGE" extra and closes the screen; back returns no city.
 */
public class PlaceListActivity extends Activity {

    ListView list_place;
    ArrayList<String> placeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds content, or the
        // window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_list);

        initView();
    }

    @SuppressWarnings("unchecked")
    public void initView() {
        list_place = (ListView) findViewById(R.id.list_place);

        placeList = new ArrayList<>();
        // A missing extra gives null and leaves placeList empty, so the screen shows no rows
        // instead of failing; the unchecked cast is why the warning is suppressed.
        ArrayList<CityListModel> cityListModels =
                (ArrayList<CityListModel>) getIntent().getSerializableExtra("setCityList");
        if (cityListModels != null) {
            for (CityListModel cityListModel : cityListModels) {
                placeList.add(cityListModel.getCityList());
            }
        }

        list_place.setAdapter(new ArrayAdapter<String>(this, R.layout.time_view, R.id.tv_time, placeList));
        list_place.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes placeList directly, e.g. a tap on the third row returns
                // placeList.get(2).
                intent.putExtra("MESSAGE", placeList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
