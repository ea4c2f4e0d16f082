/*
 * Fills a list of flight choices from segment and fare lists held in static fields of
 * FlightSearchActivity, with direct flights first and then connecting flights, each of which spans
 * two consecutive entries of the connecting lists. For every row, getView first calls
 * getOneWayTaxViewData or getRoundWayTaxViewData, which copy that row's times, codes and fares
 * into adapter fields, and then paints the row from those fields. round_return and
 * return_connecting_flight decide whether outbound or return lists are used. A row click reloads
 * its fields and starts GetTax, which posts the chosen flight to the tax service, parses adult,
 * child and infant fare break-ups and meal lists into shared lists, and opens
 * PassengerDetailsActivity with the selection. Because the loaders overwrite shared fields, each
 * GetTax has to be built straight after its own row is loaded.
 */
package com.ixlarex.app.traveapp.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlarex.app.traveapp.FlightSearchActivity;
import com.ixlarex.app.traveapp.FlightSearchResultActivity;
import com.ixlarex.app.traveapp.PassengerDetailsActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.Session.MealChildCountSession;
import com.ixlarex.app.traveapp.Session.OneWayIndianFlightSession;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.FlightAvail.AvailSegment;
import com.ixlarex.app.traveapp.model.FlightAvail.AvailableFareDetails;
import com.ixlarex.app.traveapp.model.FlightAvail.Child;
import com.ixlarex.app.traveapp.model.FlightAvail.FlightAvailablity_Main;
import com.ixlarex.app.traveapp.model.FlightAvail.Infant;
import com.ixlarex.app.traveapp.model.FlightAvail.RAvailSegment;
import com.ixlarex.app.traveapp.model.FlightAvail.RAvailableFareDetails;
import com.ixlarex.app.traveapp.model.FlightAvail.RChild;
import com.ixlarex.app.traveapp.model.FlightAvail.RInfant;
import com.ixlarex.app.traveapp.model.FlightGetTax.FlightGetTaxResponseModel;
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianAdultMeal;
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianChildMeal;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.OneWayFlightDetailsModel;
import com.ixlarex.app.traveapp.utility.CommonUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's newer-API warning is silenced for the whole class; ActivityOptions.makeCustomAnimation,
 * used for the screen change, exists only from API 16.
 */
@SuppressLint("NewApi")
public class FlightSearchAdapter extends BaseAdapter {

	/**
	 * Read in the constructor from PassengerDetailsActivity. When it is 1 in a round trip, rows
	 * and data come from the return (r_) lists instead of the outbound ones, and GetTax takes its
	 * return-trip hand-off.
	 */
	int return_connecting_flight;

	/**
	 * One parser serves every GetTax this adapter starts.
	 */
	JsonParser jsonParser = new JsonParser();
	/**
	 * Data of the last direct row loaded. The view-data methods overwrite these on every call, so
	 * they describe whichever row was loaded most recently, not a fixed one.
	 */
	String airlineCode, departureTime, arrivalTime, currencyCode, flightID,
			classCode, duration, fare, gross_fare, taxAmount,fare_type;

	/**
	 * First leg of the last connecting row loaded. direct_flightID, direct_classCode and
	 * direct_duration for the same leg are the public statics further down.
	 */
	String direct_airlineCode, direct_departureTime, direct_arrivalTime,
			direct_currencyCode, direct_fare, direct_gross_fare, direct_taxAmount,direct_fare_type;

	/**
	 * Second leg of the last connecting row loaded, read at index pos_connect of the connecting
	 * lists.
	 */
	String conect_airlineCode, conect_departureTime, conect_arrivalTime,
			conect_currencyCode, conect_fare, conect_taxAmount,conect_fare_type;

	String r_airlineCode, r_departureTime, r_arrivalTime, r_currencyCode,
			r_flightID, r_classCode, r_fare, r_gross_fare,
			r_taxAmount,r_fare_type;

	/**
	 * Wait dialog shown by GetTax from onPreExecute until onPostExecute. It is a single field, so
	 * a second request started before the first returns replaces the reference.
	 */
	ProgressDialog pd;
	/**
	 * Set by GetTax.doInBackground: 1 for a two-leg request, 0 for a direct one. Being static, it
	 * holds the kind of the last request sent from any adapter instance.
	 */
	public static int connect_flight = 0;
	/**
	 * Child and infant gross fares of the last direct row. They stay "0" until a row whose fare
	 * has a child or infant list is loaded, and they keep the previous row's value when the next
	 * row's fare has none.
	 */
	String child_fare = "0";
	String infant_fare = "0";

	/**
	 * Refreshed from FlightSearchResultActivity when a click happens with flag_tax 3, and again
	 * just before a return-trip hand-off.
	 */
	public static List<FlightReturnModel> flightReturnModelList;
	String r_child_fare = "0";
	String r_infant_fare = "0";

	/**
	 * Gross fare of the second leg of the last connecting row. getView adds it to
	 * direct_gross_fare with Integer.parseInt, so it must hold a whole number once any connecting
	 * row is shown.
	 */
	String conect_gross_fare = "";
	/**
	 * Child and infant gross fares of the second leg. Each keeps its last value when that leg's
	 * fare has no child or infant list.
	 */
	String conect_child_fare = "0";
	String conect_infant_fare = "0";

	/**
	 * Child and infant gross fares of the first leg of the last connecting row, kept at their last
	 * value when that leg has none.
	 */
	String direct_child_fare = "0";
	String direct_infant_fare = "0";

	/**
	 * Written while parsing the tax reply. Each parsed segment overwrites them, so after the loop
	 * they hold the last segment's infant, child and adult gross amounts. A two-leg request then
	 * puts the sum of both adult amounts into connect_gross_fare.
	 */
	private String connect_infant_fare = "0";
	private String connect_child_fare = "0";
	private String connect_gross_fare = "0";

	String connect_flight_id;

	/**
	 * Row source for getCount and getItem. Its size, not the size of the segment lists, sets how
	 * many rows the list asks for.
	 */
	ArrayList<FlightAvailablity_Main> flightAvailable_list;
	ArrayList<AvailableFareDetails> fareDetailses_list;

	/**
	 * 1 makes getView load outbound data even in a round trip. 3 makes a click refresh
	 * flightReturnModelList. The value also goes to GetTax and on to the next screen as an extra.
	 */
	int flag_tax;

	Context context;
	LayoutInflater inflater;
	/**
	 * Built by GetTax for an outbound-style hand-off and written to the one-way session.
	 */
	OneWayFlightDetailsModel oneWayFlightDetailsModel;
	List<OneWayFlightDetailsModel> oneWayFlightDetailsModelList;

	/* One Way Session */
	OneWayIndianFlightSession oneWayIndianFlightSession;

	/**
	 * Track id given by the caller and sent with every tax request. GetTax keeps its own copy,
	 * which it overwrites from the reply.
	 */
	String userTrackID;
	ArrayList<FlightModel> flightModelArrayList;
	ArrayList<FlightGetTaxResponseModel> flightGetTaxResponseModels;

	FlightGetTaxResponseModel flightGetTaxResponseModel;
	/**
	 * These initializers take the references held by FlightSearchActivity's statics when the
	 * adapter is built, before the constructor body runs. flight_segment_list and connectingList
	 * must already be non-null, because the constructor takes their sizes. A later reassignment of
	 * those statics in the activity is not seen here.
	 */
	ArrayList<AvailSegment> flight_segment_list = FlightSearchActivity.directAvailSegment;
	ArrayList<AvailSegment> connectingList = FlightSearchActivity.connectingAvailSegment;

	/**
	 * Return-trip segments, read in place of the outbound ones when return_connecting_flight is 1.
	 */
	List<RAvailSegment> r_flight_segment_list = FlightSearchActivity.r_directAvailSegment;

	List<RAvailSegment> r_connectingList = FlightSearchActivity.r_connectingAvailSegment;

	/**
	 * Child and infant fares per segment, read at the same index as the matching fare entry.
	 * Wherever a fare has a child or infant list, these lists must reach that index.
	 */
	List<Child> direct_child_list = FlightSearchActivity.direct_child_list;
	List<Infant> direct_infant_list = FlightSearchActivity.direct_infant_list;

	List<Child> connect_child_list = FlightSearchActivity.connect_child_list;
	List<Infant> connect_infant_list = FlightSearchActivity.connect_infant_list;

	List<RChild> r_direct_child_list = FlightSearchActivity.r_direct_child_list;
	List<RInfant> r_direct_infant_list = FlightSearchActivity.r_direct_infant_list;

	List<RChild> r_connect_child_list = FlightSearchActivity.r_connect_child_list;
	List<RInfant> r_connect_infant_list = FlightSearchActivity.r_connect_infant_list;

	/**
	 * Fare entries paired with the segment lists by index: entry i of directAvailableFareList
	 * prices entry i of flight_segment_list, and the connecting and return lists pair up the same
	 * way.
	 */
	ArrayList<AvailableFareDetails> directAvailableFareList = FlightSearchActivity.directAvailableFareList;
	ArrayList<AvailableFareDetails> connectAvailableFareList = FlightSearchActivity.connectAvailableFareList;
	List<RAvailableFareDetails> r_directAvailableFareList = FlightSearchActivity.r_directAvailFareList;
	List<RAvailableFareDetails> r_connectAvailableFareList = FlightSearchActivity.r_connectAvailFareList;

