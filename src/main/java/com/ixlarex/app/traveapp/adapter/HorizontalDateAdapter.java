/*
 * Shows a horizontal strip of dates, one cell per entry in the date list, each with the day number
 * and a weekday name cut to at most three characters. Tapping a cell writes that date's weekday
 * abbreviation, day number, month name, month number and year into the Preference singleton under
 * fixed keys, where other code can read the chosen date. The adapter only writes these values and
 * never reads them back.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.DateFormatModel;
import com.ixlarex.app.traveapp.utility.Preference;

import java.util.ArrayList;

public class HorizontalDateAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	DateFormatModel format;
	ArrayList<DateFormatModel> date;
	Preference preference;

	public HorizontalDateAdapter(Context context,
			ArrayList<DateFormatModel> date) {
		this.context = context;
		this.date = date;
		inflater = LayoutInflater.from(context);
		format = new DateFormatModel();
		// The singleton is initialised with this adapter's context before any click listener can
		// write to it.
		preference = Preference.getInstance();
		preference.Initialize(context);

	}

	@Override
	public int getCount() {
		return date.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows expose no item object, and every row reports the id 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View row = view;
		ViewHolder holder = new ViewHolder();

		if (row == null) {
			row = inflater.inflate(R.layout.horizontal_date_view, null);

			holder.tvDayInt = (TextView) row
					.findViewById(R.id.tv_dayInt_horizontalDateView);

			holder.tvMonthString = (TextView) row
					.findViewById(R.id.tv_montString_horizontalDateView);
			holder.tvFair = (TextView) row
					.findViewById(R.id.tv_fair_horizontalDateView);
			holder.lnrTop = (LinearLayout) row
					.findViewById(R.id.lnrTop_horizontalDateView);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		final String dayInt = date.get(position).getDayInt();
		final String monthString = date.get(position).getMonthString();
		final String monthInt = date.get(position).getMonthInt();
		final String year = date.get(position).getYear();
		final String dayString = date.get(position).getDayString();
		// Math.min keeps short names safe: "Monday" gives "Mon", while a two-letter "Fr" stays
		// "Fr" rather than throwing.
		final String dayThreeChar = dayString
				.substring(0, Math.min(dayString.length(), 3));

		holder.tvDayInt.setText(dayInt.toString());

		// The view named for the month shows the weekday abbreviation; the month name is only
		// stored on click.
		holder.tvMonthString.setText(dayThreeChar.toString());

		// A new listener is set on every bind, so a recycled row writes the values of the date it
		// currently shows.
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The five values are final copies taken at bind time, so a click stores exactly
				// what this cell displays.
				preference.setPreference("dayString", dayThreeChar);

				preference.setPreference("dayInt", dayInt);
				preference.setPreference("monthString", monthString);
				preference.setPreference("monthInt", monthInt);

				preference.setPreference("year", year);

			}
		});
		return row;
	}

	class ViewHolder {
		TextView tvDayInt, tvMonthString, tvFair;
		LinearLayout lnrTop;
	}

}
