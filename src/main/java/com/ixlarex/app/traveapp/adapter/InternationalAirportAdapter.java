/*
 * Backs an airport picker list. Each row shows the city, name and bracketed code of an
 * InterNationalAirportModel, and tapping a row hands that airport back as the result of the
 * hosting Activity, which then closes. The constructor keeps the caller's list as the displayed
 * list and copies its entries into modelList, the full set that filter searches. filter empties
 * and refills the displayed list in place, then calls notifyDataSetChanged so the list view
 * redraws.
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
import com.ixlarex.app.traveapp.model.InterNationalAirportModel;

import java.util.ArrayList;
import java.util.Locale;

public class InternationalAirportAdapter extends BaseAdapter {
    Context context;
    /**
     * This is the displayed list and the same object the caller passed in, so changes made by
     * filter are visible to the caller as well.
     */
    ArrayList<InterNationalAirportModel> interNationalAirportModels;
    LayoutInflater inflater;
    /**
     * An unfiltered snapshot taken once in the constructor, used as the source for every filter
     * call.
     */
    ArrayList<InterNationalAirportModel> modelList ;

    public InternationalAirportAdapter(Context context, ArrayList<InterNationalAirportModel> interNationalAirportModels) {
        this.context = context;
        this.interNationalAirportModels = interNationalAirportModels;
        inflater = LayoutInflater.from(this.context);
        modelList = new ArrayList<>();
        modelList.addAll(interNationalAirportModels);
    }

    @Override
    public int getCount() {
        return interNationalAirportModels.size();
    }

    @Override
    public Object getItem(int i) {
        return interNationalAirportModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();

        View row = view;
        if (row == null) {
            row = inflater.inflate(R.layout.airport_view, null);

            holder.tvAirportCity = (TextView) row.findViewById(R.id.tv_airport_city);
            holder.tvAirportName = (TextView) row.findViewById(R.id.tv_airport_name);
            holder.tvAirportCode = (TextView) row.findViewById(R.id.tv_airport_code);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.tvAirportCity.setText(interNationalAirportModels.get(i).getCityName());
        holder.tvAirportName.setText(interNationalAirportModels.get(i).getName());
        holder.tvAirportCode.setText("(" + interNationalAirportModels.get(i).getCode() + ")");
        // The id is captured from the model when the row is bound, while the click handler reads
        // city and name back from the row's text views.
        final String airportID = interNationalAirportModels.get(i).getId();

        final ViewHolder finalHolder = holder;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cityName = finalHolder.tvAirportCity.getText().toString();
                String airportName = finalHolder.tvAirportName.getText().toString();
                String airportCode = interNationalAirportModels.get(i).getCode();

                // The context must be an Activity or this cast throws ClassCastException.
                // setResult and finish return the four extras to the activity that started this
                // one for a result.
                Activity origin = (Activity) context;

                Intent intent = new Intent();
                intent.putExtra("airport_city", cityName);
                intent.putExtra("airport_name", airportName);
                intent.putExtra("airport_id", airportID);
                intent.putExtra("airport_code", airportCode);

                origin.setResult(Activity.RESULT_OK, intent);
                origin.finish();
            }
        });

        return row;
    }

    // Three characters match the airport code, anything else matches the city name
    public void filter(String charText) {
        try {

            // The input is lowercased once. For example, "DEL" becomes "del" and, having three
            // characters, is compared only with airport codes, so a three-letter city fragment is
            // not searched against city names.
            charText = charText.toLowerCase(Locale.getDefault());
            interNationalAirportModels.clear();
            // Empty text restores the full snapshot.
            if (charText.length() == 0) {
                interNationalAirportModels.addAll(modelList);
            } else if (charText.length()==3) {
                for (InterNationalAirportModel wp : modelList) {
                    if (wp.getCode().toLowerCase(Locale.getDefault()).equalsIgnoreCase(charText)) {
                        interNationalAirportModels.add(wp);
                    }
                }
            }else {
                for (InterNationalAirportModel wp : modelList) {
                    // Any other length does a substring match on the city name, so "ba" matches
                    // every city containing "ba".
                    if (wp.getCityName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        interNationalAirportModels.add(wp);
                    }
                }
            }
            // notifyDataSetChanged makes the list view call getCount and getView again against the
            // refilled list.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder {
        TextView tvAirportCity, tvAirportName, tvAirportCode;
    }
}