	List<RAvailSegment> rAvailSegmentList;
	List<RAvailableFareDetails> rAvailableFareDetailsList;

	/* use for finding direct and connecting flight */
	int flightSegmentListSize, connectingSize, totalSize, flightSegmentListSize_one;
	/**
	 * Sizes are taken once in the constructor. totalSize counts direct rows plus one row per
	 * connecting pair. The r_ values do the same for the return lists and are set only when
	 * return_connecting_flight is 1.
	 */
	int r_flightSegmentListSize,r_connectingSize,r_totalSize,r_flightSegmentListSize_one;

	/* counter */
	int indx_one = 0;
	/**
	 * Added to the direct count to get the _one sizes, so those are one past the number of direct
	 * rows.
	 */
	int indx_two = 1;

	/* Indian adult meals */
	public static List<IndianAdultMeal> indianAdultMealList;
	/**
	 * Each adult meal entry in a reply gets a fresh instance here before it is added to the list.
	 */
	IndianAdultMeal indianAdultMeal;
	/**
	 * Source of child_count, which is read once in the constructor.
	 */
	MealChildCountSession mealChildCountSession;
	/**
	 * Child meals are parsed from the tax reply only when this is above zero.
	 */
	int child_count;

	/* Indian child meals */
	public static List<IndianChildMeal> indianChildMealList;
	IndianChildMeal indianChildMeal;

	/* Fare break-ups of each segment in the last tax response */
	ArrayList<FlightGetTaxResponseModel.FareBreakUpDetails> fareBreakUpDetailsArrayList;
	/**
	 * The adult break-up list gains one entry per segment. The child and infant lists gain one
	 * only for segments that carry that tax, so their indexes need not match segment indexes.
	 */
	ArrayList<FlightGetTaxResponseModel.ChildFareBreakUpDetails> childFareBreakUpDetailsArrayList;
	ArrayList<FlightGetTaxResponseModel.InfantFareBreakUpDetails> infantFareBreakUpDetailsArrayList;
	
	/**
	 * Public statics set by the view-data methods for the first leg (direct_) and second leg
	 * (conect_) of a connecting row. Being static, they are shared and overwritten by every
	 * adapter instance.
	 */
	public static String direct_flightID;
	public static String direct_classCode;
	public static String direct_duration;
	public static String conect_flightID;
	public static String conect_classCode;
	public static String conect_duration;
	public static String r_duration;
	
	/**
	 * Copied from FlightSearchActivity in the constructor. 1 marks a round trip and routes loading
	 * through getRoundWayTaxViewData. Being static, the last adapter built sets it for all
	 * instances.
	 */
	public static int round_return = 0;

	public FlightSearchAdapter(Context context,
			ArrayList<FlightModel> flightModelArrayList,
			ArrayList<FlightAvailablity_Main> flightAvailable_list,
			String userTrackID, int flag_tax) {
		this.context = context;
		this.flag_tax = flag_tax;
		// Each adapter counts the rows of its own list.
		this.flightAvailable_list = flightAvailable_list;
		this.userTrackID = userTrackID;
		this.flightModelArrayList = flightModelArrayList;
		inflater = LayoutInflater.from(this.context);
		flightGetTaxResponseModels = new ArrayList<FlightGetTaxResponseModel>();
		oneWayFlightDetailsModelList = new ArrayList<OneWayFlightDetailsModel>();
		oneWayIndianFlightSession = new OneWayIndianFlightSession();
		
		// Replaces the shared static meal lists with new empty ones. Any code still holding the
		// previous list objects keeps those old objects.
		indianAdultMealList = new ArrayList<IndianAdultMeal>();	
		
		indianChildMealList =  new ArrayList<IndianChildMeal>();

		rAvailSegmentList = new ArrayList<RAvailSegment>();
		rAvailableFareDetailsList = new ArrayList<RAvailableFareDetails>();

		/* get Meal children Count for Indian Meal */
		mealChildCountSession = new MealChildCountSession();

		/* connecting flight for return */
		return_connecting_flight = PassengerDetailsActivity.return_connecting_flight;

		// The stored child count later decides whether GetTax parses child meals.
		child_count = mealChildCountSession.getPreferences(context, "child_count");

		// Both branches size the outbound lists the same way. Only a round trip whose
		// return_connecting_flight is 1 also sizes the return lists, which otherwise stay 0.
		round_return = FlightSearchActivity.round_return;
		if (round_return != 1) {
			
			flightSegmentListSize = flight_segment_list.size();
			// One past the direct count; for 3 direct segments this gives 4.
			flightSegmentListSize_one = flightSegmentListSize + indx_two;
			connectingSize = connectingList.size();
			// Division binds first, so this is direct segments plus connecting pairs: for 3 direct
			// and 4 connecting segments, 3 + 4 / 2 = 5.
			totalSize = flightSegmentListSize + connectingSize / 2;

		} else {

			flightSegmentListSize = flight_segment_list.size();
			flightSegmentListSize_one = flightSegmentListSize + indx_two;
			connectingSize = connectingList.size();
			totalSize = flightSegmentListSize + connectingSize / 2;
			
			if (return_connecting_flight == 1) {
				r_flightSegmentListSize = r_flight_segment_list.size();
				r_flightSegmentListSize_one = r_flightSegmentListSize+indx_two;
				r_connectingSize = r_connectingList.size();
				r_totalSize = r_flightSegmentListSize + r_connectingSize / 2;
			}
			

		}
		// The break-up lists are made once here and cleared at the start of each tax reply, so
		// they only hold the latest request's data.
		fareBreakUpDetailsArrayList = new ArrayList<FlightGetTaxResponseModel.FareBreakUpDetails>();
		childFareBreakUpDetailsArrayList = new ArrayList<FlightGetTaxResponseModel.ChildFareBreakUpDetails>();
		infantFareBreakUpDetailsArrayList = new ArrayList<FlightGetTaxResponseModel.InfantFareBreakUpDetails>();

	}

	@Override
	public int getCount() {
		return flightAvailable_list.size();
	}

