/*
 * Shows upper-deck seats as check boxes and keeps the running seat selection. Each toggle adds or
 * removes the seat's nine fields in parallel lists, updates the static count and calls
 * AdapterSelected.AdapterListener. It then rebuilds the static joined strings, the seat-number
 * text and the total fare, and switches panels of BusSeatSelectActivity. The constructor reads
 * static views from BusSeatSelectActivity, so they must already be assigned. Static state is
 * shared across instances and reset whenever a new adapter is built.
 */
package com.ixlarex.app.traveapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixlarex.app.traveapp.BusSeatSelectActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.AdapterSelected;
import com.ixlarex.app.traveapp.model.UpperBusDeckSeatModel;

import java.util.ArrayList;
import java.util.List;

public class BusUpperSeatLayoutAdapter extends BaseAdapter{
   /**
    * Comma-joined summaries of the current selection, one per seat field, rebuilt after every
    * toggle and reached through the class. Each is null until the first toggle after construction.
    * Values are separated by a comma and a space, the format of List.toString.
    */
   public static String selectedSeatType,selectedServices,selectedFair,slelectedGenders,selectedColumns,
            selectedAvailablities,selectedRows,selectedSeats,selectedSeatTypeID;
    /**
     * totalFairUpperSeat is the sum of the selected fares and countUpperDeck the number of checked
     * seats. Both are static, so every instance shares them.
     */
    public static int totalFairUpperSeat,countUpperDeck;


    /**
     * Index i in each list describes the same seat. Unchecking a seat drops index i from every
     * list.
     */
    List<String> seatNos,rowNos,colNos,seat_sleapers,availables,genders,fairs,seatTypeIDs,serviceTaxs;

    /**
     * Row data. Each item's getUpperDeck() array is read at indexes 0 to 8 in this order: seat
     * number, row, column, seat type, availability, gender, fare, seat type ID and service tax.
     */
    ArrayList<UpperBusDeckSeatModel> upperDeckIndex;

    Context context;
    LayoutInflater inflater;
    /**
     * Scratch copies of the toggled seat's fields, overwritten on each check change.
     */
    String seatNo,rowNo,colNo,seat_sleaper,available,gender,fair,seatTypeID,serviceTax;

    /**
     * Shared text view of BusSeatSelectActivity; each toggle overwrites what it shows.
     */
    TextView tvSeatsNo;
    TextView tvTotalFair;


    /**
     * Scratch buffer reused for each field's bracket-stripped list text during a toggle.
     */
    String seatNoAllIndexValueUpperDeck;

    Activity activity;

    public BusUpperSeatLayoutAdapter(Context context, ArrayList<UpperBusDeckSeatModel> upperDeckIndex){
        this.context = context;
        this.upperDeckIndex = upperDeckIndex;
        tvSeatsNo = BusSeatSelectActivity.tvSelectUpperSeatDeck;
        tvTotalFair = BusSeatSelectActivity.tvTotalFair;
        inflater = LayoutInflater.from(context);
        seatNos = new ArrayList<String>();
        rowNos = new ArrayList<String>();
        colNos = new ArrayList<String>();
        seat_sleapers = new ArrayList<String>();
        availables = new ArrayList<String>();
        genders = new ArrayList<String>();
        fairs = new ArrayList<String>();
        seatTypeIDs = new ArrayList<String>();
        serviceTaxs = new ArrayList<String>();
        // Throws ClassCastException if the adapter is built with a context that is not an
        // Activity.
        this.activity = (Activity) context;
        // The fields are static, so each new adapter restarts the shared count, total and seat lists.
        countUpperDeck = 0;
        totalFairUpperSeat = 0;
        selectedSeatType = selectedServices = selectedFair = slelectedGenders = selectedColumns = selectedAvailablities = selectedRows = selectedSeats = selectedSeatTypeID = null;

    }

    @Override
    public int getCount() {
        return upperDeckIndex.size();
    }

