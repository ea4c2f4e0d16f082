package com.ixlarex.app.traveapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.PlaceListActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.SelectCarActivity;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.localdb.CSVFile;
import com.ixlarex.app.traveapp.localdb.DatabaseAdapter;
import com.ixlarex.app.traveapp.model.CarStationModel;
import com.ixlarex.app.traveapp.model.CityListModel;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Trip search form: source and destination city, one-way or round choice, date, number of days and
 * pickup time. A valid form opens SelectCarActivity with a CarStationModel.
 */
public class CarStationFragment extends Fragment implements View.OnClickListener {

    View rootView;
    LinearLayout lnrDate, lnrTotalDays, lnrPickUpTime;
    Button btnSearch;
    TextView tvSource, tvDestination, tvDayNo, tvDayName, tvMonthName, tvTotalDays, tvPickUpTime;
    RadioGroup rdo_grp_ways;
    CarStationModel carStationModel;
    AlertMessage alert;

    ArrayList<CarStationModel> listCarStation;

    private DatePickerDialog datePicker;
    private Calendar calendar;
    private int year, month, day;
    public static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN",
            "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    String dayOfWeek, yearDigit, monthName, dayNo, totalDay, pickTime, radiocheck, sourceCity, destinationCity;
    int monthNo;

    DatabaseAdapter dbAdapter;
    CSVFile csvFile;
    CityListModel cityList;
    ArrayList<CityListModel> cityListArrayList;
    public ArrayList<CityListModel> selectCityList;
    ArrayList<CityListModel> bindCityList;
    int checkflag = 0;
    Intent intent;
    RadioButton selectedRadio;


    List<String[]> cityRows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_car_station, container, false);

        initView();

        return rootView;
    }

    /**
     * Needs rootView already inflated, since every view lookup goes through it. Also opens the
     * database and reads the city CSV once per view creation.
     */
    public void initView() {

        // View reference from xml
        btnSearch = (Button) rootView.findViewById(R.id.btnSearch_carStationFragment);
        tvSource = (TextView) rootView.findViewById(R.id.tv_source_city_carStationFragment);
        tvDestination = (TextView) rootView.findViewById(R.id.tv_destination_city_carStationFragment);
        rdo_grp_ways = (RadioGroup) rootView.findViewById(R.id.rdGrp_way_carStationFragment);
        lnrDate = (LinearLayout) rootView.findViewById(R.id.lnr_date_carStationFragment);
        lnrTotalDays = (LinearLayout) rootView.findViewById(R.id.lnr_total_day_carStationFragment);
        lnrPickUpTime = (LinearLayout) rootView.findViewById(R.id.lnr_pickUp_time_carStationFragment);
        tvDayNo = (TextView) rootView.findViewById(R.id.tv_dayNo_carStationFragment);
        tvDayName = (TextView) rootView.findViewById(R.id.tv_dayName_carStationFragment);
        tvMonthName = (TextView) rootView.findViewById(R.id.tv_monthName_carStationFragment);
        tvTotalDays = (TextView) rootView.findViewById(R.id.tv_total_days_carStationFragment);
        tvPickUpTime = (TextView) rootView.findViewById(R.id.tv_pick_up_time_carStationFragment);

        //Calendar variable assign to get date
        calendar = Calendar.getInstance();
        // Taken once, so the date dialog always opens on the day the view was created. month is
        // 0-based here, as Calendar returns it.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        //Database
        dbAdapter = new DatabaseAdapter(getActivity());
        // Must stay open for rowCount, insertCityList and getCityLists in insertData and getData.
        dbAdapter.open();

        //CSV file Object construction
        InputStream inputStream = getResources().openRawResource(R.raw.citylist);
        csvFile = new CSVFile(inputStream);
        // Parsed rows are kept in cityRows and reused on every city tap, so the raw file is not
        // read again.
        cityRows = csvFile.read();

        //ArrayList Instance
        cityListArrayList = new ArrayList<>();
        selectCityList = new ArrayList<>();

        //Set click on different view
        btnSearch.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        tvDestination.setOnClickListener(this);
        lnrDate.setOnClickListener(this);
        lnrTotalDays.setOnClickListener(this);
        lnrPickUpTime.setOnClickListener(this);

        alert = new AlertMessage();
    }

    @Override
    public void onClick(View v) {
        //When btnSearch is clicked it calls validation() method
        if (v == btnSearch)
            validation();

//      When tvSource Click it displays a list of City.
        else if (v == tvSource) {
            // checkflag picks the request code in getData, and so which field gets the chosen
            // city: 1 for source, 2 for destination.
            checkflag = 1;
            insertData();
        }

//      When tvDestination Click it displays a list of City.
        else if (v == tvDestination) {
            checkflag = 2;
            insertData();
        }

//      When lnrDate click pop up a Calendar View With Data
        else if (v == lnrDate) {
            DialogFragment newFragment = new SelectDateFragment();
            newFragment.show(getChildFragmentManager(), "DatePicker");
        }
//      When lnrTotalDays click pop up a Alert to show Number of days
        else if (v == lnrTotalDays) {
            daysAlert();
        }
//      When lnrPickUpTime click pop up a Alert to show Time List
        else if (v == lnrPickUpTime) {
            timeAlert();
        }
    }