	@Override
	public Object getItem(int position) {
		return flightAvailable_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	/**
	 * Loads the row's data into the shared fields, then paints the row from them. Because later
	 * getView calls overwrite those fields, the click handler reloads its own row instead of
	 * relying on them.
	 */
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A new holder is made on each call, but for a recycled row it is replaced by the one
		// tagged at inflation, so the findViewById calls run once per row view.
		ViewHolder holder = new ViewHolder();

		if (row == null) {
			// Inflated with a null parent, so the layout root's own layout parameters are not
			// applied against the list.
			row = inflater.inflate(R.layout.flight_view, null);

			holder.tvFlightType = (TextView) row
					.findViewById(R.id.tv_flightType_flightView);
			holder.tvDeparture = (TextView) row
					.findViewById(R.id.tv_departure_time_flightView);
			holder.tvArrival = (TextView) row
					.findViewById(R.id.tv_arrival_time_flightView);
			holder.tvDuration = (TextView) row
					.findViewById(R.id.tv_duration_flightView);
			holder.tvFare = (TextView) row
					.findViewById(R.id.tv_flightFare_flightView);
			holder.lnrRoot = (LinearLayout) row
					.findViewById(R.id.lnrRoot_flightView);
			
			holder.tvFareType = (TextView) row
					.findViewById(R.id.tv_fareDetails_flightView);

			row.setTag(holder);

		} else {
			holder = (ViewHolder) row.getTag();
		}

		/* This Method For One Way Trip When Get Tax */
		if (flag_tax == 1) {
			getOneWayTaxViewData(position);
		} else {
			// Outside flag_tax 1, a round trip loads through getRoundWayTaxViewData, which chooses
			// outbound or return lists by return_connecting_flight.
			if (round_return == 1) {
				getRoundWayTaxViewData(position);
			} else {
				getOneWayTaxViewData(position);
			}
		}

		// Alternates row shading: even positions are white and odd positions light gray.
		holder.lnrRoot.setBackgroundColor(position % 2 == 0 ? Color.WHITE
				: Color.LTGRAY);

		/* One Way Trip */
		
		if (round_return != 1) {
			// Positions below the direct count are direct rows. The rest are connecting rows,
			// whose two legs are shown side by side and separated by a space.
			if (position < flight_segment_list.size()) {
				holder.tvFlightType.setText(airlineCode);
				holder.tvDeparture.setText(departureTime);
				holder.tvArrival.setText(arrivalTime);
				holder.tvDuration.setText(duration);
				holder.tvFare.setText(gross_fare);
				holder.tvFareType.setText(fare_type);
			} else {
				holder.tvFlightType.setText(direct_airlineCode + " "
						+ conect_airlineCode);
				holder.tvDeparture.setText(direct_departureTime + " "
						+ conect_departureTime);
				holder.tvArrival.setText(direct_arrivalTime + " "
						+ conect_arrivalTime);
				holder.tvDuration.setText(direct_duration + " "
						+ conect_duration);
				// The row fare is the sum of both legs' gross fares, so "4500" and "3200" show
				// 7700. A value that is not a whole number throws NumberFormatException here.
				holder.tvFare.setText((Integer.parseInt(direct_gross_fare) + Integer
						.parseInt(conect_gross_fare)) + "");
				holder.tvFareType.setText(direct_fare_type);
			}

			/* Round Return CHeck */
		} else {

			// Same layout as the one-way case, drawn from the outbound data.
			if (return_connecting_flight != 1) {
				if (position < flight_segment_list.size()) {
					holder.tvFlightType.setText(airlineCode);
					holder.tvDeparture.setText(departureTime);
					holder.tvArrival.setText(arrivalTime);
					holder.tvDuration.setText(duration);
					holder.tvFare.setText(gross_fare);
					holder.tvFareType.setText(fare_type);
				} else {
					holder.tvFlightType.setText(direct_airlineCode + " "
							+ conect_airlineCode);
					holder.tvDeparture.setText(direct_departureTime + " "
							+ conect_departureTime);
					holder.tvArrival.setText(direct_arrivalTime + " "
							+ conect_arrivalTime);
					holder.tvDuration.setText(direct_duration + " "
							+ conect_duration);
					holder.tvFare.setText((Integer.parseInt(direct_gross_fare) + Integer
							.parseInt(conect_gross_fare)) + "");
					holder.tvFareType.setText(direct_fare_type);
				}
			} else {
				
				// With return_connecting_flight 1, the split point is the return direct count,
				// which matches what getRoundWayTaxViewData loaded.
				if (position < r_flight_segment_list.size()) {
					holder.tvFlightType.setText(airlineCode);
					holder.tvDeparture.setText(departureTime);
					holder.tvArrival.setText(arrivalTime);
					holder.tvDuration.setText(duration);
					holder.tvFare.setText(gross_fare);
					holder.tvFareType.setText(fare_type);
				} else {
					holder.tvFlightType.setText(direct_airlineCode + " "
							+ conect_airlineCode);
					holder.tvDeparture.setText(direct_departureTime + " "
							+ conect_departureTime);
					holder.tvArrival.setText(direct_arrivalTime + " "
							+ conect_arrivalTime);
					holder.tvDuration.setText(direct_duration + " "
							+ conect_duration);
					holder.tvFare.setText((Integer.parseInt(direct_gross_fare) + Integer
							.parseInt(conect_gross_fare)) + "");
					holder.tvFareType.setText(direct_fare_type);
				}

			}
		}

		/* On Row Click Event when Get Tax Service Call */
		row.setOnClickListener(new View.OnClickListener() {
			
			// Runs after getView, by which time other rows may have overwritten the shared fields.
			// It therefore reloads this row's data before building the request.
			@Override
			public void onClick(View v) {
				
				String flight_type = "";
				
				// With flag_tax 3, the shared return model list is refreshed from the result
				// screen before the request.
				if(flag_tax == 3){
					flightReturnModelList = FlightSearchResultActivity.flightReturnModelList;
				}

				// Logs the id of every outbound direct segment on each click.
				for (int z = 0; z < flight_segment_list.size(); z++) {
					Log.e("FlightId:::====>",
							flight_segment_list.get(z).getFlightId());
				}
				
				if (round_return == 1) {
					// The reload has to come before the GetTax constructor, which copies the field
					// values at that moment.
					getRoundWayTaxViewData(position);
					// On this adapter's outbound list the outbound direct count decides between
					// direct and connecting; on its return list the return direct count decides,
					// as in getRoundWayTaxViewData.
					if (position < (return_connecting_flight != 1 ? flight_segment_list.size(): r_flight_segment_list.size())) {
						// A direct request sends one flight, using the unprefixed fields just
						// loaded.
						flight_type = "direct";
						GetTax getFlightTax = new GetTax(userTrackID,
								flightID, classCode, airlineCode, fare,
								flag_tax, gross_fare, flight_type);
						getFlightTax.execute();
					} else {
						// A connecting request passes both legs: the first from the direct_ fields
						// and the second from the conect_ fields.
						flight_type = "connect";
						GetTax getFlightTax = new GetTax(userTrackID,
								direct_flightID, direct_classCode,
								direct_airlineCode, direct_fare, flag_tax,
								direct_gross_fare, conect_flightID,
								conect_classCode, conect_airlineCode, conect_fare,
								conect_gross_fare, flight_type);
						getFlightTax.execute();
					}
					
				} else {
					// One-way and flag_tax cases reload through the outbound loader before
					// choosing the request kind.
					getOneWayTaxViewData(position);
					if (position < flight_segment_list.size()) {
						flight_type = "direct";
						GetTax getFlightTax = new GetTax(userTrackID,
								flightID, classCode, airlineCode, fare,
								flag_tax, gross_fare, flight_type);
						getFlightTax.execute();
					} else {
						getOneWayTaxViewData(position);
						flight_type = "connect";
						GetTax getFlightTax = new GetTax(userTrackID,
								direct_flightID, direct_classCode,
								direct_airlineCode, direct_fare, flag_tax,
								direct_gross_fare, conect_flightID,
								conect_classCode, conect_airlineCode, conect_fare,
								conect_gross_fare, flight_type);
						getFlightTax.execute();
					}
				}
	
			}
		});

		return row;
	}
	
	/* This Method For One Way Trip When Get Tax */
	public void getOneWayTaxViewData(int position) {

		// Copies one row into the adapter fields. Direct rows fill the unprefixed fields, while
		// connecting rows fill direct_ for the first leg and conect_ for the second. Only outbound
		// lists are read here, whatever round_return is.
		if (position < flight_segment_list.size()) {
			airlineCode = flight_segment_list.get(position).getAirlineCode();
			String departureTim = flight_segment_list.get(position)
					.getDepartureDateTime();
			String arrivalTim = flight_segment_list.get(position)
					.getArrivalDateTime();
			duration = flight_segment_list.get(position).getDuration();
			// Keeps characters 11 to 15 of the date-time, which for a value laid out as
			// yyyy-MM-ddTHH:mm:ss is HH:mm. A shorter string throws
			// StringIndexOutOfBoundsException.
			departureTime = departureTim.substring(11, 16);
			arrivalTime = arrivalTim.substring(11, 16);
			currencyCode = flight_segment_list.get(position).getCurrencyCode();
			flightID = flight_segment_list.get(position).getFlightId();

			// The fare list is read at the same index as the segment list, so the two must line up
			// entry for entry.
			classCode = directAvailableFareList.get(position).getClassCode();
			fare = directAvailableFareList.get(position).getBasicAmount();
			gross_fare = directAvailableFareList.get(position).getGrossAmount();
			taxAmount = directAvailableFareList.get(position)
					.getTotalTaxAmount();
			fare_type = directAvailableFareList.get(position).getFareType();

			List<Child> check_child = directAvailableFareList.get(position)
					.getChildList();
			List<Infant> check_infant = directAvailableFareList.get(position)
					.getInfantList();

			// The child fare is read from the separate child list at the same index, and only when
			// this fare has a child list. Otherwise child_fare keeps its earlier value.
			if (check_child != null) {
				child_fare = direct_child_list.get(position).grossAmount;
			}

			if (check_infant != null) {
				infant_fare = direct_infant_list.get(position).grossAmount;
			}

		} else {

			/* each connecting row uses two consecutive segments */
			position = position - flight_segment_list.size() + (position - flight_segment_list.size())
					* 1;
			// After the step above, position is twice the connecting-row index. With 3 direct
			// rows, row 4 gives 2 * (4 - 3) = 2, so its legs are entries 2 and 3, and row 5 uses
			// entries 4 and 5.
			int pos_connect = position + 1;
			direct_airlineCode = connectingList.get(position).getAirlineCode();
			String departureTims = connectingList.get(position)
					.getDepartureDateTime();
			String arrivalTims = connectingList.get(position)
					.getArrivalDateTime();
			direct_duration = connectingList.get(position).getDuration();
			direct_departureTime = departureTims.substring(11, 16);
			direct_arrivalTime = arrivalTims.substring(11, 16);
			// The currency comes from the first connecting segment, whichever row is loaded.
			direct_currencyCode = connectingList.get(0).getCurrencyCode();
			direct_flightID = connectingList.get(position).getFlightId();

			direct_classCode = connectAvailableFareList.get(position)
					.getClassCode();
			direct_fare = connectAvailableFareList.get(position)
					.getBasicAmount();
			direct_gross_fare = connectAvailableFareList.get(position)
					.getGrossAmount();
			direct_taxAmount = connectAvailableFareList.get(position)
					.getTotalTaxAmount();
			direct_fare_type = connectAvailableFareList.get(position)
					.getFareType();

			List<Child> check_childs = connectAvailableFareList.get(position)
					.getChildList();
			List<Infant> check_infants = connectAvailableFareList
					.get(position).getInfantList();

			if (check_childs != null) {
				direct_child_fare = connect_child_list.get(position).grossAmount;
			}

			if (check_infants != null) {
				direct_infant_fare = connect_infant_list.get(position).grossAmount;
			}

			/* For Connecting Flight Fare */
			conect_airlineCode = connectingList.get(pos_connect)
					.getAirlineCode();
			// Second-leg times go through the same substring(11, 16) cut. The connecting lists
			// need an entry at pos_connect, so each must have an even length for the last row to
			// load.
			String departureTim_con = connectingList.get(pos_connect)
					.getDepartureDateTime();
			String arrivalTim_con = connectingList.get(pos_connect)
					.getArrivalDateTime();
			conect_duration = connectingList.get(pos_connect).getDuration();
			conect_departureTime = departureTim_con.substring(11, 16);
			conect_arrivalTime = arrivalTim_con.substring(11, 16);
			conect_currencyCode = connectingList.get(pos_connect)
					.getCurrencyCode();
			conect_flightID = connectingList.get(pos_connect).getFlightId();
			conect_classCode = connectAvailableFareList.get(pos_connect)
					.getClassCode();
			conect_fare = connectAvailableFareList.get(pos_connect)
					.getBasicAmount();
			conect_gross_fare = connectAvailableFareList.get(pos_connect)
					.getGrossAmount();
			conect_taxAmount = connectAvailableFareList.get(pos_connect)
					.getTotalTaxAmount();
			conect_fare_type = connectAvailableFareList.get(pos_connect)
					.getFareType();

			List<Child> check_child_con = connectAvailableFareList.get(
					pos_connect).getChildList();
			List<Infant> check_infant_con = connectAvailableFareList.get(
					pos_connect).getInfantList();

			if (check_child_con != null) {
				conect_child_fare = connect_child_list.get(pos_connect).grossAmount;
			}

			if (check_infant_con != null) {
				conect_infant_fare = connect_infant_list.get(pos_connect).grossAmount;
			}
		}
	}

