/*
 * Lists bus stations with a case-insensitive name filter. A tap hands the chosen station back to
 * BusSearchActivity through its static source_ID and source_Name fields, then finishes the hosting
 * activity. The adapter keeps two lists. The list passed in is the displayed list, which filter
 * clears and refills. A private copy made in the constructor holds every station, so each filter
 * starts from the full set.
 */
package com.ixlarex.app.traveapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlarex.app.traveapp.BusSearchActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.BusStationListModel;

import java.util.ArrayList;
import java.util.Locale;

public class BusStationListAdapter extends BaseAdapter {

    /**
     * This is the caller's own list object, shown through getCount and getView. filter empties and
     * refills it in place, so the caller sees the filtered contents too.
     */
    ArrayList<BusStationListModel> busStationListModels;
    /**
     * Full copy taken at construction; filter reads from it and never changes it.
     */
    ArrayList<BusStationListModel> stationListModels;


    LayoutInflater inflater;

    Context context;


    public BusStationListAdapter(Context context, ArrayList<BusStationListModel> busStationListModels){
        this.context = context;
        this.busStationListModels = busStationListModels;
        inflater = LayoutInflater.from(context);
        this.stationListModels = new ArrayList<BusStationListModel>();
        this.stationListModels.addAll(busStationListModels);
    }

    @Override
    public int getCount() {
        return busStationListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return busStationListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder finalHolder;
        // A fresh holder is only kept for newly inflated rows. The text views are looked up again
        // on every call, whether the view is new or reused.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bus_station_view, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvBusStation = (TextView) convertView.findViewById(R.id.tv_stationName);
        holder.tvSourceID = (TextView) convertView.findViewById(R.id.tv_sourceID);
        holder.tvBusStation.setText(busStationListModels.get(position).getStationName());
        holder.tvSourceID.setText(busStationListModels.get(position).getSourceID());

        finalHolder = holder;

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read back from the row's text views, so the station returned is
                // the one this row displays at the moment of the tap.
                String sourceID = finalHolder.tvSourceID.getText().toString();
                String stationName = finalHolder.tvBusStation.getText().toString();

                BusSearchActivity.source_ID = sourceID;
                BusSearchActivity.source_Name = stationName;

                ((Activity)context).finish();
            }
        });


        return convertView;
    }

    // Filter Class
    public void filter(String charText) {
        // The query and each station name are lowercased with the default locale, so "cen" matches
        // "Central". An empty query restores every station.
        charText = charText.toLowerCase(Locale.getDefault());
        busStationListModels.clear();
        if (charText.length() == 0) {
            busStationListModels.addAll(stationListModels);
        } else {
            for (BusStationListModel wp : stationListModels) {
                if (wp.getStationName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    busStationListModels.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder{
        TextView tvBusStation,tvSourceID;
    }
}