    @Override
    public Object getItem(int position) {
        return upperDeckIndex.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder finalHolder;
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bus_upper_seat_view, null);
            holder.chkUpperSeatIndex = (CheckBox) convertView.findViewById(R.id.chk_upper_seat_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        finalHolder = holder;
        // A reused view shows this seat's own state: checked only if the seat is in the selection.
        holder.chkUpperSeatIndex.setOnCheckedChangeListener(null);
        // The listener is detached first so that this setChecked cannot fire the listener left by
        // the row this view showed before, which would add or drop the wrong seat. Membership is
        // decided by seat number alone.
        holder.chkUpperSeatIndex.setChecked(seatNos.contains(upperDeckIndex.get(position).getUpperDeck()[0]));
        holder.chkUpperSeatIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is re-read by the captured position, so the seat used is the one this
                // row shows now; the listener is replaced on every getView.
                String upperSeatIndex[]= upperDeckIndex.get(position).getUpperDeck();
                seatNo = upperSeatIndex[0];
                rowNo =  upperSeatIndex[1];
                colNo = upperSeatIndex[2];
                seat_sleaper = upperSeatIndex[3];
                available = upperSeatIndex[4];
                gender = upperSeatIndex[5];
                fair = upperSeatIndex[6];
                seatTypeID = upperSeatIndex[7];
                serviceTax = upperSeatIndex[8];

                // Checking appends to the end of every list, so all nine stay the same length and
                // index-aligned. For example, checking seats 5 then 7 gives seatNos [5, 7], with
                // the two fares held in fairs in the same order.
                if (finalHolder.chkUpperSeatIndex.isChecked()) {
                    seatNos.add(seatNo);
                    rowNos.add(rowNo);
                    colNos.add(colNo);
                    seat_sleapers.add(seat_sleaper);
                    availables.add(available);
                    genders.add(gender);
                    fairs.add(fair);
                    seatTypeIDs.add(seatTypeID);
                    serviceTaxs.add(serviceTax);

                    countUpperDeck++;
                    AdapterSelected.AdapterListener();
                } else {
                    // Unchecking looks the seat up by number only. indexOf returns the first
                    // match, and that same index is removed from all nine lists to keep them
                    // aligned.
                    int index = seatNos.indexOf(seatNo);
                    seatNos.remove(index);
                    rowNos.remove(index);
                    colNos.remove(index);
                    seat_sleapers.remove(index);
                    availables.remove(index);
                    genders.remove(index);
                    fairs.remove(index);
                    seatTypeIDs.remove(index);
                    serviceTaxs.remove(index);

                    countUpperDeck--;
                    AdapterSelected.AdapterListener();
                }

                // For seatNos [5, 7], List.toString gives "[5, 7]" and the text between the
                // brackets is "5, 7". An empty selection gives "[]" and so an empty string. Either
                // branch below ends with that text: the else branch prepends a comma and
                // substring(1) drops it again.
                String seatNoIndex = seatNos.toString();
                seatNoAllIndexValueUpperDeck = seatNoIndex.substring(seatNoIndex.indexOf("[") + 1, seatNoIndex.indexOf("]"));
                selectedSeats= "";
                if (tvSeatsNo.getText().equals("")){
                    selectedSeats = selectedSeats.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    selectedSeats = selectedSeats.concat(","+seatNoAllIndexValueUpperDeck);
                    selectedSeats = selectedSeats.substring(1);
                }
                // This runs before the other fields are built, so their checks on tvSeatsNo see
                // the text set here.
                tvSeatsNo.setText(selectedSeats);



                // The same bracket stripping is repeated for each parallel list. Items in the
                // resulting strings line up with selectedSeats by position.
                String rowsIndex = rowNos.toString();
                seatNoAllIndexValueUpperDeck = rowsIndex.substring(rowsIndex.indexOf("[") + 1, rowsIndex.indexOf("]"));
                selectedRows= "";
                if (tvSeatsNo.getText().equals("")){
                    selectedRows = selectedRows.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    selectedRows = selectedRows.concat(","+seatNoAllIndexValueUpperDeck);
                    selectedRows = selectedRows.substring(1);
                }

                String columnsIndex = colNos.toString();
                seatNoAllIndexValueUpperDeck = columnsIndex.substring(columnsIndex.indexOf("[") + 1, columnsIndex.indexOf("]"));
                selectedColumns= "";
                if (tvSeatsNo.getText().equals("")){
                    selectedColumns = selectedColumns.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    selectedColumns = selectedColumns.concat(","+seatNoAllIndexValueUpperDeck);
                    selectedColumns = selectedColumns.substring(1);
                }

                String seat_sleaperIndex = seat_sleapers.toString();
                seatNoAllIndexValueUpperDeck = seat_sleaperIndex.substring(seat_sleaperIndex.indexOf("[") + 1, seat_sleaperIndex.indexOf("]"));
                selectedSeatType= "";
                if (tvSeatsNo.getText().equals("")){
                    selectedSeatType = selectedSeatType.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    selectedSeatType = selectedSeatType.concat(","+seatNoAllIndexValueUpperDeck);
                    selectedSeatType = selectedSeatType.substring(1);
                }

                String availabilityIndex = availables.toString();
                seatNoAllIndexValueUpperDeck = availabilityIndex.substring(availabilityIndex.indexOf("[") + 1, availabilityIndex.indexOf("]"));
                selectedAvailablities= "";
                if (tvSeatsNo.getText().equals("")){
                    selectedAvailablities = selectedAvailablities.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    selectedAvailablities = selectedAvailablities.concat(","+seatNoAllIndexValueUpperDeck);
                    selectedAvailablities = selectedAvailablities.substring(1);
                }


                String genderIndex = genders.toString();
                seatNoAllIndexValueUpperDeck = genderIndex.substring(genderIndex.indexOf("[") + 1, genderIndex.indexOf("]"));
                slelectedGenders= "";
                if (tvSeatsNo.getText().equals("")){
                    slelectedGenders = slelectedGenders.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    slelectedGenders = slelectedGenders.concat(","+seatNoAllIndexValueUpperDeck);
                    slelectedGenders = slelectedGenders.substring(1);
                }

                String seatTypeIdIndex = seatTypeIDs.toString();
                seatNoAllIndexValueUpperDeck = seatTypeIdIndex.substring(seatTypeIdIndex.indexOf("[") + 1, seatTypeIdIndex.indexOf("]"));
                selectedSeatTypeID= "";
                if (tvSeatsNo.getText().equals("")){
                    selectedSeatTypeID = selectedSeatTypeID.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    selectedSeatTypeID = selectedSeatTypeID.concat(","+seatNoAllIndexValueUpperDeck);
                    selectedSeatTypeID = selectedSeatTypeID.substring(1);
                }

                String serviceTaxIndex = serviceTaxs.toString();
                seatNoAllIndexValueUpperDeck = serviceTaxIndex.substring(serviceTaxIndex.indexOf("[") + 1, serviceTaxIndex.indexOf("]"));
                selectedServices= "";
                if (tvSeatsNo.getText().equals("")){
                    selectedServices = selectedServices.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    selectedServices = selectedServices.concat(","+seatNoAllIndexValueUpperDeck);
                    selectedServices = selectedServices.substring(1);
                }

                // Fares are joined as text here; the numeric total comes from totalFair over the
                // same list.
                String fareIndex = fairs.toString();
                seatNoAllIndexValueUpperDeck = fareIndex.substring(fareIndex.indexOf("[") + 1, fareIndex.indexOf("]"));
                selectedFair= "";
                if (tvSeatsNo.getText().equals("")){
                    selectedFair = selectedFair.concat(""+seatNoAllIndexValueUpperDeck);
                }else {
                    selectedFair = selectedFair.concat(","+seatNoAllIndexValueUpperDeck);
                    selectedFair = selectedFair.substring(1);
                }

                totalFairUpperSeat  = totalFair();

                // Both panels are static views of BusSeatSelectActivity. After any toggle, the
                // seat details are shown and the total-fare tab is hidden, even when the selection
                // has just become empty.
                BusSeatSelectActivity.lnrSeatDetails.setVisibility(View.VISIBLE);
                BusSeatSelectActivity.lnrTotalFairTab.setVisibility(View.GONE);
            }

        }) ;

        return convertView;
    }

    /**
     * Sums the selected fares by parsing each trimmed string as an int; for example, ["450", "
     * 300"] gives 750. An empty selection gives 0. A fare that is not a plain integer, such as
     * "450.50", makes parseInt throw NumberFormatException.
     */
    public int totalFair(){
        int total=0;
        for (int i=0;i<fairs.size();i++){
          total = total + Integer.parseInt(fairs.get(i).trim());
        }
        return total;
    }
    /**
     * Holds the row's check box, found once at inflation and reached later through the view tag.
     */
    class ViewHolder{
        CheckBox chkUpperSeatIndex;
    }
}
