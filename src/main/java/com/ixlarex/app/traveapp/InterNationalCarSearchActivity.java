/*
 * Lets the user pick pick-up and drop-off dates and times for an international car search and
 * shows them in the layout. Clicks on the two date buttons and two time rows go through onClick,
 * which opens a shared date or time dialog and records in flag which slot is being edited. The
 * dialog listeners read flag when the user confirms and write the chosen value into the matching
 * pick-up or drop-off views. Chosen dates are also kept in the day, month and year name fields.
 * The back label and the system back button both finish the screen with the same custom
 * transition.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class InterNationalCarSearchActivity extends Activity implements View.OnClickListener
{
    TextView tvBack;
    ImageButton imgBtnPickUpDate, imgBtnDropOfDate;
    LinearLayout lnrPickUpTime, lnrDropOfTime;
    TextView tvPickUpTime, tvDropOfTime;
    /**
     * Last time chosen in the time dialog, starting at the current hour and minute; passed to
     * TimePickerDialog as its initial time.
     */
    private int hour;
    private int  minute;
    /**
     * Which slot the next dialog result belongs to: 1 pick-up time, 2 drop-off time, 3 pick-up
     * date, 4 drop-off date; while it is 0, no picker has been clicked and confirmed results write
     * nothing.
     */
    int flag = 0;

    /**
     * Today's date taken from cal, used as the date dialog's initial selection; month is
     * zero-based, as Calendar returns it.
     */
    int day;
    int month;
    int year;
    int checkflag = 0;
    Calendar  cal;

    /**
     * Dialog ids handed to showDialog and matched in onCreateDialog.
     */
    static final int TIME_DIALOG_ID = 1111;
    static final int DATE_DIALOG_ID = 2222;

    TextView tvPickUpDayInt,tvPickUpDayString,tvPickUpMonthString;
    TextView tvDropOfDayInt,tvDropOfDayString,tvDropOfMonthString;

    /**
     * Pick-up parts (plain names) and drop-off parts (to-prefixed names) stored by onDateSet; the
     * month numbers are one-based.
     */
    String dayName,monthName,yearDigit,toDayName,toMonthName,toYearDigit;
    int dayNo,monthNo,toDayNo,toMonthNo;
    DatePicker datePicker;
    /**
     * Three-letter month labels indexed by the zero-based month that the date dialog reports.
     */
    public static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_national_car_search);
        initView();
    }

    public void initView()
    {
        tvBack = (TextView)findViewById(R.id.tvBack_internationalCarSearchActivity);
        imgBtnPickUpDate = (ImageButton)findViewById(R.id.imgBtnPickUpDate_interNationalCarActivity);
        imgBtnDropOfDate = (ImageButton)findViewById(R.id.imgBtnDropOfDate_interNationalCarActivity);
        lnrPickUpTime = (LinearLayout)findViewById(R.id.lnrPickUpTime_interNationalCarActivity);
        lnrDropOfTime = (LinearLayout)findViewById(R.id.lnrDropOfTime_interNationalCarActivity);
        tvPickUpTime = (TextView)findViewById(R.id.tvPickUpTime_interNationalCarActivity);
        tvDropOfTime = (TextView)findViewById(R.id.tvDropOfTime_interNationalCarActivity);
        tvPickUpDayInt = (TextView)findViewById(R.id.tvdayIntPickupDate_interNationalCarActivity);
        tvPickUpDayString = (TextView)findViewById(R.id.tvdayStringPickupDate_interNationalCarActivity);
        tvPickUpMonthString = (TextView)findViewById(R.id.tvMonthStringPickupDate_interNationalCarActivity);
        tvDropOfDayInt = (TextView)findViewById(R.id.tvdayIntDropOfDate_interNationalCarActivity);
        tvDropOfDayString = (TextView)findViewById(R.id.tvdayStringDropOfDate_interNationalCarActivity);
        tvDropOfMonthString = (TextView)findViewById(R.id.tvMonthStringDropOfDate_interNationalCarActivity);

        tvBack.setOnClickListener(this);
        imgBtnPickUpDate.setOnClickListener(this);
        imgBtnDropOfDate.setOnClickListener(this);
        lnrDropOfTime.setOnClickListener(this);
        lnrPickUpTime.setOnClickListener(this);

        // Time and date are read once here, so the dialogs open at the moment the screen was
        // built.
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        cal = Calendar.getInstance();
        day  = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {

            case R.id.tvBack_internationalCarSearchActivity:
                finish();
                overridePendingTransition(R.anim.screen_one,R.anim.screen_two);
                break;

            case R.id.imgBtnPickUpDate_interNationalCarActivity:
                showDialog(DATE_DIALOG_ID);
                // flag is set after showDialog returns but before the user can confirm, because
                // the dialog reports its result later through the listener.
                flag = 3;
                break;

            case R.id.lnrPickUpTime_interNationalCarActivity:
                showDialog(TIME_DIALOG_ID);
                flag = 1;
                break;

            case R.id.imgBtnDropOfDate_interNationalCarActivity:
                showDialog(DATE_DIALOG_ID);
                flag = 4;
                break;

            case R.id.lnrDropOfTime_interNationalCarActivity:
                showDialog(TIME_DIALOG_ID);
                flag = 2;
                break;

            default:
                break;
        }
    }

    /**
     * showDialog creates the dialog for an id through this method the first time it is shown and
     * reuses that same dialog on later calls.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case TIME_DIALOG_ID:
                // false selects the 12-hour clock, matching the AM/PM text that updateTime builds.
                return new TimePickerDialog(this, timePickerListener, hour, minute,false);
            case DATE_DIALOG_ID:
                Log.d("picker timestamp",""+cal.getTime().getTime());
                DatePickerDialog datepickerdialog = new DatePickerDialog(this, datePickerListener, year, month,day);
                // Days before today cannot be selected.
                datepickerdialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                return datepickerdialog;
        }
        // Any other id yields no dialog.
        return null;
    }

    /**
     * Left-pads values below 10 with a zero, e.g. 7 becomes "07" and 12 stays "12".
     */
    private static String utilTime(int value)
    {
        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }
    /**
     * Turns a 24-hour time into 12-hour text and writes it to the slot chosen by flag. For
     * example, 13:05 becomes "1:05 PM", 0:30 becomes "12:30 AM" and 12:00 gives "12:00 PM". Only
     * the minutes are zero-padded, so hours show without a leading zero.
     */
    private void updateTime(int hours, int mins)
    {

        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString() ;

        // flag 1 targets the pick-up time and 2 the drop-off time; any other value leaves both
        // untouched.
        if(flag==1)
        {
            tvPickUpTime.setText(aTime);
        }
        else if (flag==2)

        {
            tvDropOfTime.setText(aTime);
        }
    }
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

        public void onTimeSet(TimePicker view, int selectedHour,
                              int selectedMinute) {
            // The choice is stored in the fields, so later reads of hour and minute see it.
            hour = selectedHour;
            minute = selectedMinute;
            updateTime(hour, minute);
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener  = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay)
        {
            // EEEE yields the full weekday name in the default locale.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
            // The Date constructor takes years since 1900 and a zero-based month, which matches
            // what the picker reports.
            Date date  = new Date(selectedYear - 1900, selectedMonth, selectedDay);
            // flag 3 fills the pick-up views and 4 the drop-off views; any other value stores
            // nothing.
            if(flag == 3)
            {
                dayName  = simpledateformat.format(date);
                // selectedMonth 2 gives MONTHS[2] "MAR" and monthNo 3.
                monthName = MONTHS[selectedMonth];
                monthNo = selectedMonth + 1;
                yearDigit = "" + selectedYear;
                dayNo = selectedDay;

                tvPickUpMonthString.setText(monthName);
                tvPickUpDayString.setText(dayName);
                tvPickUpDayInt.setText(dayNo + "");
            }
            else if(flag == 4)
            {
                toDayName  = simpledateformat.format(date);
                toMonthName = MONTHS[selectedMonth];
                toMonthNo = selectedMonth + 1;
                toYearDigit = "" + selectedYear;
                toDayNo = selectedDay;
                tvDropOfMonthString.setText(toMonthName);
                tvDropOfDayString.setText(toDayName);
                tvDropOfDayInt.setText(toDayNo + "");
            }
        }
    };
    /**
     * System back closes the screen with the same transition as the back label.
     */
    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.screen_one,R.anim.screen_two);
    }

}
