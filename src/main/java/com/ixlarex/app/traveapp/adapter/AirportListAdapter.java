/*
 * Shows searchable airports and returns the tapped one to the calling activity. The constructor
 * copies the given list into modelList as the unfiltered source, while the list passed in stays
 * the displayed list. filter clears and refills that same list object, so the caller's list
 * changes too. A tap reads city and name from the row's views and takes the code from the
 * bracketed part of the name. It then finishes the activity with RESULT_OK, passing those values
 * plus the airport ID as extras.
 */
package com.ixlarex.app.traveapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.AirportListModel;

import java.util.ArrayList;
import java.util.Locale;

public class AirportListAdapter extends BaseAdapter {

    Context context;
    ArrayList<AirportListModel> airportListModels;
    ArrayList<AirportListModel> modelList;
    LayoutInflater inflater;


    public AirportListAdapter(Context context, ArrayList<AirportListModel> airportListModels) {

        this.context = context;
        this.airportListModels = airportListModels;
        inflater = LayoutInflater.from(context);
        modelList = new ArrayList<>();
        // The snapshot is taken once; airports added to the caller's list later are not in it and
        // disappear on the next filter call.
        modelList.addAll(airportListModels);
    }

    @Override
    public int getCount() {
        return airportListModels.size();
    }

    @Override
    public Object getItem(int i) {
        return airportListModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View row = convertView;
        ViewHolder holder = new ViewHolder();
        if (row == null) {
            row = inflater.inflate(R.layout.airport_view, null);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // These lookups run on every bind, for new and recycled rows alike, since the holder
        // fields are set after the branch.
        holder.tvAirportCity = row.findViewById(R.id.tv_airport_city);
        holder.tvAirportName = row.findViewById(R.id.tv_airport_name);

        holder.tvAirportCity.setText(airportListModels.get(position).getAirportCity());
        holder.tvAirportName.setText(airportListModels.get(position).getAirportName());

        // The ID is captured at bind time from the list, while city and name are read from the
        // TextViews when the row is tapped.
        String airportID = airportListModels.get(position).getAirportId();

        final ViewHolder finalHolder = holder;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String cityName = finalHolder.tvAirportCity.getText().toString();
                String airportName = finalHolder.tvAirportName.getText().toString();

                // the airport code is the text between the brackets of the airport name

                int firstBracket = airportName.indexOf("(");
                int seconBracket = airportName.indexOf(")");
                // For "City Airport (ABC)" the brackets sit at 13 and 17, giving "ABC"; a name
                // lacking the closing bracket makes substring throw
                // StringIndexOutOfBoundsException.
                String airport_code = airportName.substring(firstBracket + 1, seconBracket);

                // The adapter's context must be an Activity, or this cast throws
                // ClassCastException.
                Activity origin = (Activity) context;

                Intent intent = new Intent();
                intent.putExtra("airport_city", cityName);
                intent.putExtra("airport_name", airportName);
                intent.putExtra("airport_id", airportID);
                intent.putExtra("airport_code", airport_code);

                 origin.setResult(Activity.RESULT_OK, intent);
                origin.finish();


            }
        });

        return row;
    }

    public class ViewHolder {

        TextView tvAirportCity;
        TextView tvAirportName;
    }

    /**
     * Matching is case-insensitive in the default locale. An empty query restores all airports,
     * and a query of exactly three characters matches only against airport codes. Any other length
     * matches city names by substring, so "del" checks codes while "delh" checks cities.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        airportListModels.clear();
        if (charText.length() == 0) {
            airportListModels.addAll(modelList);
        } else if (charText.length() == 3) {
            for (AirportListModel wp : modelList) {
                if (wp.getAirportCode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    airportListModels.add(wp);
                }
            }
        } else
            {
            for (AirportListModel wp : modelList) {
                if (wp.getAirportCity().toLowerCase(Locale.getDefault()).contains(charText)) {
                    airportListModels.add(wp);
                }
            }
        }


        // Redraws the list after it has been refilled in place.
        notifyDataSetChanged();
    }

}