	/* Round Return View Data */
	public void getRoundWayTaxViewData(int position) {
		// Same copying as getOneWayTaxViewData, but return_connecting_flight 1 switches every read
		// to the r_ segment, fare, child and infant lists. The fields written are the same ones,
		// so outbound and return rows share them.
		if (return_connecting_flight != 1) {
			if (position < flight_segment_list.size()) {

				airlineCode = flight_segment_list.get(position).getAirlineCode();
				String departureTim = flight_segment_list.get(position)
						.getDepartureDateTime();
				String arrivalTim = flight_segment_list.get(position)
						.getArrivalDateTime();
				duration = flight_segment_list.get(position).getDuration();
				departureTime = departureTim.substring(11, 16);
				arrivalTime = arrivalTim.substring(11, 16);
				currencyCode = flight_segment_list.get(position)
						.getCurrencyCode();
				flightID = flight_segment_list.get(position).getFlightId();
				classCode = directAvailableFareList.get(position)
						.getClassCode();
				fare = directAvailableFareList.get(position).getBasicAmount();
				gross_fare = directAvailableFareList.get(position)
						.getGrossAmount();
				taxAmount = directAvailableFareList.get(position)
						.getTotalTaxAmount();
				 fare_type = directAvailableFareList.get(position)
						.getFareType();

				List<Child> check_child = directAvailableFareList.get(position)
						.getChildList();
				List<Infant> check_infant = directAvailableFareList.get(
						position).getInfantList();

				if (check_child != null) {
					child_fare = direct_child_list.get(position).grossAmount;
				}

				if (check_infant != null) {
					infant_fare = direct_infant_list.get(position).grossAmount;
				}

			} else {

				/* each connecting row uses two consecutive segments */
				position = position - flight_segment_list.size()
						+ (position - flight_segment_list.size()) * 1;
				int pos_connect = position + 1;
				direct_airlineCode = connectingList.get(position)
						.getAirlineCode();
				String departureTims = connectingList.get(position)
						.getDepartureDateTime();
				String arrivalTims = connectingList.get(position)
						.getArrivalDateTime();
				direct_duration = connectingList.get(position).getDuration();
				direct_departureTime = departureTims.substring(11, 16);
				direct_arrivalTime = arrivalTims.substring(11, 16);
				direct_currencyCode = connectingList.get(0).getCurrencyCode();
				direct_flightID = connectingList.get(position).getFlightId();
				direct_classCode = connectAvailableFareList.get(position)
						.getClassCode();
				direct_fare = connectAvailableFareList.get(position)
						.getBasicAmount();
				direct_gross_fare = connectAvailableFareList.get(position)
						.getGrossAmount();
				direct_taxAmount = connectAvailableFareList.get(position)
						.getTotalTaxAmount();
				direct_fare_type = connectAvailableFareList.get(position)
						.getFareType();

				List<Child> check_childs = connectAvailableFareList.get(
						position).getChildList();
				List<Infant> check_infants = connectAvailableFareList.get(
						position).getInfantList();

				if (check_childs != null) {
					direct_child_fare = connect_child_list.get(position).grossAmount;
				}

				if (check_infants != null) {

					direct_infant_fare = connect_infant_list.get(position).grossAmount;
				}

				/* For Connecting Flight Fare */
				conect_airlineCode = connectingList.get(pos_connect)
						.getAirlineCode();
				String departureTim_con = connectingList.get(pos_connect)
						.getDepartureDateTime();
				String arrivalTim_con = connectingList.get(pos_connect)
						.getArrivalDateTime();
				conect_duration = connectingList.get(pos_connect).getDuration();
				conect_departureTime = departureTim_con.substring(11, 16);
				conect_arrivalTime = arrivalTim_con.substring(11, 16);
				conect_currencyCode = connectingList.get(pos_connect)
						.getCurrencyCode();
				conect_flightID = connectingList.get(pos_connect).getFlightId();
				conect_classCode = connectAvailableFareList.get(pos_connect)
						.getClassCode();
				conect_fare = connectAvailableFareList.get(pos_connect)
						.getBasicAmount();
				conect_gross_fare = connectAvailableFareList.get(pos_connect)
						.getGrossAmount();
				conect_taxAmount = connectAvailableFareList.get(pos_connect)
						.getTotalTaxAmount();
				conect_fare_type = connectAvailableFareList.get(pos_connect)
						.getFareType();

				List<Child> check_child_con = connectAvailableFareList.get(
						pos_connect).getChildList();
				List<Infant> check_infant_con = connectAvailableFareList.get(
						pos_connect).getInfantList();

				if (check_child_con != null) {
					conect_child_fare = connect_child_list.get(pos_connect).grossAmount;
				}

				if (check_infant_con != null) {
					conect_infant_fare = connect_infant_list.get(pos_connect).grossAmount;
				}
			}

		} else {
			// Return direct rows: position is compared with the return direct count, and the
			// return fare lists are read at the same index.
			if (position < r_flight_segment_list.size()) {

				airlineCode = r_flight_segment_list.get(position)
						.getAirlineCode();
				String departureTim = r_flight_segment_list.get(position)
						.getDepartureDateTime();
				String arrivalTim = r_flight_segment_list.get(position)
						.getArrivalDateTime();
				duration = r_flight_segment_list.get(position).getDuration();
				departureTime = departureTim.substring(11, 16);
				arrivalTime = arrivalTim.substring(11, 16);
				currencyCode = r_flight_segment_list.get(position)
						.getCurrencyCode();
				flightID = r_flight_segment_list.get(position).getFlightId();
				classCode = r_directAvailableFareList.get(position)
						.getClassCode();
				fare = r_directAvailableFareList.get(position).getBasicAmount();
				gross_fare = r_directAvailableFareList.get(position)
						.getGrossAmount();
				taxAmount = r_directAvailableFareList.get(position)
						.getTotalTaxAmount();
				 fare_type = r_directAvailableFareList.get(position)
							.getFareType();

				List<RChild> check_child = r_directAvailableFareList.get(
						position).getChildList();
				List<RInfant> check_infant = r_directAvailableFareList.get(
						position).getInfantList();

				if (check_child != null) {
					child_fare = r_direct_child_list.get(position).grossAmount;
				}

				if (check_infant != null) {
					infant_fare = r_direct_infant_list.get(position).grossAmount;
				}

			} else {

				/* each connecting row uses two consecutive segments */
				position = position - r_flight_segment_list.size()+ (position - r_flight_segment_list.size()) * 1;
				
				// Same doubling as the outbound case: with 2 return direct rows, row 3 uses
				// r_connectingList entries 2 and 3.
				int pos_connect = position + 1;
				direct_airlineCode = r_connectingList.get(position)
						.getAirlineCode();
				String departureTims = r_connectingList.get(position)
						.getDepartureDateTime();
				String arrivalTims = r_connectingList.get(position)
						.getArrivalDateTime();
				direct_duration = r_connectingList.get(position).getDuration();
				direct_departureTime = departureTims.substring(11, 16);
				direct_arrivalTime = arrivalTims.substring(11, 16);
				// As in the outbound case, the currency is that of the first return connecting
				// segment.
				direct_currencyCode = r_connectingList.get(0).getCurrencyCode();
				direct_flightID = r_connectingList.get(position).getFlightId();
				direct_classCode = r_connectAvailableFareList.get(position)
						.getClassCode();
				direct_fare = r_connectAvailableFareList.get(position)
						.getBasicAmount();
				direct_gross_fare = r_connectAvailableFareList.get(position)
						.getGrossAmount();
				direct_taxAmount = r_connectAvailableFareList.get(position)
						.getTotalTaxAmount();
				direct_fare_type = r_connectAvailableFareList.get(position)
						.getFareType();

				List<RChild> r_check_childs = r_connectAvailableFareList.get(
						position).getChildList();
				List<RInfant> r_check_infants = r_connectAvailableFareList.get(
						position).getInfantList();

				if (r_check_childs != null) {
					direct_child_fare = r_connect_child_list.get(position).grossAmount;
				}

				if (r_check_infants != null) {
					direct_infant_fare = r_connect_infant_list.get(position).grossAmount;
				}

				/* For Connecting Flight Fare */
				conect_airlineCode = r_connectingList.get(pos_connect)
						.getAirlineCode();
				String departureTim_con = r_connectingList.get(pos_connect)
						.getDepartureDateTime();
				String arrivalTim_con = r_connectingList.get(pos_connect)
						.getArrivalDateTime();
				conect_duration = r_connectingList.get(pos_connect)
						.getDuration();
				conect_departureTime = departureTim_con.substring(11, 16);
				conect_arrivalTime = arrivalTim_con.substring(11, 16);
				conect_currencyCode = r_connectingList.get(pos_connect)
						.getCurrencyCode();
				conect_flightID = r_connectingList.get(pos_connect)
						.getFlightId();
				conect_classCode = r_connectAvailableFareList.get(pos_connect)
						.getClassCode();
				conect_fare = r_connectAvailableFareList.get(pos_connect)
						.getBasicAmount();
				conect_gross_fare = r_connectAvailableFareList.get(pos_connect)
						.getGrossAmount();
				conect_taxAmount = r_connectAvailableFareList.get(pos_connect)
						.getTotalTaxAmount();
				conect_fare_type = r_connectAvailableFareList.get(pos_connect)
						.getFareType();
				
				
				List<RChild> check_child_con = r_connectAvailableFareList.get(
						pos_connect).getChildList();
				List<RInfant> check_infant_con = r_connectAvailableFareList
						.get(pos_connect).getInfantList();

				if (check_child_con != null) {
					conect_child_fare = r_connect_child_list.get(pos_connect).grossAmount;
				}

				if (check_infant_con != null) {

					conect_infant_fare = r_connect_infant_list.get(pos_connect).grossAmount;
				}
			}
		}

	}

