/*
 * Supplies adultPassangercount passenger form rows, each with first and last name fields, gender
 * and title spinners, and passport, date and meal views. When
 * PassengerDetailsActivity.return_flight, copied once in the constructor, is 1, each bind fills
 * the name fields and spinners from the static passangerDetailList and then disables them, so the
 * earlier entries are shown read-only. Otherwise each bind only copies
 * PassengerDetailsActivity.passangerDetailList into that static field, which the return-flight
 * path later reads. The adult meal list is also copied from the activity when the adapter is
 * built.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlarex.app.traveapp.PassengerDetailsActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianAdultMeal;
import com.ixlarex.app.traveapp.model.PassangerInfoModel;

import java.util.List;

public class FlightPassangerDetailsAdapter extends BaseAdapter {
	Context context;
	/**
	 * Public and static, so it is shared by all instances; on the return-flight path it must
	 * already hold at least adultPassangercount entries, or get throws.
	 */
	public static List<PassangerInfoModel> passangerDetailList;
	List<IndianAdultMeal> indianAdultMealList;
	LayoutInflater inflater;
	/**
	 * holder is a field that every getView call reassigns, so it only refers to the row bound
	 * last. Each inflated row gets its own holder in its tag.
	 */
	ViewHolder holder = new ViewHolder();
	int adultPassangercount;
	int DATE_PICKER_ID = 1;
	int year;
	int month;
	int day;
	int return_flight;
	public FlightPassangerDetailsAdapter(Context mainViewActivity,
			int adultPassangercount
			) {
		this.context = mainViewActivity;

		this.adultPassangercount=adultPassangercount;
		inflater = LayoutInflater.from(context);
		indianAdultMealList = PassengerDetailsActivity.indianAdultMealList;
		// Later changes to the activity's return_flight do not reach this adapter, because the
		// value is copied only here.
		return_flight = PassengerDetailsActivity.return_flight;
		

	}

	
	@Override
	public int getCount() {
		// The count comes from the constructor argument and is not checked against the size of
		// passangerDetailList.
		return adultPassangercount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override

	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(R.layout.adapter_flight_passanger_details,
					null);
			holder = new ViewHolder();
			holder.spnGender = (Spinner) row
					.findViewById(R.id.spn_gender_flightPassangerDetailsAdapter);
			holder.edtFirstName = (EditText) row
					.findViewById(R.id.edt_firstName_flightPassangerDetailsAdapter);
			holder.edtLastName = (EditText) row
					.findViewById(R.id.edt_lastName_flightPassangerDetailsAdapter);
			holder.spnTitle = (Spinner) row
					.findViewById(R.id.spn_title_flightPassangerDetailsAdapter);

			holder.tvAge = (TextView) row
					.findViewById(R.id.tvAge_flightPassangerDetailsAdapter);
			holder.tvDOB = (TextView) row
					.findViewById(R.id.tvDOB_flightPassangerDetailsAdapter);
			holder.edt_pass_issue_nation = (EditText) row
					.findViewById(R.id.edt_pass_issue_nation_flightPassangerDetailsAdapter);
			holder.edt_pass_no = (EditText) row
					.findViewById(R.id.edt_passport_no_flightPassangerDetailsAdapter);
			holder.edt_pass_expire_date = (EditText) row
					.findViewById(R.id.edt_pass_expire_date_flightPassangerDetailsAdapter);
			holder.edt_nationality = (EditText) row
					.findViewById(R.id.edt_nationality_flightPassangerDetailsAdapter);
			holder.lnrPassport = (LinearLayout) row
					.findViewById(R.id.lnrMeal);
			holder.tvMeal = (TextView) row
					.findViewById(R.id.tv_meal_flightPassagerDetailsAdapter);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		
		
			
			// Only the return-flight path fills fields; on the other path the fields of a recycled
			// row keep whatever they showed before.
			if (return_flight == 1) {
				 String firstName = passangerDetailList.get(position).fname;
				 String lname = passangerDetailList.get(position).lname;
				 String gender = passangerDetailList.get(position).gender;
				 String title = passangerDetailList.get(position).title; 
				holder.edtFirstName.setText(firstName);
				holder.edtLastName.setText(lname);
				
				// Gender "M" selects spinner index 0 and any other value selects 1; gender must be
				// non-null, since a null reaches equals and throws.
				if(gender == "M" || gender.equals("M"))
				{
					holder.spnGender.setSelection(0);
				}
				else
					holder.spnGender.setSelection(1);
				
				// Title maps "Mr" to index 0, "Mrs" to 1 and anything else, such as "Ms", to 2;
				// title must be non-null for the same reason as gender.
				if(title == "Mr" || title.equals("Mr"))
				{
					holder.spnTitle.setSelection(0);
				}
				else if(title == "Mrs" || title.equals("Mrs"))
				{
					holder.spnTitle.setSelection(1);
				}
				else
					holder.spnTitle.setSelection(2);
				
				
				
				// Disabling the four inputs keeps the copied names, gender and title from being
				// edited for this row.
				holder.edtFirstName.setEnabled(false);
				holder.edtLastName.setEnabled(false);
				holder.spnGender.setEnabled(false);
				holder.spnTitle.setEnabled(false);
				
			}
			else
			{
				// Each bind on this path replaces the static list with the activity's current
				// list, so the field holds whatever list the activity had at the last bind.
				passangerDetailList = PassengerDetailsActivity.passangerDetailList;
			}
			
		return row;
	}
	
	/**
	 * Caches the views found once when a row is inflated and is stored in that row's tag for
	 * reuse.
	 */
	class ViewHolder {
		EditText edtFirstName, edtLastName, edt_pass_issue_nation,
				edt_pass_no, edt_pass_expire_date, edt_nationality;
		Spinner spnGender, spnTitle;
		TextView tvAge, tvDOB,tvMeal;
		LinearLayout lnrPassport;
	}
}
