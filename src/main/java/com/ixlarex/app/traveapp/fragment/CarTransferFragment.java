/*
 * Collects a car transfer search from the user: a transfer option from a radio group, source and
 * destination cities chosen in PlaceListActivity, a trip date from a date picker dialog, and a
 * duration and pickup time from list dialogs. Every click goes through onClick. A source or
 * destination click turns the first column of each bundled CSV row into city models, seeds the
 * local database when it has no rows, reads the cities back and starts PlaceListActivity with
 * request code 1 or 2. The matching result fills the source or destination text view. The date
 * dialog writes weekday, month and year values straight into this fragment's fields. On search,
 * validation checks the radio group and each required text view and, if all are filled, passes one
 * CarStationModel to SelectCarActivity.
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
import android.widget.Spinner;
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

public class CarTransferFragment extends Fragment implements View.OnClickListener{
    View rootView;
    RadioGroup rdo_grp_trasfer;
    RadioButton selectedRadio;
    Button btnSearch;
    TextView tvSource, tvDestination, tvDayNo, tvDayName, tvMonthName, tvTotalDays, tvPickUpTime;
    LinearLayout lnrDate, lnrTotalDays, lnrPickUpTime;
    public static final String[] MONTHS = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL",
            "AUG", "SEP", "OCT", "NOV", "DEC" };
    /**
     * Only the date dialog's onDateSet sets dayOfWeek, monthName, monthNo and yearDigit, so they
     * stay null until a date is picked; validation sets the others from the text views on a
     * successful search.
     */
    String sourceCity, destinationCity, totalDay, pickTime, dayOfWeek, dayNo, monthName, monthNo, yearDigit, radiocheck;
    AlertMessage alert;
    Spinner spnPickUpPoint;
    /**
     * Set to 1 for a source pick or 2 for a destination pick just before insertData; getData reads
     * it to choose the request code.
     */
    int checkflag=0;

    public ArrayList<CityListModel> selectCityList;
    ArrayList<CityListModel> cityListArrayList;
    CityListModel cityList;
    DatabaseAdapter dbAdapter;
    CSVFile csvFile;
    /**
     * Parsed once in initView, so later city picks reuse these rows instead of reopening the raw
     * resource.
     */
    List<String[]> cityRows;
    ArrayList<CityListModel> bindCityList;
    //Calender
    private DatePickerDialog datePicker;
    private Calendar calendar;
    /**
     * Today's date, captured when the view is created and used as the picker's initial selection.
     */
    private int year, month, day;

    Intent intent;

    CarStationModel carStationModel;
    ArrayList<CarStationModel> listCarStation;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView        = inflater.inflate(R.layout.fragment_car_transfer, container, false);
        initView();
        return rootView;
    }

    //initialize view
    public void initView(){
        btnSearch       = (Button) rootView.findViewById(R.id.btnSearch_carTransferFragment);
        tvSource        = (TextView) rootView.findViewById(R.id.tv_source_city_carTransferFragment);
        tvDestination   = (TextView) rootView.findViewById(R.id.tv_destination_city_carTransferFragment);
        rdo_grp_trasfer = (RadioGroup) rootView.findViewById(R.id.rdGrp_transfer_carTransferFragment);
        lnrDate         = (LinearLayout) rootView.findViewById(R.id.lnr_date_carTransferFragment);
        lnrTotalDays    = (LinearLayout) rootView.findViewById(R.id.lnr_total_day_carTransferFragment);
        lnrPickUpTime   = (LinearLayout) rootView.findViewById(R.id.lnr_pickUp_time_carTransferFragment);
        tvDayNo         = (TextView) rootView.findViewById(R.id.tv_dayNo_carTransferFragment);
        tvDayName       = (TextView) rootView.findViewById(R.id.tv_dayName_carTransferFragment);
        tvMonthName     = (TextView) rootView.findViewById(R.id.tv_monthName_carTransferFragment);
        tvTotalDays     = (TextView) rootView.findViewById(R.id.tv_total_days_carTransferFragment);
        tvPickUpTime    = (TextView) rootView.findViewById(R.id.tv_pick_up_time_carTransferFragment);
        spnPickUpPoint  = (Spinner) rootView.findViewById(R.id.spn_pickUp_fragmentCarTransfer);
        //Calender
        calendar = Calendar.getInstance();
        year     = calendar.get(Calendar.YEAR);
        month    = calendar.get(Calendar.MONTH);
        day      = calendar.get(Calendar.DAY_OF_MONTH);

        // Opened once per view creation and then used by insertData and getData on every city
        // pick.
        dbAdapter       = new DatabaseAdapter(getActivity());
        dbAdapter.open();

        // The whole city list resource is read here, before any click, so insertData can loop over
        // cityRows right away.
        InputStream inputStream = getResources().openRawResource(R.raw.citylist);
        csvFile = new CSVFile(inputStream);
        cityRows = csvFile.read();
        cityListArrayList = new ArrayList<>();
        selectCityList    = new ArrayList<>();

        btnSearch.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        tvDestination.setOnClickListener(this);
        lnrDate.setOnClickListener(this);
        lnrTotalDays.setOnClickListener(this);
        lnrPickUpTime.setOnClickListener(this);
        alert= new AlertMessage();
    }

    //view clicklistener
    @Override
    public void onClick(View view) {
        // Views are matched by identity against the references stored in initView; a view not
        // registered there matches no branch.
        if(view==btnSearch){
            validation();
        }
        else if(view==tvSource){
            // The flag must be set before insertData, because getData uses it at the end of the
            // same call to choose which result comes back.
            checkflag=1;
            insertData();
        }
        else if(view==tvDestination){
            checkflag=2;
            insertData();
        }
        else if(view==lnrDate){
            // Shown through the child fragment manager so that getParentFragment() inside
            // SelectDateFragment returns this fragment, which its casts rely on.
            DialogFragment newFragment = new SelectDateFragment();
            newFragment.show(getChildFragmentManager(), "DatePicker");
        }
        else if(view==lnrTotalDays){
            daysAlert();

        }
        else if(view==lnrPickUpTime){
            timeAlert();
        }
    }

    public void insertData(){
        // Rows are appended on every call and the list is never cleared. A row with no columns
        // would throw at cityRow[0].
        for (String[] cityRow : cityRows) {
            cityList = new CityListModel(cityRow[0]);
            cityListArrayList.add(cityList);
        }

        // Seeds the table only while it is empty. With an empty table, the first pick inserts
        // every row; on later picks the count is above zero and the insert is skipped.
        int count = dbAdapter.rowCount();
        if (count <= 0)
        {
            dbAdapter.insertCityList(cityListArrayList);
            Toast.makeText(getActivity(), "Record Inserted", Toast.LENGTH_LONG).show();
        }
        getData();
    }

    /**
     * Copies each city name from the database into a new CityListModel and sends the list to
     * PlaceListActivity as the "setCityList" extra.
     */
    public void getData() {
        selectCityList = dbAdapter.getCityLists();
        bindCityList = new ArrayList<>();

        for(int i=0;i<selectCityList.size();i++){
            cityList = new CityListModel();
            String data = selectCityList.get(i).getCityList();
            cityList.setCityList(data);
            bindCityList.add(cityList);
        }

        // The request code equals checkflag, so onActivityResult knows which text view receives
        // the chosen city; any other flag value starts no activity.
        if(checkflag==1) {
            intent = new Intent(getActivity(), PlaceListActivity.class);
            intent.putExtra("setCityList", bindCityList);
            startActivityForResult(intent, 1);
        }
        else if(checkflag==2){
            intent = new Intent(getActivity(), PlaceListActivity.class);
            intent.putExtra("setCityList", bindCityList);
            startActivityForResult(intent, 2);
        }
    }

    //get return from onclick item
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Code 1 fills the source view from the "MESSAGE" extra; result codes other than OK and
        // CANCELED are ignored.
        if (reqCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra("MESSAGE");
                tvSource.setText(message);
            }
            if(resultCode==Activity.RESULT_CANCELED){
                Toast.makeText(getActivity(), "No Return Data",Toast.LENGTH_LONG).show();
            }
        }

        // Code 2 follows the same rules as code 1, but for the destination view.
        if (reqCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra("MESSAGE");
                tvDestination.setText(message);
            }
            if(resultCode==Activity.RESULT_CANCELED){
                Toast.makeText(getActivity(), "No Return Data",Toast.LENGTH_LONG).show();
            }
        }
    }

    //date picker dialog fragment, static so the fragment manager can re-create it; it fills in its parent fragment
    public static class SelectDateFragment extends android.support.v4.app.DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The parent supplies the initial date and keeps the created dialog in its datePicker
            // field, where setMinimumDate and setMaximumDate look for it.
            CarTransferFragment form=(CarTransferFragment)getParentFragment();
            // Use the current date as the default date in the picker
            // Create a new instance of DatePickerDialog and return it
            form.datePicker=new DatePickerDialog(getActivity(),this,form.year,form.month,form.day);
            // Setting the minimum to one second before now keeps today selectable and disables
            // earlier days.
            form.datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            return form.datePicker;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            CarTransferFragment form=(CarTransferFragment)getParentFragment();
            // "EEEE" formats the full weekday name in the default locale.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
            // This Date constructor takes the year minus 1900 and a zero-based month, and the
            // picker already supplies the month zero-based.
            Date date = new Date(year - 1900, month, day);
            form.dayOfWeek = simpledateformat.format(date);


            // The picker's zero-based month indexes MONTHS directly: 0 gives "JAN" and 11 gives
            // "DEC".
            form.monthName = MONTHS[month];
            // The one-based month number, so March (2) gives "3" and December (11) gives "12".
            form.monthNo   = ""+(month+1);
            form.yearDigit = ""+year;

            form.tvDayName.setText(form.dayOfWeek);
            form.tvMonthName.setText(form.monthName);
            // The day is shown without padding, so 5 shows "5". Validation reads this view to
            // check that a date was picked.
            form.tvDayNo.setText(""+day);
        }

        /**
         * Both bounds act on the parent's datePicker, which exists only after onCreateDialog has
         * run.
         */
        public void setMinimumDate(Calendar mintime){
            ((CarTransferFragment)getParentFragment()).datePicker.getDatePicker().setMinDate(mintime.getTimeInMillis());
        }

        public void setMaximumDate(Calendar maxtime){
            ((CarTransferFragment)getParentFragment()).datePicker.getDatePicker().setMaxDate(maxtime.getTimeInMillis());
        }
    }

    /**
     * Shows the fixed values "01" to "10" in a list dialog. A tap puts the chosen string into
     * tvTotalDays and closes the dialog.
     */
    public void daysAlert(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Set a title for alert dialog
        builder.setTitle("Select Days");
        ListView daysList=new ListView(getActivity());
        String[] stringArray={"01","02","03","04","05","06","07","08","09","10"};
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(getActivity(),R.layout.days_view,R.id.tv_days,stringArray);
        daysList.setAdapter(modeAdapter);
        builder.setView(daysList);
        // Final so the anonymous item listener can dismiss it after the tap.
        final Dialog dialog = builder.create();
        dialog.show();

        //select item click listener
        daysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String days = adapterView.getItemAtPosition(position).toString();
                Toast.makeText(getActivity(), ""+days, Toast.LENGTH_SHORT).show();
                tvTotalDays.setText(days);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows ten fixed hourly times, 08:00 AM to 05:00 PM, and puts the tapped one into
     * tvPickUpTime.
     */
    public void timeAlert(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Set a title for alert dialog
        builder.setTitle("Select Time");
        ListView timeList=new ListView(getActivity());
        String[] stringArray={"08:00 AM","09:00 AM","10:00 AM","11:00 AM","12:00 PM","01:00 PM","02:00 PM","03:00 PM","04:00 PM","05:00 PM"};
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(getActivity(),R.layout.time_view,R.id.tv_time,stringArray);
        timeList.setAdapter(modeAdapter);
        builder.setView(timeList);
        final Dialog dialog = builder.create();
        dialog.show();

        //select item click listener
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String time = adapterView.getItemAtPosition(position).toString();
                Toast.makeText(getActivity(), ""+time, Toast.LENGTH_SHORT).show();
                tvPickUpTime.setText(time);
                dialog.dismiss();
            }
        });
    }

    public void validation(){
        // Looked up before the check but used only in the else branch, where a radio button is
        // known to be checked.
        selectedRadio = (RadioButton) rootView.findViewById(rdo_grp_trasfer.getCheckedRadioButtonId());

        // TextView.length() counts the characters in the displayed text, so any empty required
        // field blocks the search.
        if(rdo_grp_trasfer.getCheckedRadioButtonId()==View.NO_ID || tvSource.length()==0 || tvDestination.length()==0 ||
                tvDayNo.length()==0 || tvTotalDays.length()==0 || tvPickUpTime.length()==0){

            // The else-if chain reports only the first missing item, in this order: option,
            // source, destination, date, duration, time.
            if(rdo_grp_trasfer.getCheckedRadioButtonId()==View.NO_ID){
                alert.showAlertDialog(getActivity(), "Alert!!","Please select any option first",false);
            }
            else if(tvSource.length()==0){
                alert.showAlertDialog(getActivity(), "Alert!!","Source should not be blank",false);
            }
            else if(tvDestination.length()==0){
                alert.showAlertDialog(getActivity(), "Alert!!","Destination should not be blank",false);
            }
            else if(tvDayNo.length()==0){
                alert.showAlertDialog(getActivity(), "Alert!!","Trip date should not be blank",false);
            }
            else if(tvTotalDays.length()==0){
                alert.showAlertDialog(getActivity(), "Alert!!","Duration should not be blank",false);
            }
            else if(tvPickUpTime.length()==0){
                alert.showAlertDialog(getActivity(), "Alert!!","PickUp time should not be blank",false);
            }
        }
        else{
            sourceCity          = tvSource.getText().toString();
            destinationCity     = tvDestination.getText().toString();
            dayNo               = tvDayNo.getText().toString();
            totalDay            = tvTotalDays.getText().toString();
            pickTime            = tvPickUpTime.getText().toString();
            radiocheck = selectedRadio.getText().toString();
            // A new one-element list is built on each search and sent as the "carStation" extra.
            // The year and month values come from the date dialog fields, not from text views.
            listCarStation=new ArrayList<CarStationModel>();
            carStationModel=new CarStationModel();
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

            // This local intent shadows the intent field used by getData.
            Intent intent           = new Intent(getActivity(), SelectCarActivity.class);
            intent.putExtra("carStation",listCarStation);
            startActivity(intent);
        }
    }

}