//  End Of onClick() method

    /*Insert data into database*/
    public void insertData() {

//      It read CSV file line by line and insert data into cityListArrayList one by one
        for (String[] cityRow : cityRows) {
            // Only the first column of each CSV row is used, so every row needs at least one
            // column.
            cityList = new CityListModel(cityRow[0]);

            cityListArrayList.add(cityList);

        }
        int count = dbAdapter.rowCount();

//      The data is only inserted when the table has no rows yet
        if (count <= 0) {

//          Insert the data into database
            dbAdapter.insertCityList(cityListArrayList);
//          toast for notify user that the data has been inserted into database
            Toast.makeText(getActivity(), "Record Inserted", Toast.LENGTH_LONG).show();

        }
//      Get data from database
        getData();
    }

//  End of insertData() method

    /*Get data from database*/
    public void getData() {

//      Get data from database
        selectCityList = dbAdapter.getCityLists();

//      bindCityList instance to save database data into bindCityList
        bindCityList = new ArrayList<>();

//      Data save from selectCityList into bindCityList
        for (int i = 0; i < selectCityList.size(); i++) {
            // Each city is copied into a new model before being sent. An ArrayList extra goes
            // through putExtra's Serializable overload, so CityListModel must be serializable.
            cityList = new CityListModel();

            String data = selectCityList.get(i).getCityList();
            cityList.setCityList(data);

//          cityList save into bindCityList
            bindCityList.add(cityList);
        }
//      when tvSource get Click it call with RequestCode 1
        if (checkflag == 1) {

            intent = new Intent(getActivity(), PlaceListActivity.class);

//          set bindCityList ArrayList with key value name "setCityList"
            intent.putExtra("setCityList", bindCityList);

            // Request code 1 must match the source branch in onActivityResult.
            startActivityForResult(intent, 1);
        }

//      when tvDestination get Click it call with RequestCode 2
        else if (checkflag == 2) {

            intent = new Intent(getActivity(), PlaceListActivity.class);

//          set bindCityList ArrayList with key value name "setCityList"
            intent.putExtra("setCityList", bindCityList);

            // Request code 2 must match the destination branch in onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

//  End of getData() method

    /*Return Data to check*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

//      request code to check
        if (requestCode == 1) {

//          resultCode to check
            if (resultCode == Activity.RESULT_OK) {

//              getStringExtra() return data from PlaceListActivity with key name
                String message = data.getStringExtra("MESSAGE");

                // The "MESSAGE" key must be the one PlaceListActivity puts in its result. The
                // Intent is read only on RESULT_OK, because a cancelled result can carry no data.
                tvSource.setText(message);
            }

//          resultCode to check
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "No Return Data", Toast.LENGTH_LONG).show();

            }
        }

//      request code to check
        if (requestCode == 2) {

//          resultCode to check
            if (resultCode == Activity.RESULT_OK) {

//              getStringExtra() return data from PlaceListActivity with key name
                String message = data.getStringExtra("MESSAGE");

                tvDestination.setText(message);
            }

//          resultCode to check
            if (resultCode == Activity.RESULT_CANCELED) {

                Toast.makeText(getActivity(), "No Return Data", Toast.LENGTH_LONG).show();

            }
        }
    }

//  End of onActivityResult() method

//  DialogFragment for Calendar
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * A static class, so the fragment manager can re-create it. It reads the year, month and
         * day fields of its parent fragment and writes that fragment's date fields and views.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            CarStationFragment form = (CarStationFragment) getParentFragment();

//              Create a new instance of DatePickerDialog and return it
            form.datePicker = new DatePickerDialog(getActivity(), this, form.year, form.month, form.day);

            // The one-second margin keeps the minimum just before now, so today stays selectable
            // while earlier days are blocked.
            form.datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

            return form.datePicker;
        }

        /**
         * The parameters are the picked date; the form's year, month and day are not changed. month
         * is 0-based, so it indexes MONTHS directly, and monthNo adds 1 (month 0 gives "JAN" and
         * 1). validation only builds the model when tvDayNo is filled, and only this method fills
         * it, so yearDigit, monthNo and monthName are always set by then.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            CarStationFragment form = (CarStationFragment) getParentFragment();

//          It get Full day name From Date
            SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
            Date date = new Date(year - 1900, month, day);
            form.dayOfWeek = simpledateformat.format(date);

//          It get short month name From Date with a little Help of static constant month Array
            form.monthName = MONTHS[month];

//          It get Month Number From Date
            form.monthNo = month + 1;

//          It get Year Number From Date
            form.yearDigit = year + "";

//          SetText to tvDayName show Day name
            form.tvDayName.setText(form.dayOfWeek);
//          SetText to tvMonthName show Month name
            form.tvMonthName.setText(form.monthName);
//          SetText to tvDayNo show Day number
            form.tvDayNo.setText(day + "");
        }

//      It set Minimum Date
        public void setMinimumDate(Calendar mintime) {
            // Valid only after onCreateDialog has run, because datePicker is assigned there.
            ((CarStationFragment) getParentFragment()).datePicker.getDatePicker().setMinDate(mintime.getTimeInMillis());
        }

//      It set Maximum Date
        public void setMaximumDate(Calendar maxtime) {
            // Same precondition as setMinimumDate: datePicker must already exist.
            ((CarStationFragment) getParentFragment()).datePicker.getDatePicker().setMaxDate(maxtime.getTimeInMillis());
        }

    }
//  End Of SelectDateFragment Class

    /*Day Alert Dialog*/
    public void daysAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Days");

        final ListView daysList = new ListView(getActivity());

        // These zero-padded labels become totalDay exactly as shown.
        String[] stringArray = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10"};

        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.days_view,
                R.id.tv_days,
                stringArray
        );

        daysList.setAdapter(modeAdapter);
        builder.setView(daysList);


        final Dialog dialog = builder.create();

        dialog.show();

        // The dialog has no buttons, so tapping a row both sets the field and closes the dialog.
        // The listener is still attached after show, because a row can only be tapped once the
        // list is on screen.
        daysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String days = parent.getItemAtPosition(position).toString();
                tvTotalDays.setText(days);
                dialog.dismiss();

            }
        });

    }
    //  End Of daysAlert() method

    /*Time Alert Dialog*/
    public void timeAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Time");


        final ListView timeList = new ListView(getActivity());

        // The label text is passed on unchanged as pickTime.
        String[] stringArray = new String[]{"08:00 AM", "09:00 AM", "10:00 AM", "11:00 AM", "12:00 PM", "01:00 PM", "02:00 PM", "03:00 PM", "04:00 PM", "05:00 PM"};

        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.time_view,
                R.id.tv_time,
                stringArray
        );

        timeList.setAdapter(modeAdapter);
        builder.setView(timeList);


        final Dialog dialog = builder.create();

        dialog.show();

        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String time = parent.getItemAtPosition(position).toString();
                tvPickUpTime.setText(time);

                dialog.dismiss();

            }
        });
    }
