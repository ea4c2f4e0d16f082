/*
 * Shows one row per passenger on a bus ticket, with name, age, seat number and a running row
 * number. Views are looked up once, when a row is inflated, and cached in a ViewHolder stored as
 * the view's tag. Recycled rows then only get new text.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.BusPassangerDetails;

import java.util.ArrayList;

public class BusTicketAdapter extends BaseAdapter {
    ArrayList<BusPassangerDetails> busPassangerDetailsArrayList;
    Context context;
    LayoutInflater inflater;

    public BusTicketAdapter(Context context, ArrayList<BusPassangerDetails> busPassangerDetailsArrayList){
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

        // When a view is reused, this holder is replaced by the tagged one; it is only kept for
        // freshly inflated rows.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_bus_ticket_view, null);
            holder.tvName = (TextView)convertView.findViewById(R.id.tvName_bus_ticket_view_adapter);
            holder.tvAge= (TextView) convertView.findViewById(R.id.tvAge_bus_ticket_view_adapter);
            holder.tvPosition= (TextView) convertView.findViewById(R.id.tvPosition_bus_ticket_view_adapter);
            holder.tvSeatNO = (TextView) convertView.findViewById(R.id.tvSeatNo_bus_ticket_view_adapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row reads its passenger directly by position, so the list order decides the order
        // shown.
        BusPassangerDetails busPassangerDetails = busPassangerDetailsArrayList.get(position);
        holder.tvName.setText(busPassangerDetails.passanger_name);
        holder.tvAge.setText(busPassangerDetails.passanger_age);
        holder.tvSeatNO.setText(busPassangerDetails.passager_seatNo);
        // The row number is 1-based: position 0 shows "1" and position 4 shows "5". Concatenating
        // with "" turns the int into text, so setText does not treat it as a resource id.
        holder.tvPosition.setText(""+(position+1));

        return convertView;
    }

    class ViewHolder{
        TextView tvName,tvAge,tvPosition,tvSeatNO;
    }
}
