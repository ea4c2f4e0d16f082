/*
 * Drives a car local-use search form with source and destination cities, a trip date, a day count
 * and a pick-up time. City taps seed a local database from a bundled CSV when empty, read the
 * names back and open a list screen for a result; request code 1 fills the source, 2 the
 * destination. The nested SelectDateFragment writes the date into this form through
 * getParentFragment, and list dialogs supply duration and time. Search validates every entry and
 * passes them in one CarStationModel to the car selection screen.
 */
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

public class CarLocalUseFragment extends Fragment implements View.OnClickListener{
    private Calendar calendar;
    /**
     * Set to today in initView and used as the date the picker opens on.
     */
    private int year, month, day;
    private DatePickerDialog datePicker;
    View rootView;
    TextView tvMonthName,tvDayName,tvDayNo, tvTotalDays,tvPickUpTime;
    /**
     * yearDigit, monthNo and monthName are set only by onDateSet; the other trip values are read
     * from the text views when validation passes.
     */
    String dayOfWeek,monthName,dayNo,totalDay,pickTime,sourceCity,destinationCity,yearDigit,monthNo,radiocheck;

    LinearLayout lnrDate,lnrTotalDays,lnrPickUpTime;
    Button btnSearch;
    RadioGroup rdo_grp_day;
    RadioButton selectedRadio;
    /**
     * Indexed by the picker's zero-based month, so month 2 gives "MAR".
     */
    public static final String[] MONTHS =
            {"JAN","FEB", "MAR", "APR", "MAY", "JUN","JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    TextView tvSource;
    TextView tvDestination;
    AlertMessage alert;
    DatabaseAdapter dbAdapter;
    public ArrayList<CityListModel> selectCityList;
    CityListModel cityList;
    CarStationModel carStationModel;
    ArrayList<CityListModel> cityListArrayList, bindCityList;
    CSVFile csvFile;
    List<String[]> cityRows;
    /**
     * Stays 0 until a city field is tapped, then is 1 for source or 2 for destination. getData
     * uses it as the request code and launches nothing while it is 0.
     */
    int checkflag=0;
    ArrayList<CarStationModel>listCarStation;
    Intent intent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_car_local_use, container, false);
        initView();
        return rootView;
    }

    public void initView(){
        btnSearch=(Button)rootView.findViewById(R.id.btnSearch_carLocalUseFragment);
        rdo_grp_day=(RadioGroup)rootView.findViewById(R.id.rdGrp_way_carLocalUseFragment);
        tvSource=(TextView)rootView.findViewById(R.id.tv_source_city_carLocalUseFragment);
        tvDestination=(TextView)rootView.findViewById(R.id.tv_destination_city_carLocalUseFragment);
        lnrDate=(LinearLayout)rootView.findViewById(R.id.lnr_date_carLocalUseFragment);
        lnrTotalDays=(LinearLayout)rootView.findViewById(R.id.lnr_total_day_carLocalUseFragment);
        lnrPickUpTime=(LinearLayout)rootView.findViewById(R.id.lnr_pickUp_time_carLocalUseFragment);
        tvDayNo=(TextView)rootView.findViewById(R.id.tv_dayNo_carLocalUseFragment);
        tvDayName=(TextView)rootView.findViewById(R.id.tv_dayName_carLocalUseFragment);
        tvMonthName=(TextView)rootView.findViewById(R.id.tv_monthName_carLocalUseFragment);
        tvTotalDays=(TextView)rootView.findViewById(R.id.tv_total_days_carLocalUseFragment);
        tvPickUpTime=(TextView)rootView.findViewById(R.id.tv_pick_up_time_carLocalUseFragment);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Opened here because insertData and getData both query it on every city tap.
        dbAdapter=new DatabaseAdapter(getActivity());
        dbAdapter.open();
        // The bundled CSV is parsed once, and every later city tap reuses cityRows.
        InputStream inputStream=getResources().openRawResource(R.raw.citylist);
        csvFile=new CSVFile(inputStream);
        cityRows=csvFile.read();
        cityListArrayList = new ArrayList<CityListModel>();
        selectCityList = new ArrayList<CityListModel>();
        btnSearch.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        tvDestination.setOnClickListener(this);
        lnrDate.setOnClickListener(this);
        lnrTotalDays.setOnClickListener(this);
        lnrPickUpTime.setOnClickListener(this);
        alert=new AlertMessage();
    }

    @Override
    public void onClick(View view) {
        // A separate if, not part of the chain below; a search click is also tested against the
        // other views but matches none of them.
        if (view==btnSearch) {
            validation();
        }
        if (view==tvSource) {
            checkflag = 1;
            insertData();
        }
        else if (view==tvDestination)
        {
            checkflag=2;
            insertData();
        }
        else if (view==lnrDate)
        {

            // The dialog is shown through the child fragment manager, so its getParentFragment
            // returns this form.
            DialogFragment newFragment = new SelectDateFragment();
            newFragment.show(getChildFragmentManager(), "DatePicker");
        }
        else if (view==lnrTotalDays)
        {
            daysAlert();
        }
        else if (view==lnrPickUpTime)
        {
            timeAlert();
        }

    }
    public void insertData()
    {
        for (String[] cityRow:cityRows)
        {
            // Only the first column of each CSV row is taken as the city name.
            cityList=new CityListModel(cityRow[0]);
            cityListArrayList.add(cityList);
        }
        int count = dbAdapter.rowCount();
        // Seeds the table only when it is empty, so later taps read the stored rows instead of
        // inserting the list again.
        if(count<=0) {
            dbAdapter.insertCityList(cityListArrayList);
            Toast.makeText(getActivity(), "Record Inserted", Toast.LENGTH_LONG).show();
        }
        getData();
    }
    public void getData() {
        String data;
        // Each stored name is copied into a fresh CityListModel, so the list handed to the picker
        // carries only the name.
        selectCityList = dbAdapter.getCityLists();
        bindCityList = new ArrayList<CityListModel>();
        for (int i = 0; i < selectCityList.size(); i++) {
            cityList = new CityListModel();
            data = selectCityList.get(i).getCityList();
            cityList.setCityList(data);
            bindCityList.add(cityList);
        }
        // The request code equals checkflag, letting onActivityResult route the answer to the
        // right field.
        if (checkflag==1){
            intent = new Intent(getActivity(), PlaceListActivity.class);
            intent.putExtra("setCityList", bindCityList);
            startActivityForResult(intent, 1);

        }
        else if (checkflag==2){
            intent = new Intent(getActivity(), PlaceListActivity.class);
            intent.putExtra("setCityList", bindCityList);
            startActivityForResult(intent, 2);
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            if(resultCode== Activity.RESULT_OK){
                // The picker returns the chosen name in the "MESSAGE" extra. A cancel leaves the
                // field unchanged and only shows a toast.
                String message=data.getStringExtra("MESSAGE");
                tvSource.setText(message);
            }
            if (resultCode== Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "No Return Data",
                        Toast.LENGTH_LONG).show();
            }
        }

        if(requestCode==2){
            if(resultCode== Activity.RESULT_OK){
                String message=data.getStringExtra("MESSAGE");
                tvDestination.setText(message);
            }
            if (resultCode== Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "No Return Data",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    // Static, so the fragment manager can re-create it; it reaches its form through getParentFragment.
    public static class SelectDateFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Opens on the form's year, month and day. The dialog is stored on the form so
            // setMinimumDate and setMaximumDate can reach it.
            CarLocalUseFragment form=(CarLocalUseFragment)getParentFragment();
            form.datePicker=new DatePickerDialog(getActivity(), this, form.year, form.month, form.day);
            // Sets the earliest selectable date to the current time, so past days cannot be
            // picked.
            form.datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            return form.datePicker;
        }

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            CarLocalUseFragment form=(CarLocalUseFragment)getParentFragment();
            // "EEEE" formats the full weekday name, so a date falling on a Monday shows as
            // "Monday".
            SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
            // Date's year argument counts from 1900
            Date date = new Date(selectedYear - 1900, selectedMonth, selectedDay);
            form.dayOfWeek = simpledateformat.format(date);
            form.monthName=MONTHS[selectedMonth];
            // Converted to one-based: selectedMonth 0 (January) gives "1", while monthName from
            // MONTHS gives "JAN".
            form.monthNo=""+(selectedMonth+1);
            form.yearDigit=""+selectedYear;
            form.tvDayName.setText(form.dayOfWeek);
            form.tvMonthName.setText(form.monthName);
            form.tvDayNo.setText(""+selectedDay);
        }
        /**
         * Works only after onCreateDialog has stored the dialog on the form; until then the form's
         * datePicker is null.
         */
        public void setMinimumDate(Calendar mintime){
            ((CarLocalUseFragment)getParentFragment()).datePicker.getDatePicker().setMinDate(mintime.getTimeInMillis());
        }
        public void setMaximumDate(Calendar maxtime){
            ((CarLocalUseFragment)getParentFragment()).datePicker.getDatePicker().setMaxDate(maxtime.getTimeInMillis());
        }
    }
    public void daysAlert()
    {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Days");
        final ListView days = new ListView(getActivity());
        // Durations of 1 to 10 days, zero-padded to two digits.
        String[] stringArray = new String[] {"01","02","03","04","05","06","07","08","09","10"};
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.days_view,R.id.tv_days,stringArray);
        days.setAdapter(modeAdapter);
        builder.setView(days);
        final Dialog dialog = builder.create();
        dialog.show();
        days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String Selecteditem= parent.getItemAtPosition(position).toString();
                Toast.makeText(getActivity(), Selecteditem, Toast.LENGTH_SHORT).show();
                // The tapped entry's text becomes the duration, which validation requires to be
                // non-empty, and the dialog then closes.
                tvTotalDays.setText(Selecteditem);
                dialog.dismiss();
            }
        });

    }
    public void timeAlert()
    {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Time");
        final ListView timeList = new ListView(getActivity());
        // Hourly pick-up slots from 08:00 AM to 05:00 PM.
        String[] stringArray = new String[] {"08:00 AM","09:00 AM","10:00 AM","11:00 AM",
                "12:00 PM","01:00 PM","02:00 PM","03:00 PM","04:00 PM","05:00 PM"};
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.time_view,R.id.tv_time,stringArray);
        timeList.setAdapter(modeAdapter);
        builder.setView(timeList);
        final Dialog dialog = builder.create();
        dialog.show();
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String Selecteditem = parent.getItemAtPosition(position).toString();
                Toast.makeText(getActivity(), Selecteditem, Toast.LENGTH_SHORT).show();
                // The chosen slot fills the pick-up field that validation checks last.
                tvPickUpTime.setText(Selecteditem);
                dialog.dismiss();
            }
        });
    }


    public void validation()
    {
        // Looked up before the check. When no option is checked, the lookup result is never read,
        // because only the first branch uses it.
        selectedRadio=(RadioButton)rootView.findViewById(rdo_grp_day.getCheckedRadioButtonId());
        // All six entries must be present at once: the checked option, source, destination, trip
        // date, duration and pick-up time.
        if (rdo_grp_day.getCheckedRadioButtonId()!=View.NO_ID&&tvSource.length()!=0&&
                tvDestination.length()!=0&&tvDayNo.length()!=0&&
                tvTotalDays.length()!=0&&tvPickUpTime.length()!=0)
        {
            sourceCity=tvSource.getText().toString();
            destinationCity=tvDestination.getText().toString();
            dayNo=tvDayNo.getText().toString();
            totalDay=tvTotalDays.getText().toString();
            pickTime=tvPickUpTime.getText().toString();
            // Takes the label text of the checked option, not its id.
            radiocheck=selectedRadio.getText().toString();

            // The single model is sent as a one-element list in the "carStation" extra, which the
            // ArrayList overload passes as a Serializable.
            listCarStation = new ArrayList<CarStationModel>();
            carStationModel = new CarStationModel();
            carStationModel.setSourceCity(sourceCity);
            carStationModel.setDestinationCity(destinationCity);
            carStationModel.setDayNo(dayNo);
            carStationModel.setTotalDays(totalDay);
            carStationModel.setPickUpTime(pickTime);
            carStationModel.setRadioChecked(radiocheck);
            carStationModel.setYearDigit(yearDigit);
            carStationModel.setMonthNo(monthNo);
            carStationModel.setMonthName(monthName);
            listCarStation.add(carStationModel);
            Intent intent=new Intent(getActivity(),SelectCarActivity.class);
            intent.putExtra("carStation",listCarStation);
            startActivity(intent);

        }
        else if (rdo_grp_day.getCheckedRadioButtonId()==View.NO_ID)
        {
            // Otherwise the first missing entry, in the order option, source, destination, date,
            // duration, time, decides the one alert shown. For example, with both source and time
            // empty, only the source alert appears.
            alert.showAlertDialog(getActivity(), "Alert!!", "Please select any option first", false);
        }
        else if (tvSource.length()==0)
        {
            alert.showAlertDialog(getActivity(), "Alert!!", "Source should not be blank", false);
        }
        else if (tvDestination.length()==0)
        {
            alert.showAlertDialog(getActivity(), "Alert!!", "Destination should not be blank", false);
        }
        else if (tvDayNo.length()==0)
        {
            alert.showAlertDialog(getActivity(), "Alert!!", "Trip date should not be blank", false);
        }
        else if (tvTotalDays.length()==0)
        {
            alert.showAlertDialog(getActivity(), "Alert!!", "Duration should not be blank", false);
        }
        else if (tvPickUpTime.length()==0)
        {
            alert.showAlertDialog(getActivity(), "Alert!!", "PickUp time should not be blank", false);
        }
    }

    }
