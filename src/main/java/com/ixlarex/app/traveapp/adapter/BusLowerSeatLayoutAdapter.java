/*
 * Backs a grid or list of lower-deck bus seats, one checkbox per seat, and keeps the current
 * lower-deck selection in nine parallel lists, one per seat attribute. Each checkbox toggle adds
 * or removes that seat's nine values at the same index in every list and updates the static count.
 * It then rebuilds every comma-joined static selection string, writes the seat numbers into the
 * activity's lower-deck text view and recomputes the total fare. The selection state is static and
 * shared with BusSeatSelectActivity, so one adapter's toggles are what any reader of those fields
 * sees.
 */
package com.ixlarex.app.traveapp.adapter;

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
import com.ixlarex.app.traveapp.model.LowerBusDeckSeatModel;

import java.util.ArrayList;
import java.util.List;

public class BusLowerSeatLayoutAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Each element's getLowerDeck() array holds, at indexes 0 to 8, the seat number, row, column,
     * seat/sleeper type, availability, gender, fare, seat type ID and service tax, and the toggle
     * handler reads all nine.
     */
    ArrayList<LowerBusDeckSeatModel> lowerDeckIndex;
    /**
     * Copies of the last toggled seat's nine values, overwritten on every toggle.
     */
    String seatNo, rowNo, colNo, seat_sleaper, available, gender, fair, seatTypeID, serviceTax;
    /**
     * Parallel lists: the entry at index i in each list belongs to the same selected seat, in the
     * order the seats were checked.
     */
    List<String> seatNos, rowNos, colNos, seat_sleapers, availables, genders, fairs, seatTypeIDs, serviceTaxs;
    /**
     * Comma-joined selection strings, each rebuilt from its list after every toggle; with seats L1
     * then L2 checked, selectedSeats is "L1, L2". They are null until the first toggle after
     * construction and empty once every seat is unchecked.
     */
    public static String slelectedGenders, selectedSeats, selectedRows, selectedColumns, selectedSeatType, selectedAvailablities, selectedSeatTypeID, selectedFair, selectedServices;
    /**
     * Sum of the selected fares, replaced with totalFair() after every toggle.
     */
    public static int totalFairLowerSeat;
    /**
     * Buffer for the joined text, reused by each of the nine blocks in the toggle handler.
     */
    String seatNoAllIndexValueLowerDeck;

    /**
     * Read once when the adapter object is created, so the adapter keeps writing to whatever view
     * the activity field held at that moment.
     */
    TextView tvSeatsNo = BusSeatSelectActivity.tvselectLowerSeatDeck;
    TextView tvTotalFair = BusSeatSelectActivity.tvTotalFair;
    int counter = 0;
    /**
     * Number of checked lower-deck seats: up by one on check, down by one on uncheck, and reset to
     * 0 by the constructor.
     */
    public static int countLowerDeck;

    /**
     * The seat lists start empty, and the shared count, total and seat lists are reset. Creating a
     * new adapter therefore clears the lower-deck selection for every reader of the static fields.
     */
    public BusLowerSeatLayoutAdapter(Context context, ArrayList<LowerBusDeckSeatModel> lowerDeckIndex) {
        this.context = context;
        this.lowerDeckIndex = lowerDeckIndex;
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

        countLowerDeck = 0;
        totalFairLowerSeat = 0;
        slelectedGenders = selectedSeats = selectedRows = selectedColumns = selectedSeatType = selectedAvailablities = selectedSeatTypeID = selectedFair = selectedServices = null;
    }

    @Override
    public int getCount() {
        return lowerDeckIndex.size();
    }

    @Override
    public Object getItem(int position) {
        return lowerDeckIndex.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder holder = new ViewHolder();
        // A new view gets its checkbox looked up once and stored as its tag; a recycled view
        // reuses the holder from its tag.
        if (convertView == null) {
            v = inflater.inflate(R.layout.bus_lower_seat_view, null);
            holder.chkLowerSeatIndex = (CheckBox) v.findViewById(R.id.chk_lower_seat_view);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final ViewHolder finalHolder = holder;
        // A reused view shows this seat's own state: checked only if the seat is in the selection.
        holder.chkLowerSeatIndex.setOnCheckedChangeListener(null);
        // The seat number at index 0 is the key. Because the listener was removed just before,
        // this setChecked does not run the handler and alter the lists.
        holder.chkLowerSeatIndex.setChecked(seatNos.contains(lowerDeckIndex.get(position).getLowerDeck()[0]));
        holder.chkLowerSeatIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Uses the position captured when the view was bound, so the handler acts on the
                // seat this view last showed.
                String[] lowerSeatIndex = lowerDeckIndex.get(position).getLowerDeck();

                seatNo = lowerSeatIndex[0];
                rowNo = lowerSeatIndex[1];
                colNo = lowerSeatIndex[2];
                seat_sleaper = lowerSeatIndex[3];
                available = lowerSeatIndex[4];
                gender = lowerSeatIndex[5];
                fair = lowerSeatIndex[6];
                seatTypeID = lowerSeatIndex[7];
                serviceTax = lowerSeatIndex[8];

                // The checkbox's new state picks the branch; checking appends the seat to the end
                // of every list.
                if (finalHolder.chkLowerSeatIndex.isChecked()) {
                    seatNos.add(seatNo);
                    rowNos.add(rowNo);
                    colNos.add(colNo);
                    seat_sleapers.add(seat_sleaper);
                    availables.add(available);
                    genders.add(gender);
                    fairs.add(fair);
                    seatTypeIDs.add(seatTypeID);
                    serviceTaxs.add(serviceTax);

                    countLowerDeck++;
                    // countLowerDeck changes before this call, so whatever it reads sees the
                    // updated count.
                    AdapterSelected.AdapterListener();

                } else {
                    // Each list drops the entry at this seat's index, so the lists stay parallel.
                    int index = seatNos.indexOf(seatNo);
                    // With seats L1, L2 and L3 selected, unchecking L2 gives index 1, and every
                    // list is left with the entries for L1 and L3.
                    seatNos.remove(index);
                    rowNos.remove(index);
                    colNos.remove(index);
                    seat_sleapers.remove(index);
                    availables.remove(index);
                    genders.remove(index);
                    fairs.remove(index);
                    seatTypeIDs.remove(index);
                    serviceTaxs.remove(index);

                    countLowerDeck--;
                    AdapterSelected.AdapterListener();
                }

                //seatNo
                String seatIndexes = seatNos.toString();
                // List.toString gives "[L1, L2]", and the text between the brackets is "L1, L2";
                // an empty list gives "". Each block below repeats this for one list.
                String seatIndexValues = seatIndexes.substring(seatIndexes.indexOf("[") + 1, seatIndexes.indexOf("]"));
                seatNoAllIndexValueLowerDeck = seatIndexValues;
                selectedSeats = "";
                // Both branches produce the same text: the else branch adds a leading comma and
                // substring(1) removes it, so "L1, L2" stays "L1, L2".
                if (tvSeatsNo.getText().equals("")) {
                    selectedSeats = selectedSeats.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    selectedSeats = selectedSeats.concat("," + seatNoAllIndexValueLowerDeck);
                    selectedSeats = selectedSeats.substring(1);
                }
                // The text view shows only the joined seat numbers; the other eight strings live
                // only in the static fields.
                tvSeatsNo.setText(selectedSeats);

                //rowno
                String seatrows = rowNos.toString();
                String seatNoAllrowNos = seatrows.substring(seatrows.indexOf("[") + 1, seatrows.indexOf("]"));
                seatNoAllIndexValueLowerDeck = seatNoAllrowNos;
                selectedRows = "";
                // This check and each later one read the text set just above, so the branch
                // depends on whether any seat numbers are now selected.
                if (tvSeatsNo.getText().equals("")) {
                    selectedRows = selectedRows.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    selectedRows = selectedRows.concat("," + seatNoAllIndexValueLowerDeck);
                    selectedRows = selectedRows.substring(1);
                }

                //colno
                String seatColumns = colNos.toString();
                String seatNoAllcolumnNos = seatColumns.substring(seatColumns.indexOf("[") + 1, seatColumns.indexOf("]"));
                seatNoAllIndexValueLowerDeck = seatNoAllcolumnNos;
                selectedColumns = "";
                if (tvSeatsNo.getText().equals("")) {
                    selectedColumns = selectedColumns.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    selectedColumns = selectedColumns.concat("," + seatNoAllIndexValueLowerDeck);
                    selectedColumns = selectedColumns.substring(1);
                }

                //seatType
                String seatType = seat_sleapers.toString();
                String seatTypes = seatType.substring(seatType.indexOf("[") + 1, seatType.indexOf("]"));
                seatNoAllIndexValueLowerDeck = seatTypes;
                selectedSeatType = "";
                if (tvSeatsNo.getText().equals("")) {
                    selectedSeatType = selectedSeatType.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    selectedSeatType = selectedSeatType.concat("," + seatNoAllIndexValueLowerDeck);
                    selectedSeatType = selectedSeatType.substring(1);
                }

                //availabilities
                String available = availables.toString();
                String availabilities = available.substring(available.indexOf("[") + 1, available.indexOf("]"));
                seatNoAllIndexValueLowerDeck = availabilities;
                selectedAvailablities = "";
                if (tvSeatsNo.getText().equals("")) {
                    selectedAvailablities = selectedAvailablities.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    selectedAvailablities = selectedAvailablities.concat("," + seatNoAllIndexValueLowerDeck);
                    selectedAvailablities = selectedAvailablities.substring(1);
                }

                //gender
                String gender = genders.toString();
                String gender_value = gender.substring(gender.indexOf("[") + 1, gender.indexOf("]"));
                seatNoAllIndexValueLowerDeck = gender_value;
                slelectedGenders = "";
                if (tvSeatsNo.getText().equals("")) {
                    slelectedGenders = slelectedGenders.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    slelectedGenders = slelectedGenders.concat("," + seatNoAllIndexValueLowerDeck);
                    slelectedGenders = slelectedGenders.substring(1);
                }

                //SeatTypeID
                String seatTypeIdIndex = seatTypeIDs.toString();
                String seatTypeIdValues = seatTypeIdIndex.substring(seatTypeIdIndex.indexOf("[") + 1, seatTypeIdIndex.indexOf("]"));
                seatNoAllIndexValueLowerDeck = seatTypeIdValues;
                selectedSeatTypeID = "";
                if (tvSeatsNo.getText().equals("")) {
                    selectedSeatTypeID = selectedSeatTypeID.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    selectedSeatTypeID = selectedSeatTypeID.concat("," + seatNoAllIndexValueLowerDeck);
                    selectedSeatTypeID = selectedSeatTypeID.substring(1);
                }

                //serviceTax
                String service = serviceTaxs.toString();
                String serviceTaxes = service.substring(service.indexOf("[") + 1, service.indexOf("]"));
                seatNoAllIndexValueLowerDeck = serviceTaxes;
                selectedServices = "";
                if (tvSeatsNo.getText().equals("")) {
                    selectedServices = selectedServices.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    selectedServices = selectedServices.concat("," + seatNoAllIndexValueLowerDeck);
                    selectedServices = selectedServices.substring(1);
                }

                //fair
                String fare = fairs.toString();
                String fares = fare.substring(fare.indexOf("[") + 1, fare.indexOf("]"));
                seatNoAllIndexValueLowerDeck = fares;
                selectedFair = "";
                if (tvSeatsNo.getText().equals("")) {
                    selectedFair = selectedFair.concat(seatNoAllIndexValueLowerDeck);
                } else {
                    selectedFair = selectedFair.concat("," + seatNoAllIndexValueLowerDeck);
                    selectedFair = selectedFair.substring(1);
                }

                //TotalFair
                totalFairLowerSeat = totalFair();
                // Runs on every toggle, including one that leaves no seat selected.
                BusSeatSelectActivity.lnrSeatDetails.setVisibility(View.VISIBLE);
                BusSeatSelectActivity.lnrTotalFairTab.setVisibility(View.GONE);

            }
        });
        return v;
    }

    /**
     * Caches the checkbox found in a row view; the instance is stored as that view's tag.
     */
    class ViewHolder {
        CheckBox chkLowerSeatIndex;
    }

    /**
     * Trims and parses each selected fare as an int and adds them; fares "500" and " 650" give
     * 1150, and no selection gives 0. A fare that is not a whole number makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int totalFair() {
        int value = 0;
        for (int i = 0; i < fairs.size(); i++) {
            String afterTrim = fairs.get(i).trim();
            value = value + Integer.parseInt(afterTrim);
        }

        return value;
    }

}
