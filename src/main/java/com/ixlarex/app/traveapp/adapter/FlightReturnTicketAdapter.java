/*
 * Shows one ticket row per return-flight passenger: a position number starting at 1, the first
 * name, the airline PNR shared by every row, and a baggage text. The baggage text is always the
 * fixed "N/A". The one-way baggage preference is read on each bind, but it does not change what is
 * shown. getItem returns the passenger at the given position.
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
import com.ixlarex.app.traveapp.model.RflightBook.RpassangerDetails;

import java.util.List;

public class FlightReturnTicketAdapter extends BaseAdapter {
	Context context;
	List<RpassangerDetails> flightPassangerDetailsArrayList;
	LayoutInflater inflater;
	IBaggageSession iBaggageSession;
	String airlinePNR;

	public FlightReturnTicketAdapter(Context context,
			List<RpassangerDetails> flightPassangerDetailsArrayList, String airlinePNR) {
		this.context = context;
		this.flightPassangerDetailsArrayList = flightPassangerDetailsArrayList;
		this.airlinePNR = airlinePNR;
		inflater = LayoutInflater.from(context);
		// The session helper is created once per adapter and used on each bind to read stored
		// preferences.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// For a recycled row this new holder is replaced by the one kept in the row's tag.
		ViewHolder holder = new ViewHolder();
		if (row == null) {
			row = inflater.inflate(R.layout.adapter_flight_r_ticket_view, null);
			holder.tvName = (TextView) row
					.findViewById(R.id.tv_r_passanger_name_flightTicketAdapterView);
			holder.tvPNR = (TextView) row
					.findViewById(R.id.tv_r_passanger_pnr_flightTicketAdapterView);
			holder.tvPosition = (TextView) row
					.findViewById(R.id.tv_r_passanger_count_flightTicketAdapterView);
			holder.tvBaggage = (TextView) row
					.findViewById(R.id.tv_r_passanger_baggage_flightTicketAdapterView);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		RpassangerDetails flightPassangerDetails = flightPassangerDetailsArrayList
				.get(position);

		// The value read here is dereferenced right after, so getPreferences must return non-null
		// or the bind throws.
		String i_one_way_baggage = iBaggageSession.getPreferences(context,
				"i_baggage_one_way");
		
			if (!i_one_way_baggage.equals(null)
					&& !i_one_way_baggage.equals("null")) {
			}
		// Every row shows this same baggage text whatever the stored preference holds.
		String baggageAllow ="N/A";
		
		holder.tvName.setText(flightPassangerDetails.passangerFirstName);
		holder.tvPNR.setText(airlinePNR);
		holder.tvBaggage.setText(baggageAllow);
		// Positions are zero-based, so the first passenger is labelled 1.
		holder.tvPosition.setText((position + 1) + "");
		

		return row;
	}

	class ViewHolder {
		TextView tvName, tvPosition, tvPNR, tvBaggage;
	}
}
