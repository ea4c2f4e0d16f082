/*
 * Lists the passengers of a booked flight ticket, one row per PassangerDetails, showing the first
 * name, the one airline PNR shared by every row, a fixed baggage text and a 1-based row number.
 * The list and PNR come in through the constructor and are only read. getView inflates a row only
 * when no recycled view is passed in, and otherwise takes the ViewHolder stored in that row's tag.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;

import java.util.List;

public class IFlightTicketAdapter extends BaseAdapter {

    Context context;
    List<PassangerDetails> flightPassangerDetailsArrayList;
    LayoutInflater inflater;
    /**
     * The PNR is given once for the whole list, so every row shows the same value.
     */
    String airlinePNR;

    public IFlightTicketAdapter(Context context, List<PassangerDetails> flightPassangerDetailsArrayList, String airlinePNR) {
        this.context = context;
        this.flightPassangerDetailsArrayList = flightPassangerDetailsArrayList;
        this.airlinePNR = airlinePNR;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return flightPassangerDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return flightPassangerDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();

        View row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.adapter_flight_ticket_view, null);

            holder.tvName = (TextView) row.findViewById(R.id.tv_passanger_name_flightTicketAdapterView);
            holder.tvPNR = (TextView) row.findViewById(R.id.tv_passanger_pnr_flightTicketAdapterView);
            holder.tvPosition = (TextView) row.findViewById(R.id.tv_passanger_count_flightTicketAdapterView);
            holder.tvBaggage = (TextView) row.findViewById(R.id.tv_passanger_baggage_flightTicketAdapterView);

            // Storing the holder as the tag lets a recycled row skip the findViewById lookups on
            // later getView calls.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        PassangerDetails flightPassangerDetails = flightPassangerDetailsArrayList.get(position);

        holder.tvName.setText(flightPassangerDetails.passangerFirstName);
        holder.tvPNR.setText(airlinePNR);
        holder.tvBaggage.setText("N/A");
        // The row number is 1-based, so position 0 shows "1" and position 2 shows "3".
        // Concatenating with an empty string gives setText a CharSequence rather than an int,
        // which it would read as a string resource id.
        holder.tvPosition.setText((position+1)+"");

        return row;
    }

    class ViewHolder {
        TextView tvName, tvPosition, tvPNR, tvBaggage;
    }
}
