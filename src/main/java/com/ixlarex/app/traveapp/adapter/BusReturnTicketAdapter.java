/*
 * Shows a read-only list of return-trip passengers, one row per BusPassangerReturnDetails, with
 * name, age, seat number and a 1-based row number. Rows reuse recycled views through a ViewHolder
 * kept in each view's tag.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.BusPassangerReturnDetails;

import java.util.ArrayList;

public class BusReturnTicketAdapter extends BaseAdapter {


    LayoutInflater inflater;
    Context context;
    ArrayList<BusPassangerReturnDetails> busPassangerDetailsArrayList;

    public BusReturnTicketAdapter(Context context, ArrayList<BusPassangerReturnDetails> busPassangerDetailsArrayList) {
        this.context = context;
        this.busPassangerDetailsArrayList = busPassangerDetailsArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return busPassangerDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return busPassangerDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View v;
        ViewHolder holder = new ViewHolder();

        // A new row view has its four text views looked up once and stored as its tag; a recycled
        // one reuses that holder.
        if (convertView == null) {
            v = inflater.inflate(R.layout.adapter_bus_r_ticket_view, null);
            holder.tvName = (TextView) v.findViewById(R.id.tvName_bus_r_ticket_view_adapter);
            holder.tvAge = (TextView) v.findViewById(R.id.tvAge_bus_r_ticket_view_adapter);
            holder.tvPosition = (TextView) v.findViewById(R.id.tvPosition_bus_r_ticket_view_adapter);
            holder.tvSeatNO = (TextView) v.findViewById(R.id.tvSeatNo_bus_r_ticket_view_adapter);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        BusPassangerReturnDetails busPassangerDetails = busPassangerDetailsArrayList.get(position);

        // Appending "" hands setText a String, so a numeric field is shown as text rather than
        // taken as a string resource id, and a null field shows as "null".
        holder.tvName.setText(busPassangerDetails.passanger_name+"");
        holder.tvAge.setText(busPassangerDetails.passanger_age+"");
        holder.tvSeatNO.setText(busPassangerDetails.passager_seatNo+"");
        // This evaluates left to right as (position + 1) + "", so row 0 shows "1", not "01".
        holder.tvPosition.setText(position+1+"");

        return v;
    }

    /**
     * Holds the four text views of one row so that recycled views skip findViewById.
     */
    class ViewHolder {
        TextView tvName, tvAge, tvPosition, tvSeatNO;
    }
}
