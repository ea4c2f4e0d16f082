/*
 * Shows one ticket row per one-way passenger, with a position number starting at 1, the first
 * name, the airline PNR shared by every row, and a baggage allowance. The allowance is read from
 * the "i_baggage_one_way" preference on each bind and is shown as "N/A" when the stored text is
 * "null" or empty. getItem returns the passenger at the given position, while getItemId is the
 * position itself.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.Session.IBaggageSession;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;

import java.util.List;

public class FlightTicketAdapter extends BaseAdapter 
{
	Context context;
	List<PassangerDetails> flightPassangerDetailsArrayList;
	LayoutInflater inflater;
	IBaggageSession iBaggageSession;
	String airlinePNR;
	
	public FlightTicketAdapter(Context context,List<PassangerDetails> flightPassangerDetailsArrayList, String airlinePNR) 
	{
		this.context=context;
		this.flightPassangerDetailsArrayList=flightPassangerDetailsArrayList;	
		this.airlinePNR=airlinePNR;
		 inflater = LayoutInflater.from(context);
		 // One session helper per adapter, used on every bind to read the baggage preference.
		 iBaggageSession = new IBaggageSession();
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
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View row = convertView;
		// For a recycled row this new holder is replaced by the one kept in the row's tag.
		ViewHolder holder = new ViewHolder();
		if (row == null) {
			row = inflater.inflate(R.layout.adapter_flight_ticket_view, null);
			holder.tvName = (TextView) row
					.findViewById(R.id.tv_passanger_name_flightTicketAdapterView);
			holder.tvPNR = (TextView) row
					.findViewById(R.id.tv_passanger_pnr_flightTicketAdapterView);
			holder.tvPosition = (TextView) row
					.findViewById(R.id.tv_passanger_count_flightTicketAdapterView);
			holder.tvBaggage = (TextView) row
					.findViewById(R.id.tv_passanger_baggage_flightTicketAdapterView);
			

			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// The position must be within the passenger list, which the list-backed count keeps true.
		PassangerDetails flightPassangerDetails=flightPassangerDetailsArrayList.get(position);
		
		// The same preference is read for every row, so all passengers show the same allowance.
		String i_one_way_baggage = iBaggageSession.getPreferences(context, "i_baggage_one_way");
		String baggageAllow = "";
		// The stored text "null" is treated as no allowance and shows "N/A"; the value must not be
		// a Java null, since equals is called on it.
		if (i_one_way_baggage.equals(null) || i_one_way_baggage.equals("null")){
			baggageAllow = "N/A";
		} else{
			baggageAllow = i_one_way_baggage;
			
			// This inner check also maps an empty string to "N/A": a stored "20 Kg" is shown as
			// is, while "" shows "N/A".
			if (i_one_way_baggage.equals(null) || i_one_way_baggage.equals("null") || i_one_way_baggage.equals("")){
				baggageAllow = "N/A";
			}
		}

		holder.tvName.setText(flightPassangerDetails.passangerFirstName);
		holder.tvPNR.setText(airlinePNR);
		holder.tvBaggage.setText(baggageAllow);
		// Positions are zero-based, so the first passenger is labelled 1.
		holder.tvPosition.setText((position+1)+"");

		
		return row;
	}

	class ViewHolder {
		TextView tvName,tvPosition,tvPNR, tvBaggage;
		
	}
	
}
