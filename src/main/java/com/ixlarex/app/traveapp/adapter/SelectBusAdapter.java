/*
 * Shows bus services as a list and, when a row's Book button is tapped, fetches that service's
 * seat layout and opens the seat selection screen. The int returning picks the mode: 1 uses the
 * return-journey lists from the second constructor, and any other value uses the outbound lists
 * from the first. The click handler copies the chosen row's values into the adapter's shared
 * fields, then starts GetBusSeatLayout. That task posts those fields to the seat-layout service
 * and appends the parsed BusSeatLayoutModel to the static busSeatLayoutModels. It then starts
 * BusSeatSelectActivity with the row's details as extras.
 */
package com.ixlarex.app.traveapp.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.BusSeatSelectActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.SelectBusActivity;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.connectiondetector.ConnectionDetector;
import com.ixlarex.app.traveapp.model.BusAvailabilityModel;
import com.ixlarex.app.traveapp.model.BusBookDataModel;
import com.ixlarex.app.traveapp.model.BusModel;
import com.ixlarex.app.traveapp.model.BusPassangerModel;
import com.ixlarex.app.traveapp.model.BusReturnAvailabilityModel;
import com.ixlarex.app.traveapp.model.BusReturnModel;
import com.ixlarex.app.traveapp.model.BusSeatLayoutModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectBusAdapter extends BaseAdapter{

	/**
	 * Per-row working values, overwritten by every getView call and again by each Book click;
	 * GetBusSeatLayout reads them when it runs, so they must hold the clicked row's data before
	 * the task starts.
	 */
	String sourceCity, destinationCity,seatNo,seatFare,source_id,dest_id,
			arr_time,dep_time,travel_agent_name,bus_type,operator_id,service_id,journey_date,layout_id,
			return_date,email_id,phone_no,phoneNo,email;
	/**
	 * returning is 0 unless the second constructor sets it, and only the value 1 switches to the
	 * return lists; flag is only set by the first constructor.
	 */
	int returning,flag;
	Context context;
	LayoutInflater inflater;
	/**
	 * Static, so each new adapter replaces the list seen through the class by every other instance
	 * and by other screens.
	 */
	public static ArrayList<BusAvailabilityModel> busAvailabilityModels;
	ArrayList<BusReturnAvailabilityModel> busReturnAvailabilityModels;
	public static ArrayList<BusModel> busModelArrayList;
	public static ArrayList<BusReturnModel> busReturnModels;
	JsonParser jsonParser = new JsonParser();
	AlertMessage alert;
	/**
	 * Static lists shared with other screens; the return-mode click reloads them from
	 * BusSeatSelectActivity and SelectBusActivity.
	 */
	public static List<BusPassangerModel> busPassangerModelList;
	public static List<BusBookDataModel> busBookDataModelList;
	/**
	 * Static and append-only here: each successful layout response adds one model, and only a
	 * constructor starts a fresh list.
	 */
	public static ArrayList<BusSeatLayoutModel> busSeatLayoutModels;
	static ConnectionDetector cd;	
	ProgressDialog prg;
	BusSeatLayoutModel busSeatLayoutModel;
	

	/**
	 * Outbound mode: returning stays 0, and email and phoneNo stay null, so email_id and phone_no
	 * are never set on this path.
	 */
	public SelectBusAdapter(Context context, ArrayList<BusAvailabilityModel> busAvailabilityModels, ArrayList<BusModel> busModelArrayList, int flag, String return_date) {
		this.flag = flag;
		this.return_date = return_date;	
		this.context = context;
		this.busAvailabilityModels = busAvailabilityModels;		
		this.busModelArrayList = busModelArrayList;
		this.inflater = LayoutInflater.from(context);
		// Starting new static lists drops any layouts or booking data left from an earlier
		// adapter.
		busSeatLayoutModels = new ArrayList<BusSeatLayoutModel>();
		busBookDataModelList = new ArrayList<BusBookDataModel>();
		alert = new AlertMessage();
		cd = new ConnectionDetector(context);
	}

	/**
	 * Return mode: flag and return_date are never set here, so the intent later carries 0 and null
	 * for them.
	 */
	public SelectBusAdapter(Context context, ArrayList<BusReturnAvailabilityModel> busReturnAvailabilityModels,
							ArrayList<BusReturnModel> busReturnModels, int returning,
							String email, String phoneNo, List<BusPassangerModel> busPassangerModelList) {
		this.context = context;		
		this.busReturnAvailabilityModels = busReturnAvailabilityModels;
		this.busReturnModels = busReturnModels;
		this.returning = returning;	
		this.busPassangerModelList = busPassangerModelList;	
		this.email = email;
		this.phoneNo = phoneNo;
		inflater = LayoutInflater.from(context);
		alert = new AlertMessage();
		cd = new ConnectionDetector(context);
		// Only the layout list is reset here, so busBookDataModelList keeps whatever an earlier
		// adapter or screen left in it.
		busSeatLayoutModels = new ArrayList<BusSeatLayoutModel>();	
	}

	@Override
	public int getCount() {
		// The row count and items come from the return list only when returning is exactly 1.
		if(returning == 1) {
			return busReturnAvailabilityModels.size();
		}
		return busAvailabilityModels.size();
	}

	@Override
	public Object getItem(int position) {
		if(returning == 1) {
			return busReturnAvailabilityModels.get(position);
		}
		return busAvailabilityModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Reuses the recycled row's ViewHolder, so findViewById runs only once per inflated row.
		final ViewHolder holder;
		View row = convertView;
		if(row == null){
			holder = new ViewHolder();
			row = inflater.inflate(R.layout.adapter_select_bus, null);
			holder.tvBook = (TextView)row.findViewById(R.id.tv_book_selectBusAdapter);
			holder.tvRupees = (TextView) row.findViewById(R.id.tv_rupees_selectBusAdapter);
			holder.tvTravels = (TextView) row.findViewById(R.id.tv_travels_selectBusAdapter);
			holder.tvBusType = (TextView) row.findViewById(R.id.tv_busType_selectBusAdapter);
			holder.tvDeparture = (TextView) row.findViewById(R.id.tv_departure_selectBusAdapter);
			holder.tvArrival = (TextView) row.findViewById(R.id.tv_arrival_selectBusAdapter);
			row.setTag(holder);
		}else{
			holder = (ViewHolder) row.getTag();
		}	


		// busModelArrayList.get(0) supplies the cities for every row, so the list must not be
		// empty or the first row throws.
		if(returning != 1) {
			sourceCity = busModelArrayList.get(0).getFromCity();
			destinationCity = busModelArrayList.get(0).getToCity();
			seatNo = busAvailabilityModels.get(position).getAvailable_seats();
			seatFare = busAvailabilityModels.get(position).getFare();
			arr_time = busAvailabilityModels.get(position).getArr_Time();
			dep_time = busAvailabilityModels.get(position).getStart_time();
			travel_agent_name = busAvailabilityModels.get(position).getTraveler_Agent_Name();
			bus_type = busAvailabilityModels.get(position).getBus_Type_Name();
			operator_id = busAvailabilityModels.get(position).getOperatorId();
			service_id = busAvailabilityModels.get(position).getService_key();
			source_id = busAvailabilityModels.get(position).getSource_ID();
			dest_id = busAvailabilityModels.get(position).getDestination_ID();
			journey_date = busAvailabilityModels.get(position).getJdate();
			layout_id = busAvailabilityModels.get(position).getLayout_id();

			holder.tvRupees.setText(context.getString(R.string.Rs)+" "+seatFare);
			holder.tvArrival.setText(arr_time);
			holder.tvDeparture.setText(dep_time);
			holder.tvTravels.setText(travel_agent_name);
			holder.tvBusType.setText(bus_type);

		}else{

			sourceCity = busReturnModels.get(0).getFromCity();
			destinationCity = busReturnModels.get(0).getToCity();
			seatNo = busReturnAvailabilityModels.get(position).getAvailable_seats();
			seatFare = busReturnAvailabilityModels.get(position).getFare();
			arr_time = busReturnAvailabilityModels.get(position).getArr_Time();
			dep_time = busReturnAvailabilityModels.get(position).getStart_time();
			travel_agent_name = busReturnAvailabilityModels.get(position).getTraveler_Agent_Name();
			bus_type = busReturnAvailabilityModels.get(position).getBus_Type_Name();
			operator_id = busReturnAvailabilityModels.get(position).getOperatorId();
			service_id = busReturnAvailabilityModels.get(position).getService_key();
			source_id = busReturnAvailabilityModels.get(position).getSource_ID();
			dest_id = busReturnAvailabilityModels.get(position).getDestination_ID();
			journey_date = busReturnAvailabilityModels.get(position).getJdate();
			layout_id = busReturnAvailabilityModels.get(position).getLayout_id();
			email_id = email;
			phone_no = phoneNo;
			holder.tvRupees.setText(context.getString(R.string.Rs)+" "+seatFare);
			holder.tvArrival.setText(arr_time);
			holder.tvDeparture.setText(dep_time);
			holder.tvTravels.setText(travel_agent_name);
			holder.tvBusType.setText(bus_type);
		}

		// A new listener replaces the old one on each bind, so a recycled row books the position
		// it now shows.
		holder.tvBook.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				// With no connection, only an alert is shown and no request is made.
				if(!cd.isConnectingToInternet()){
					alert.showAlertDialog(context,"Alert!!",
							"Please check your Internet connection", false);
				}else{
					// The fields still hold whichever row was bound last, not the tapped one, so
					// they are reloaded from position here before the task reads them.
					if(returning != 1) {
						seatNo = busAvailabilityModels.get(position).getAvailable_seats();
						seatFare = busAvailabilityModels.get(position).getFare();
						arr_time = busAvailabilityModels.get(position).getArr_Time();
						dep_time = busAvailabilityModels.get(position).getStart_time();
						travel_agent_name = busAvailabilityModels.get(position).getTraveler_Agent_Name();
						bus_type = busAvailabilityModels.get(position).getBus_Type_Name();
						operator_id = busAvailabilityModels.get(position).getOperatorId();
						service_id = busAvailabilityModels.get(position).getService_key();
						source_id = busAvailabilityModels.get(position).getSource_ID();
						dest_id = busAvailabilityModels.get(position).getDestination_ID();
						journey_date = busAvailabilityModels.get(position).getJdate();
						layout_id = busAvailabilityModels.get(position).getLayout_id();
					}else{
						// Return mode pulls the outbound booking and passenger lists from other
						// screens' static fields so they travel with the return booking.
						busBookDataModelList = BusSeatSelectActivity.busBookDataModelList;
						busPassangerModelList = SelectBusActivity.busPassangerModelList;
						sourceCity = busReturnModels.get(0).getFromCity();
						destinationCity = busReturnModels.get(0).getToCity();
						seatNo = busReturnAvailabilityModels.get(position).getAvailable_seats();
						seatFare = busReturnAvailabilityModels.get(position).getFare();
						arr_time = busReturnAvailabilityModels.get(position).getArr_Time();
						dep_time = busReturnAvailabilityModels.get(position).getStart_time();
						travel_agent_name = busReturnAvailabilityModels.get(position).getTraveler_Agent_Name();
						bus_type = busReturnAvailabilityModels.get(position).getBus_Type_Name();
						operator_id = busReturnAvailabilityModels.get(position).getOperatorId();
						service_id = busReturnAvailabilityModels.get(position).getService_key();
						source_id = busReturnAvailabilityModels.get(position).getSource_ID();
						dest_id = busReturnAvailabilityModels.get(position).getDestination_ID();
						journey_date = busReturnAvailabilityModels.get(position).getJdate();
						layout_id = busReturnAvailabilityModels.get(position).getLayout_id();
					}
					// email_id and phone_no are captured as arguments here, but every other
					// request value is read from the adapter's fields later, in doInBackground.
					new GetBusSeatLayout(position,email_id,phone_no).execute();
				}
			} 
		});


		return row;
	}
	static class ViewHolder{
		TextView tvBook;
		TextView tvRupees;
		TextView tvTravels;
		TextView tvBusType;
		TextView tvDeparture;
		TextView tvArrival; 
	}

	/**
	 * Runs the seat-layout request off the main thread, then builds the model and starts seat
	 * selection on the main thread.
	 */
	class GetBusSeatLayout extends AsyncTask<Void, Void, JSONObject>{
		int pos;
		String email_id, phone_no;
		public GetBusSeatLayout(int position,String email_id,String phone_no) {
			pos = position;
			this.email_id = email_id;
			this.phone_no = phone_no;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, which keeps it up until onPostExecute dismisses it.
			prg = new ProgressDialog(context);
	        prg.setMessage("Please wait...");
	        prg.setIndeterminate(false);
	        prg.setCancelable(false);
	        prg.show();
		}	

		@Override
		protected JSONObject doInBackground(Void... params) {			
			// Each request value is read from the outer adapter's fields at this moment.
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();
			
			nvp.add(new BasicNameValuePair("operatorId", operator_id));
			nvp.add(new BasicNameValuePair("serviceId", service_id));
			nvp.add(new BasicNameValuePair("sourceStationId", source_id));				
			nvp.add(new BasicNameValuePair("destinationStationId", dest_id));
			nvp.add(new BasicNameValuePair("journeyDate", journey_date));			
			nvp.add(new BasicNameValuePair("layoutId", layout_id));
			nvp.add(new BasicNameValuePair("seatFare", seatFare));

			Log.e("URL ", "ishttps://bus-booking.example/mobile/bus.php?do=GetServiceSeatingLayout");

			// Any exception leaves json null. onPostExecute then throws on result.getString, and
			// the generic catch ends it with only a stack trace.
			JSONObject json = null;
			try {
				json = jsonParser.makeHttpRequest("https://bus-booking.example/mobile/bus.php?do=GetServiceSeatingLayout", "POST", nvp);
			}catch (Exception e){
				e.printStackTrace();
			}
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			if(prg.isShowing()){
				prg.dismiss();
			}
			try {
				// Any status other than "success", including a missing seatlayout object or field,
				// ends without opening seat selection.
				String response = result.getString("status");	
				Log.d("response.....>>>>>", response);
				if("success".equals(response)){
					JSONObject seatLayout = result.getJSONObject("seatlayout");
					String operatorID = seatLayout.getString("operatorId");
					String sourceStationID = seatLayout.getString("SourceStationID");
					String destinationStationID = seatLayout.getString("DestinationStationID");
					String route = seatLayout.getString("Route");
					String journeyDate = seatLayout.getString("JourneyDate");
					String serviceID = seatLayout.getString("ServiceID");
					// Read as an int, then turned into a string, so a non-numeric value throws
					// JSONException and the whole parse stops.
					String seatLayoutID = ""+seatLayout.getInt("SeatLayoutID");
					String upperTotalRows = seatLayout.getString("upperTotalRows");
					String upperTotalColums = seatLayout.getString("upperTotalColumns");
					String lowerTotalRows = seatLayout.getString("lowerTotalRows");
					String lowerTotalColumns = seatLayout.getString("lowerTotalColumns");
					String lowerDeviderRow = seatLayout.getString("lowerDividerRow");
					String upperDividerRow = seatLayout.getString("upperDividerRow");
					String maxNumberOfSeats = seatLayout.getString("maxNumberOfSeats");
					String tentativeSeats = seatLayout.getString("tentativeSeats");
					String seatLayoutUniqueId = seatLayout.getString("seatLayoutUniqueId");
					String isAcSeat = seatLayout.getString("isAcSeat");
					JSONObject totalSeat = seatLayout.getJSONObject("TotalSeatList");				
					JSONArray lowerDeckSeatNo = totalSeat.getJSONArray("lowerdeck_seat_nos");
					JSONArray upperDeckSeatNo = totalSeat.getJSONArray("upperdeck_seat_nos");
					// Each array element becomes a string via toString, e.g. ["L1",2] gives
					// {"L1","2"}, keeping the server's order.
					String lowerDeckSeat[] = new String[lowerDeckSeatNo.length()];
					String upperDeckSeat[] = new String[upperDeckSeatNo.length()];
					for(int i=0;i<lowerDeckSeatNo.length();i++){
						lowerDeckSeat[i] = lowerDeckSeatNo.get(i).toString();
					}
					for(int j=0;j<upperDeckSeatNo.length();j++){
						upperDeckSeat[j] = upperDeckSeatNo.get(j).toString();
					}
					busSeatLayoutModel = new BusSeatLayoutModel();
					busSeatLayoutModel.setOperatorId(operatorID);
					busSeatLayoutModel.setSourceStationID(sourceStationID);
					busSeatLayoutModel.setDestinationStationID(destinationStationID);
					busSeatLayoutModel.setRoute(route);
					busSeatLayoutModel.setJourneyDate(journeyDate);
					busSeatLayoutModel.setServiceID(serviceID);
					busSeatLayoutModel.setSeatLayoutID(seatLayoutID);
					busSeatLayoutModel.setUpperTotalRows(upperTotalRows);
					busSeatLayoutModel.setUpperTotalColumns(upperTotalColums);
					busSeatLayoutModel.setLowerTotalRows(lowerTotalRows);
					busSeatLayoutModel.setLowerTotalColumns(lowerTotalColumns);
					busSeatLayoutModel.setLowerDividerRow(lowerDeviderRow);
					busSeatLayoutModel.setUpperDividerRow(upperDividerRow);
					busSeatLayoutModel.setMaxNumberOfSeats(maxNumberOfSeats);
					busSeatLayoutModel.setTentativeSeats(tentativeSeats);
					busSeatLayoutModel.setSeatLayoutUniqueId(seatLayoutUniqueId);
					busSeatLayoutModel.setLowerdeck_seat_nos(lowerDeckSeat);
					busSeatLayoutModel.setUpperdeck_seat_nos(upperDeckSeat);
					busSeatLayoutModel.setIsAcSeat(isAcSeat);
					// The new model goes at the end of the shared list.
					busSeatLayoutModels.add(busSeatLayoutModel);
					
					Intent intent = new Intent(context, BusSeatSelectActivity.class);
					intent.putExtra("source_City", sourceCity);
					intent.putExtra("destination_city", destinationCity);
					// position is the tapped row's index in the list for the current mode.
					intent.putExtra("position", pos);
					intent.putExtra("flag", flag);
					intent.putExtra("returning", returning);
					intent.putExtra("return_date", return_date);
					intent.putExtra("arrv_time", arr_time);
					intent.putExtra("depture_time", dep_time);
					intent.putExtra("email", email_id);
					intent.putExtra("phoneNo", phone_no);
					intent.putExtra("travel_agent", travel_agent_name);
					// ActivityOptions.makeCustomAnimation and startActivity with a Bundle need API
					// 16, which is why onClick carries the JELLY_BEAN TargetApi.
					Bundle bndlanimation = 
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					context.startActivity(intent, bndlanimation);
				}else{
					Toast.makeText(context, "Error occured", Toast.LENGTH_SHORT).show();
				}

			}catch (JSONException ex){
				ex.printStackTrace();
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}
}