	/********************************* GetFlightTax Service Start *******************************/
	class GetTax extends AsyncTask<Void, Void, JSONObject> {

		/**
		 * These names shadow the adapter fields of the same names inside the task. The task's
		 * values are fixed at construction, and later row loads do not change them.
		 */
		String userTrackID, flightID, classCode, airlineCode, fare;
		int flag_tax;
		String flight_type;

		String direct_flightID, direct_classCode, direct_airlineCode,
				direct_fare;

		String conect_flightID, conect_classCode, conect_airlineCode,
				conect_fare;
		/**
		 * Only the connecting constructor sets direct_gross_fare and conect_gross_fare, and only
		 * the direct constructor sets gross_fare; the other group stays null.
		 */
		String gross_fare, direct_gross_fare, conect_gross_fare;

		/**
		 * Direct request: one flight's id, class, airline, base fare and gross fare.
		 */
		public GetTax(String userTrackID, String flightID, String classCode,
				String airlineCode, String fare, int flag_tax,
				String gross_fare, String flight_type) {

			this.userTrackID = userTrackID;
			this.flightID = flightID;
			this.classCode = classCode;
			this.airlineCode = airlineCode;
			this.fare = fare;
			this.flag_tax = flag_tax;
			this.flight_type = flight_type;
			this.gross_fare = gross_fare;
		}

		/**
		 * Connecting request: the first leg and then the second, each with id, class, airline,
		 * base fare and gross fare.
		 */
		public GetTax(String userTrackID, String direct_flightID,
				String direct_classCode, String direct_airlineCode,
				String direct_fare, int flag_tax, String direct_gross_fare,
				String conect_flightID, String conect_classCode,
				String conect_airlineCode, String conect_fare,
				String conect_gross_fare, String flight_type) {

			this.userTrackID = userTrackID;
			this.direct_flightID = direct_flightID;
			this.direct_classCode = direct_classCode;
			this.direct_airlineCode = direct_airlineCode;
			this.direct_fare = direct_fare;
			this.flag_tax = flag_tax;
			this.direct_gross_fare = direct_gross_fare;
			this.conect_flightID = conect_flightID;
			this.conect_classCode = conect_classCode;
			this.conect_airlineCode = conect_airlineCode;
			this.conect_fare = conect_fare;
			this.flight_type = flight_type;
			this.conect_gross_fare = conect_gross_fare;

		}

		/**
		 * Shows a modal wait dialog on the UI thread before the request starts. Back cannot cancel
		 * it, so it stays up until onPostExecute dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Please wait...");
			pd.setIndeterminate(false);
			pd.setCancelable(false);
			pd.show();
		}

		/**
		 * Runs off the UI thread. It builds the POST form and returns the parsed reply, which
		 * onPostExecute then receives on the UI thread.
		 */
		@Override
		protected JSONObject doInBackground(Void... params) {
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();
			// A connecting request sends the first leg under the plain names and the second under
			// r_ names, with flight_type telling the two kinds apart.
			if (flight_type.equals("connect")) {
				connect_flight = 1;
				nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
				nvp.add(new BasicNameValuePair("FlightId", direct_flightID));
				nvp.add(new BasicNameValuePair("ClassCode", direct_classCode));
				nvp.add(new BasicNameValuePair("AirlineCode", direct_airlineCode));
				// ETicketFlag is sent as "1" for each leg.
				nvp.add(new BasicNameValuePair("ETicketFlag", "1"));
				nvp.add(new BasicNameValuePair("BasicAmount", direct_fare));

				/**************** Parameters of the connecting segment ********************/
				nvp.add(new BasicNameValuePair("flight_type", flight_type));
				nvp.add(new BasicNameValuePair("r_FlightId", conect_flightID));
				nvp.add(new BasicNameValuePair("r_ClassCode", conect_classCode));
				nvp.add(new BasicNameValuePair("r_AirlineCode",
						conect_airlineCode));
				nvp.add(new BasicNameValuePair("r_ETicketFlag", "1"));
				nvp.add(new BasicNameValuePair("r_BasicAmount", conect_fare));

			} else {
				connect_flight = 0;
				nvp.add(new BasicNameValuePair("flight_type", flight_type));
				nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
				nvp.add(new BasicNameValuePair("FlightId", flightID));
				nvp.add(new BasicNameValuePair("ClassCode", classCode));
				nvp.add(new BasicNameValuePair("AirlineCode", airlineCode));
				nvp.add(new BasicNameValuePair("ETicketFlag", "1"));
				nvp.add(new BasicNameValuePair("BasicAmount", fare));
			}

			JSONObject json = jsonParser.makeHttpRequest("https://flights.example/mobile/air.php?do=GetTax",
					"POST", nvp);
			Log.d("GetTax Json", json.toString());
			return json;
		}

		/**
		 * Saves the raw reply, closes the dialog, rebuilds the fare break-up and meal lists from
		 * the reply, and then opens PassengerDetailsActivity. A status other than "1" shows an
		 * alert instead, and a parse error in the main block is printed and stops before
		 * navigation.
		 */
		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);

			CommonUtility.printTaxFile(context, json.toString());
			if (pd.isShowing()) {
				pd.dismiss();
			}

			String responseStatus = null;
			// grossAmount ends as the adult gross of the last segment, or as the sum of the first
			// two for a connecting request. c_grossAmount and i_grossAmount add up every segment's
			// child and infant gross.
			int grossAmount = 0,c_grossAmount = 0,i_grossAmount = 0;

			int basicAmount, equavalentFare;
			int totalTaxAmount, transactionFee, serviceCharge;
			String commission;