// End Of TimeAlert() method

    /*Validation of the input fields*/
    public void validation() {

//      To get select radio button id
        selectedRadio = (RadioButton) rootView.findViewById(rdo_grp_ways.getCheckedRadioButtonId());

//      Validation of the radio group and text fields
        if (rdo_grp_ways.getCheckedRadioButtonId() == View.NO_ID || tvSource.length() == 0 || tvDestination.length() == 0
                || tvDayNo.length() == 0 || tvTotalDays.length() == 0
                || tvPickUpTime.length() == 0
                ) {

//          if any of the field is empty
            if (rdo_grp_ways.getCheckedRadioButtonId() == View.NO_ID)

//              AlertMessage class to show AlertMessage to the user
                alert.showAlertDialog(getActivity(), "Alert!!", "Please select any option first", false);

            else if (tvSource.length() == 0)
                alert.showAlertDialog(getActivity(), "Alert!!", "Source should not be blank", false);

            else if (tvDestination.length() == 0)
                alert.showAlertDialog(getActivity(), "Alert!!", "Destination should not be blank", false);

            else if (tvDayNo.length() == 0)
                alert.showAlertDialog(getActivity(), "Alert!!", "Trip date should not be blank", false);

            else if (tvTotalDays.length() == 0)
                alert.showAlertDialog(getActivity(), "Alert!!", "Duration should not be blank", false);

            else if (tvPickUpTime.length() == 0)
                alert.showAlertDialog(getActivity(), "Alert!!", "PickUp time should not be blank", false);
        }
//      All the field is Ok
        else {

//          Get the field values and the radio check
            sourceCity = tvSource.getText().toString();
            // The checks above test the fields in a fixed order, and only the alert for the first
            // empty field is shown.
            destinationCity = tvDestination.getText().toString();
            dayNo = tvDayNo.getText().toString();
            totalDay = tvTotalDays.getText().toString();
            pickTime = tvPickUpTime.getText().toString();
            // selectedRadio is used only in this branch, after the check that an option is
            // selected. findViewById(-1) finds no view, so it would be null otherwise.
            radiocheck = selectedRadio.getText().toString();

//          CarStationModel list creation
            listCarStation = new ArrayList<>();

//          Instantiate the Constructor of CarStationModel class
            carStationModel = new CarStationModel(sourceCity, destinationCity, dayNo, totalDay, pickTime, radiocheck, yearDigit, monthNo + "", monthName);

            // A one-element list is sent, so SelectCarActivity reads the "carStation" extra as a
            // list.
            listCarStation.add(carStationModel);

//          It redirect to SelectCarActivity
            Intent intent = new Intent(getActivity(), SelectCarActivity.class);

//          Send data between two activity
            intent.putExtra("carStation", listCarStation);

            startActivity(intent);


        }
    }
//  End Of Validation() method
}
