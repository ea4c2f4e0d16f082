/*
 * Lists bus stations by name with a filter, and hands the tapped one back through static fields
 * rather than an activity result. The constructor keeps a full copy in destinationListModels,
 * while the passed-in list is the displayed one that filter clears and refills in place. A tap
 * copies the row's shown destination ID and station name into BusSearchActivity.destination_ID and
 * destination_Name and finishes the current activity.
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
import com.ixlarex.app.traveapp.model.BusDestinationListModel;

import java.util.ArrayList;
import java.util.Locale;

public class BusDestinationListAdapter extends BaseAdapter {

    Context context;
    ArrayList<BusDestinationListModel> destinationListModels;
    ArrayList<BusDestinationListModel> busDestinationListModels;
    LayoutInflater inflater;

    public BusDestinationListAdapter(Context context, ArrayList<BusDestinationListModel> busDestinationListModels) {

        this.context = context;
        this.busDestinationListModels = busDestinationListModels;
        inflater = LayoutInflater.from(context);
        destinationListModels = new ArrayList<>();
        // This copy is the source for every filter pass; entries added to the caller's list
        // afterwards are lost once filter runs.
        destinationListModels.addAll(busDestinationListModels);
    }

    @Override
    public int getCount() {
        return busDestinationListModels.size();
    }

    @Override
    public Object getItem(int position) {

        return busDestinationListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ViewHolder holder = new ViewHolder();
        if (row == null) {

            row = inflater.inflate(R.layout.bus_station_view, null);
            row.setTag(holder);

        } else {

            holder = (ViewHolder) row.getTag();

        }

        // These are looked up on every bind, since the holder fields are assigned after the
        // recycle check.
        holder.tvBusStation = row.findViewById(R.id.tv_stationName);
        holder.tvSourceID = row.findViewById(R.id.tv_sourceID);
        holder.tvBusStation.setText(busDestinationListModels.get(position).getStationName());
        // The ID is shown in a TextView because the click handler reads it back from there.
        holder.tvSourceID.setText(busDestinationListModels.get(position).getDestinationID());

        final ViewHolder finalHolder = holder;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Values are taken from the views at tap time, that is, whatever this row displays
                // at that moment.
                String destinationID = finalHolder.tvSourceID.getText().toString();
                String stationName = finalHolder.tvBusStation.getText().toString();

                // Written to static fields, which keep the choice after this activity finishes;
                // context must be an Activity for the cast below.
                BusSearchActivity.destination_ID    = destinationID;
                BusSearchActivity.destination_Name  = stationName;

                ((Activity)context).finish();


            }
        });


        return row;
    }

    public class ViewHolder {

        TextView tvBusStation;
        TextView tvSourceID;
    }

    /**
     * Case-insensitive substring match on the station name in the default locale, at any length;
     * empty text restores the full list, and "ram" keeps any station whose name contains "ram"
     * anywhere.
     */
    public void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        busDestinationListModels.clear();
        if (charText.length() == 0) {
            busDestinationListModels.addAll(destinationListModels);
        } else {
            for (BusDestinationListModel wp : destinationListModels)
            {
                if (wp.getStationName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    busDestinationListModels.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