			/* drop the data of a previous request */
			indianAdultMealList.clear();
			indianChildMealList.clear();
			fareBreakUpDetailsArrayList.clear();
			childFareBreakUpDetailsArrayList.clear();
			infantFareBreakUpDetailsArrayList.clear();
			// A missing status leaves responseStatus null, which the check below treats as
			// failure.
			try {
				responseStatus = json.getString("ResponseStatus");
				// The task's userTrackID is replaced by the reply's value, and that value is the
				// one passed to the next screen.
				userTrackID = json.getString("UserTrackId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if ("1".equals(responseStatus)) {

				try {
					ArrayList<FlightGetTaxResponseModel.TaxResFlightSegment> taxResFlightSegmentModels = new ArrayList<FlightGetTaxResponseModel.TaxResFlightSegment>();

					JSONObject jsonTaxOutput = json.getJSONObject("TaxOutput");
					// getInt throws if the flag is missing or not a number, which sends control to
					// the outer catch.
					int baggage_meal_flag = jsonTaxOutput.getInt("BaggageAndMealsFlag");
					JSONArray taxResFlightSegment = jsonTaxOutput.getJSONArray("TaxResFlightSegments");

					// Each segment adds one adult break-up, and adds a child or infant break-up
					// only when that tax is present.
					for (int i = 0; i < taxResFlightSegment.length(); i++) {
						JSONObject jsonObject = taxResFlightSegment
								.getJSONObject(i);
						
						String flightId = jsonObject.getString("FlightId");

						/* Adult tax */
						JSONObject adultTax = jsonObject.getJSONObject("AdultTax");
						JSONObject fareBreakUpDetails = adultTax
								.getJSONObject("FareBreakUpDetails");
						// Overwritten by every segment, so a direct reply leaves the last
						// segment's adult gross here.
						connect_gross_fare = String.valueOf(fareBreakUpDetails.getInt("GrossAmount"));
						/* Adult Fare Break Up Details */
						
						String basicCurrencyCode = fareBreakUpDetails.getString("BasicCurrencyCode");
						String currency_Code = fareBreakUpDetails.getString("CurrencyCode");
						basicAmount = fareBreakUpDetails.getInt("BasicAmount");
						equavalentFare = fareBreakUpDetails.getInt("EquivalentFare");
						FlightGetTaxResponseModel.FareBreakUpDetails fareBreakUpDetailsModel = new FlightGetTaxResponseModel.FareBreakUpDetails();
						fareBreakUpDetailsModel.setBasicCurrencyCode(basicCurrencyCode);
						fareBreakUpDetailsModel.setCurrencyCode(currency_Code);
						fareBreakUpDetailsModel.setBasicAmount(basicAmount);
						fareBreakUpDetailsModel.setEquivalentFare(equavalentFare);

						/* Pass Data to Adult Tax Model Class */
						FlightGetTaxResponseModel.AdultTax adultTaxModel = new FlightGetTaxResponseModel.AdultTax();
						adultTaxModel.setFareBreakUpDetails(fareBreakUpDetailsModel);

						FlightGetTaxResponseModel.TaxResFlightSegment taxResFlightSegmentModel = new FlightGetTaxResponseModel.TaxResFlightSegment();
						taxResFlightSegmentModel.setFlightId(flightId);
						taxResFlightSegmentModel.setAdultTax(adultTaxModel);
						taxResFlightSegmentModels.add(taxResFlightSegmentModel);

						JSONArray taxDetails = fareBreakUpDetails.getJSONArray("TaxDetails");

						for (int j = 0; j < taxDetails.length(); j++) {

							JSONObject taxDetail = taxDetails.getJSONObject(j);

							String description = taxDetail.getString("Description");
							int amount = taxDetail.getInt("Amount");
							/* Adult Tax Details */
							FlightGetTaxResponseModel.TaxDetail taxDetailsModel = new FlightGetTaxResponseModel.TaxDetail();
							taxDetailsModel.setDescription(description);
							taxDetailsModel.setAmount(amount);
						}

						 totalTaxAmount = fareBreakUpDetails.getInt("TotalTaxAmount");
						 transactionFee = fareBreakUpDetails.getInt("TransactionFee");
						 serviceCharge = fareBreakUpDetails.getInt("ServiceCharge");
						 grossAmount = fareBreakUpDetails.getInt("GrossAmount");
						 commission = fareBreakUpDetails.getString("Commission");
						 
						fareBreakUpDetailsModel.setTotalTaxAmount(totalTaxAmount);
						fareBreakUpDetailsModel.setTransactionFee(transactionFee);
						fareBreakUpDetailsModel.setServiceCharge(serviceCharge);
						fareBreakUpDetailsModel.setGrossAmount(grossAmount);
						fareBreakUpDetailsModel.setCommission(commission);
						
						/* Adult Fare Data Add Object in List */
						fareBreakUpDetailsArrayList.add(fareBreakUpDetailsModel);

						/*******************************************************************************
						 * Child tax, when the response has one
						 ******************************************************************************/

						String chldTax = jsonObject.getString("ChildTax");
						// With org.json, a JSON null read through getString comes back as the text
						// "null", which is what the checks below test for. A missing key throws
						// instead.
						String infntTax = jsonObject.getString("InfantTax");
						if (!chldTax.equals("null")) {

								JSONObject childTax = jsonObject.getJSONObject("ChildTax");
								JSONObject c_fareBreakUpDetails = childTax.getJSONObject("FareBreakUpDetails");
									// Child gross of this segment. Like connect_gross_fare, it
									// ends as the last segment's value.
									connect_child_fare = String.valueOf(c_fareBreakUpDetails.getInt("GrossAmount"));
									/* Child Fare Break Up Details */
									String c_basicCurrencyCode = c_fareBreakUpDetails.getString("BasicCurrencyCode");
									String c_currency_Code = c_fareBreakUpDetails.getString("CurrencyCode");
									int c_basicAmont = c_fareBreakUpDetails.getInt("BasicAmount");
									int c_equavalentFare = c_fareBreakUpDetails.getInt("EquivalentFare");
									
								FlightGetTaxResponseModel.ChildFareBreakUpDetails childFareBreakUpDetails = new FlightGetTaxResponseModel.ChildFareBreakUpDetails();
								childFareBreakUpDetails.setC_basicCurrencyCode(c_basicCurrencyCode);
								childFareBreakUpDetails.setC_currencyCode(c_currency_Code);
								childFareBreakUpDetails.setC_basicAmount(c_basicAmont);
								childFareBreakUpDetails.setC_equivalentFare(c_equavalentFare);
								

								/* Pass Data to Child Tax Model Class */
								FlightGetTaxResponseModel.ChildTax childTaxModel = new FlightGetTaxResponseModel.ChildTax();
								childTaxModel.setChildFareBreakUpDetails(childFareBreakUpDetails);

								JSONArray c_taxDetails = c_fareBreakUpDetails.getJSONArray("TaxDetails");
								for (int j = 0; j < c_taxDetails.length(); j++) {
									JSONObject taxDetail = c_taxDetails.getJSONObject(j);
									String c_description = taxDetail.getString("Description");
									int c_amount = taxDetail.getInt("Amount");

									FlightGetTaxResponseModel.CtaxDetail ctaxDetailModel = new FlightGetTaxResponseModel.CtaxDetail();
									ctaxDetailModel.setC_description(c_description);
									ctaxDetailModel.setC_amount(c_amount);
								}
								
								 int c_totalTaxAmount = c_fareBreakUpDetails.getInt("TotalTaxAmount");
									 int c_transactionFee = c_fareBreakUpDetails.getInt("TransactionFee");
									 int c_serviceCharge = c_fareBreakUpDetails.getInt("ServiceCharge");
								 // c_grossAmount sums the child tax of every segment, and stays 0
								 // when none had one.
								 c_grossAmount += c_fareBreakUpDetails.getInt("GrossAmount");
									 String c_commission = c_fareBreakUpDetails.getString("Commission");
									 
									 childFareBreakUpDetails.setC_totalTaxAmount(c_totalTaxAmount);
									 childFareBreakUpDetails.setC_transactionFee(c_transactionFee);
									 childFareBreakUpDetails.setC_serviceCharge(c_serviceCharge);
									 // The per-segment gross is stored on the model, while
									 // c_grossAmount above keeps the running total.
									 childFareBreakUpDetails.setC_grossAmount(c_fareBreakUpDetails.getInt("GrossAmount"));
									 childFareBreakUpDetails.setC_commission(c_commission);
								 
									 childFareBreakUpDetailsArrayList.add(childFareBreakUpDetails);
								 
						}

						/*******************************************************************************
						 * Infant tax, when the response has one
						 ******************************************************************************/

						if (!infntTax.equals("null")) {

								JSONObject infantTax = jsonObject.getJSONObject("InfantTax");
								JSONObject i_fareBreakUpDetails = infantTax.getJSONObject("FareBreakUpDetails");
								// Infant gross of this segment, also ending as the last segment's
								// value.
								connect_infant_fare = String.valueOf(i_fareBreakUpDetails.getInt("GrossAmount"));
								/* Infant Fare Break Up Details */
								String i_basicCurrencyCode = i_fareBreakUpDetails.getString("BasicCurrencyCode");
								String i_currency_Code = i_fareBreakUpDetails.getString("CurrencyCode");
								int i_basicAmont = i_fareBreakUpDetails.getInt("BasicAmount");
								int i_equavalentFare = i_fareBreakUpDetails.getInt("EquivalentFare");
								

								FlightGetTaxResponseModel.InfantFareBreakUpDetails infantFareBreakUpDetails = new FlightGetTaxResponseModel.InfantFareBreakUpDetails();
								infantFareBreakUpDetails.setI_basicCurrencyCode(i_basicCurrencyCode);
								infantFareBreakUpDetails.setI_currencyCode(i_currency_Code);
								infantFareBreakUpDetails.setI_basicAmount(i_basicAmont);
								infantFareBreakUpDetails.setI_equivalentFare(i_equavalentFare);

								/* Pass Data to Infant Tax Model Class */
								FlightGetTaxResponseModel.InfantTax infantTaxModel = new FlightGetTaxResponseModel.InfantTax();
								infantTaxModel.setInfantFareBreakUpDetails(infantFareBreakUpDetails);

								JSONArray i_taxDetails = i_fareBreakUpDetails.getJSONArray("TaxDetails");
								for (int j = 0; j < i_taxDetails.length(); j++) {
									JSONObject taxDetail = i_taxDetails.getJSONObject(j);
									String c_description = taxDetail.getString("Description");
									int c_amount = taxDetail.getInt("Amount");

									FlightGetTaxResponseModel.CtaxDetail ctaxDetailModel = new FlightGetTaxResponseModel.CtaxDetail();
									ctaxDetailModel.setC_description(c_description);
									ctaxDetailModel.setC_amount(c_amount);
								}
								
								
								  int i_totalTaxAmount = i_fareBreakUpDetails.getInt("TotalTaxAmount");
									 int i_transactionFee = i_fareBreakUpDetails.getInt("TransactionFee");
									 int i_serviceCharge = i_fareBreakUpDetails.getInt("ServiceCharge");
								// i_grossAmount sums the infant tax of every segment, and stays 0
								// when none had one.
								i_grossAmount += i_fareBreakUpDetails.getInt("GrossAmount");
									 String i_commission = i_fareBreakUpDetails.getString("Commission");
									 
									 infantFareBreakUpDetails.setI_totalTaxAmount(i_totalTaxAmount);
									 infantFareBreakUpDetails.setI_transactionFee(i_transactionFee);
									 infantFareBreakUpDetails.setI_serviceCharge(i_serviceCharge);
									 infantFareBreakUpDetails.setI_grossAmount(i_fareBreakUpDetails.getInt("GrossAmount"));
									 infantFareBreakUpDetails.setI_commission(i_commission);
									 
									 infantFareBreakUpDetailsArrayList.add(infantFareBreakUpDetails);
								 

						}
						
						/* Baggages and Meals of the segment */
						String baggages = jsonObject.getString("Baggages");
						// Baggage and meal values are kept as raw text on the segment model.
						String meals = jsonObject.getString("Meals");
						
						taxResFlightSegmentModel.setBaggages(baggages);
						taxResFlightSegmentModel.setMeals(meals);
						
					}

					// Required-field settings for each passenger type are read as text.
					// getJSONObject throws if a group is missing, which ends the parse.
					JSONObject requiredField = jsonTaxOutput.getJSONObject("RequiredFields");

					/* Adult Required Fields */
					JSONObject adultRequiredField = requiredField
							.getJSONObject("AdultReqFields");
					String adultAge = adultRequiredField.getString("Age");
					String adultIdProof = adultRequiredField
							.getString("IdProof");
					String adultPassportNumber = adultRequiredField
							.getString("PassportNumber");
					String adultGender = adultRequiredField
							.getString("Gender");
					String adultDOB = adultRequiredField
							.getString("DateOfBirth");
					String adultPassportExpiryDate = adultRequiredField
							.getString("PassportExpiryDate");
					String adultPassportIssuingCountry = adultRequiredField
							.getString("PassportIssuingCountry");
					String adultNationality = adultRequiredField
							.getString("Nationality");

					/* Child Required Fields */
					JSONObject childRequiredField = requiredField
							.getJSONObject("ChildReqFields");
					String childAge = childRequiredField.getString("Age");
					String childIdProof = childRequiredField
							.getString("IdProof");
					String childPassportNumber = childRequiredField
							.getString("PassportNumber");
					String childGender = childRequiredField
							.getString("Gender");
					String childDOB = childRequiredField
							.getString("DateOfBirth");
					String childPassportExpiryDate = childRequiredField
							.getString("PassportExpiryDate");
					String childPassportIssuingCountry = childRequiredField
							.getString("PassportIssuingCountry");
					String childNationality = childRequiredField
							.getString("Nationality");

					/* Infant Required Fields */
					JSONObject infantRequiredField = requiredField
							.getJSONObject("InfantReqFields");
					String infantAge = infantRequiredField.getString("Age");
					String infantIdProof = infantRequiredField
							.getString("IdProof");
					String infantPassportNumber = infantRequiredField
							.getString("PassportNumber");
					String infantGender = infantRequiredField
							.getString("Gender");
					String infantDOB = infantRequiredField
							.getString("DateOfBirth");
					String infantPassportExpiryDate = infantRequiredField
							.getString("PassportExpiryDate");
					String infantPassportIssuingCountry = infantRequiredField
							.getString("PassportIssuingCountry");
					String infantNationality = infantRequiredField
							.getString("Nationality");
					
					/********************** Meals: adult and child meal lists ***************/
					
					String baggeges_root = jsonTaxOutput.getString("Baggages");
					String meal_root = jsonTaxOutput.getString("Meals");
					
					if((meal_root != null) && (meal_root != "null")){

						// getJSONObject throws if Meals is not an object, and that ends the whole
						// parse before navigation.
						JSONObject mealObject = jsonTaxOutput.getJSONObject("Meals");
						// optJSONArray yields null when AdultMeals is absent or not an array, and
						// the adult list then stays empty.
						JSONArray adultMealArray = mealObject.optJSONArray("AdultMeals");
						
						if(adultMealArray != null && adultMealArray.length() > 0){

							for(int adultMeal = 0;adultMeal < adultMealArray.length();adultMeal++){

								JSONObject adultMealObject = adultMealArray.getJSONObject(adultMeal);
								String meal_code = adultMealObject.getString("MealCode");
								String meal_description = adultMealObject.getString("MealDescription");
								String meal_amount = adultMealObject.getString("MealAmount");
								
								indianAdultMeal = new IndianAdultMeal();
								indianAdultMeal.adult_meal_amount = meal_amount;
								indianAdultMeal.adult_meal_code = meal_code;
								indianAdultMeal.adult_meal_description = meal_description;
								indianAdultMealList.add(indianAdultMeal);
							}

						}

						// Child meals are read only when the session records at least one child.
						if(child_count > 0)
						
						{

							String child_meal = mealObject.optString("ChildMeals");


							// A JSON null ChildMeals reads as "null" and is skipped.
							if((child_meal != null) && !child_meal.equals("null")){

								JSONArray childMealArray = mealObject.getJSONArray("ChildMeals");

								for(int childMeal = 0;childMeal < childMealArray.length();childMeal++){

									JSONObject childMealObject = childMealArray.getJSONObject(childMeal);

									String meal_code = childMealObject.getString("MealCode");
									String meal_description = childMealObject.getString("MealDescription");
									String meal_amount = childMealObject.getString("MealAmount");

									indianChildMeal = new IndianChildMeal();
									indianChildMeal.child_meal_code = meal_code;
									 indianChildMeal.child_meal_amount = meal_amount;
									 indianChildMeal.child_meal_description = meal_description;

									 indianChildMealList.add(indianChildMeal);

								}
							}

						}

					}
					
					String specialServices_root = jsonTaxOutput.getString("SpecialServices");
					
					/* Pass AdultRequiredFields Data to Model Class */

					FlightGetTaxResponseModel.AdultReqFields adultReqFieldsModel = new FlightGetTaxResponseModel.AdultReqFields();
					adultReqFieldsModel.setAge(adultAge);
					adultReqFieldsModel.setIdProof(adultIdProof);
					adultReqFieldsModel.setPassportNumber(adultPassportNumber);
					adultReqFieldsModel.setGender(adultGender);
					adultReqFieldsModel.setDateOfBirth(adultDOB);
					adultReqFieldsModel
							.setPassportExpiryDate(adultPassportExpiryDate);
					adultReqFieldsModel
							.setPassportIssuingCountry(adultPassportIssuingCountry);
					adultReqFieldsModel.setNationality(adultNationality);

					/* Pass ChildRequiredFields Data to Model Class */
					FlightGetTaxResponseModel.ChildReqFields childReqFieldsModel = new FlightGetTaxResponseModel.ChildReqFields();
					childReqFieldsModel.setAge(childAge);
					childReqFieldsModel.setIdProof(childIdProof);
					childReqFieldsModel.setPassportNumber(childPassportNumber);
					childReqFieldsModel.setGender(childGender);
					childReqFieldsModel.setDateOfBirth(childDOB);
					childReqFieldsModel
							.setPassportExpiryDate(childPassportExpiryDate);
					childReqFieldsModel
							.setPassportIssuingCountry(childPassportIssuingCountry);
					childReqFieldsModel.setNationality(childNationality);

					/* Pass InfantRequiredFields Data to Model Class */
					FlightGetTaxResponseModel.InfantReqFields infantReqFieldsModel = new FlightGetTaxResponseModel.InfantReqFields();
					infantReqFieldsModel.setAge(infantAge);
					infantReqFieldsModel.setIdProof(infantIdProof);
					infantReqFieldsModel
							.setPassportNumber(infantPassportNumber);
					infantReqFieldsModel.setGender(infantGender);
					infantReqFieldsModel.setDateOfBirth(infantDOB);
					infantReqFieldsModel
							.setPassportExpiryDate(infantPassportExpiryDate);
					infantReqFieldsModel
							.setPassportIssuingCountry(infantPassportIssuingCountry);
					infantReqFieldsModel.setNationality(infantNationality);

					/* Pass Required Fields Data to Model Class */
					FlightGetTaxResponseModel.RequiredFields requiredFieldsModel = new FlightGetTaxResponseModel.RequiredFields();
					requiredFieldsModel.setAdultReqFields(adultReqFieldsModel);
					requiredFieldsModel.setChildReqFields(childReqFieldsModel);
					requiredFieldsModel.setInfantReqFields(infantReqFieldsModel);

					/* Pass Tax Output Data to Model Class */
					FlightGetTaxResponseModel.TaxOutput taxOutputModel = new FlightGetTaxResponseModel.TaxOutput();
					
					taxOutputModel.setBaggageAndMealsFlag(baggage_meal_flag);
					taxOutputModel.setBaggages(baggeges_root);
					taxOutputModel.setMeals(meal_root);
					taxOutputModel.setRequiredFields(specialServices_root);
					
					taxOutputModel.setTaxResFlightSegments(taxResFlightSegmentModels);
					
					// The branch follows the list this adapter shows, outbound or return.
					int return_flight = return_connecting_flight;
					
					/* Calculate Connect Flight Both Fare */
					if(flight_type.equals("connect")){
						
						// A connecting reply must carry at least two segments. The fare used is
						// the sum of their adult gross amounts, so 4000 + 3500 gives 7500, which
						// also replaces connect_gross_fare.
						int direct_fare = fareBreakUpDetailsArrayList.get(0).getGrossAmount();
						int connect_fare = fareBreakUpDetailsArrayList.get(1).getGrossAmount();
						 grossAmount = (direct_fare + connect_fare);
						 try {
								connect_gross_fare = String.valueOf(direct_fare + connect_fare);
							} catch (Exception e) {
							}
					}
					// Not 1 leads to the outbound-style hand-off with a one-way session record. 1
					// leads to the return-trip hand-off.
					if (return_flight != 1) 
					{

						/* Send Data to Passenger Details Class Activity */
						Intent i = new Intent(context,PassengerDetailsActivity.class);
						
						// The caller's flight list is passed along with the selection.
						i.putExtra("flightModelArrayList", flightModelArrayList);
						// Inside GetTax, fare, flightID, classCode and airlineCode are the task's
						// own fields, set only by the direct constructor. departureTime,
						// currencyCode, duration and arrivalTime are adapter fields holding the
						// last loaded row. A connecting pick hands on its first leg, the fare of
						// both legs and the arrival of the second.
						if (flight_type.equals("connect")) {
							fare = String.valueOf(Integer.parseInt(direct_fare) + Integer.parseInt(conect_fare));
							flightID = direct_flightID;
							classCode = direct_classCode;
							departureTime = direct_departureTime;
							currencyCode = direct_currencyCode;
							duration = direct_duration + " " + conect_duration;
							arrivalTime = conect_arrivalTime;
						}
						i.putExtra("fare", fare);
						i.putExtra("user_track_id", userTrackID);
						i.putExtra("departure_time", departureTime);
						i.putExtra("currency_code", currencyCode);
						i.putExtra("flight_id", flightID);
						i.putExtra("class_code", classCode);
						// gross_fare, child_fare and infant_fare go as int extras, while fare goes
						// as a String.
						i.putExtra("gross_fare", grossAmount);
						
						i.putExtra("child_fare", c_grossAmount);
						i.putExtra("infant_fare", i_grossAmount);
						
						if (flight_type.equals("connect"))
							airlineCode = direct_airlineCode;
						i.putExtra("airline_code", airlineCode);
						i.putExtra("duration", duration);
						i.putExtra("arrivalTime", arrivalTime);

						i.putExtra("flag_tax", flag_tax);
						// return_flight here is the local copy of return_connecting_flight.
						i.putExtra("return_flight", return_flight);

						// Custom enter and exit animations for the next screen, passed along with
						// startActivity.
						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context,R.anim.screen_one, R.anim.screen_two).toBundle();

						/* Store the selected flight in the one way session */

						oneWayFlightDetailsModelList.clear();
						
						// The list only holds the latest selection, and the same model is written
						// to the one-way session under one_way_d_session.
						oneWayFlightDetailsModel = new OneWayFlightDetailsModel();
						oneWayFlightDetailsModel.fare = fare;
						oneWayFlightDetailsModel.userTrackID = userTrackID;
						oneWayFlightDetailsModel.departureTime = departureTime;
						oneWayFlightDetailsModel.currencyCode = currencyCode;
						oneWayFlightDetailsModel.flightID = flightID;
						oneWayFlightDetailsModel.classCode = classCode;
						oneWayFlightDetailsModel.grossAmount = grossAmount + "";
						oneWayFlightDetailsModel.airlineCode = airlineCode;
						oneWayFlightDetailsModel.duration = duration;
						oneWayFlightDetailsModel.arrivalTime = arrivalTime;

						oneWayFlightDetailsModelList.add(oneWayFlightDetailsModel);

						oneWayIndianFlightSession.setPreferences(context,"one_way_d_session",oneWayFlightDetailsModel);

						context.startActivity(i, bndlanimation);

					} else {
						
						// Refreshed from the result screen's shared list before the hand-off.
						flightReturnModelList = FlightSearchResultActivity.flightReturnModelList;

						/* Send Data to Passenger Details Class Activity */
						Intent i = new Intent(context,PassengerDetailsActivity.class);
						i.putExtra("flightModelArrayList", flightModelArrayList);
						
						// Ids, class codes and fares here come from the task. Departure, currency,
						// duration and arrival come from adapter fields of the last loaded row.
						if(flight_type.equals("direct")){
							i.putExtra("fare", fare);
							i.putExtra("user_track_id",userTrackID);
							i.putExtra("departure_time",departureTime);
							i.putExtra("currency_code",currencyCode);
							i.putExtra("flight_id", flightID);
							i.putExtra("class_code",classCode);
							i.putExtra("gross_fare",grossAmount);
							
							i.putExtra("child_fare", c_grossAmount);
							i.putExtra("infant_fare", i_grossAmount);
							
							if (flight_type.equals("connect"))
								airlineCode = direct_airlineCode;
							i.putExtra("airline_code",airlineCode);
							i.putExtra("duration", duration);
							i.putExtra("arrivalTime",arrivalTime);
							i.putExtra("flag_tax", flag_tax);
						}else{
							// A return connecting selection hands on its first leg, the fare of
							// both legs, the joined duration and the arrival of the second.
							i.putExtra("fare", String.valueOf(Integer.parseInt(direct_fare) + Integer.parseInt(conect_fare)));
							i.putExtra("departure_time",direct_departureTime);
							i.putExtra("currency_code",direct_currencyCode);
							i.putExtra("flight_id", direct_flightID);
							i.putExtra("class_code", direct_classCode);
							i.putExtra("user_track_id",userTrackID);

							try {
								// By now connect_gross_fare holds the summed adult gross of both
								// legs. Text that is not a whole number sends 0 instead.
								i.putExtra("gross_fare",Integer.valueOf(connect_gross_fare));
							} catch (NumberFormatException ex) {
								i.putExtra("gross_fare",0);
							}
							try {
								i.putExtra("child_fare", c_grossAmount);
							} catch (NumberFormatException ex) {
								i.putExtra("child_fare",0);
							}
							try {
								i.putExtra("infant_fare", i_grossAmount);
							} catch (NumberFormatException ex) {
								i.putExtra("infant_fare",0);
							}
							i.putExtra("airline_code",direct_airlineCode);
							i.putExtra("duration",direct_duration + " " + conect_duration);
							i.putExtra("arrivalTime",conect_arrivalTime);
							i.putExtra("flag_tax", flag_tax);
						}

						// Unlike the local value that chose this branch, this return_flight is
						// read from FlightSearchResultActivity.
						i.putExtra("return_flight",FlightSearchResultActivity.return_flight);
						
						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context,R.anim.screen_one, R.anim.screen_two).toBundle();
						context.startActivity(i, bndlanimation);
					}
				} catch (Exception e) {
					// Any parse or launch error lands here. The dialog is already closed and no
					// screen opens.
					e.printStackTrace();
				}
			} else {
				// Any status other than "1", including a missing one, shows this alert.
				AlertMessage alert = new AlertMessage();
				alert.showAlertDialog(context, "Alert!!","No Data Found", false);
			}
		}
	}
	/********************************* GetFlightTax Service End *******************************/

	static class ViewHolder {
		/**
		 * Holds a row's views, found once at inflation and stored as the row's tag.
		 */
		TextView tvFlightType, tvDeparture, tvArrival, tvDuration, tvFare,tvFareType;
		LinearLayout lnrRoot;

	}

}
