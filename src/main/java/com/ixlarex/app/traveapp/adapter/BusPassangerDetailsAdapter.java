/*
 * Supplies passenger-detail rows, each with first-name, last-name and age fields and a gender
 * spinner, in one of two modes chosen by returnInt. When returnInt is 1, each row is filled from
 * the BusPassangerModel at its position and every field is disabled, so the rows are read-only.
 * Otherwise the rows are blank entry forms with hints. The row count is the count given to the
 * constructor, not the size of any list.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlarex.app.traveapp.BusSeatSelectActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.BusPassangerModel;

import java.util.ArrayList;
import java.util.List;

public class BusPassangerDetailsAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    int count, returnInt;
    List<BusPassangerModel> busPassangerModelList;
    List<String> ages, names, genders;
    public static String age, name, gender, genderDetails, passanger_gender;
    TextView tvSeatsNo = BusSeatSelectActivity.tvSelectUpperSeatDeck;

    /**
     * Entry-mode constructor: returnInt stays 0 and busPassangerModelList stays null, so getView
     * never reads the model list.
     */
    public BusPassangerDetailsAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
        inflater = LayoutInflater.from(context);

        ages = new ArrayList<String>();
        names = new ArrayList<String>();
        genders = new ArrayList<String>();
    }

    /**
     * Display-mode constructor when returnInt is 1. getView reads busPassangerModelList at every
     * position below count, so count must not exceed the list's size.
     */
    public BusPassangerDetailsAdapter(Context context, int count, List<BusPassangerModel> busPassangerModelList, int returnInt) {
        this.context = context;
        this.count = count;
        inflater = LayoutInflater.from(context);
        this.busPassangerModelList = busPassangerModelList;
        this.returnInt = returnInt;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no backing item object here, so this returns null in both modes.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = new ViewHolder();
        // A new view gets its four fields looked up once and stored as its tag; a recycled view
        // reuses that holder.
        if (convertView == null) {
            v = inflater.inflate(R.layout.adapter_bus_passanger_details, null);
            holder.spnGender = (Spinner) v.findViewById(R.id.spn_gender_busPassangerDetailsAdapter);
            holder.edtFirstName = (EditText) v.findViewById(R.id.edt_firstName_busPassangerDetailsAdapter);
            holder.edtLastName = (EditText) v.findViewById(R.id.edt_lastName_busPassangerDetailsAdapter);
            holder.edtAge = (EditText) v.findViewById(R.id.edt_age_busPassangerDetailsAdapter);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        if (returnInt == 1) {

            String firstName = busPassangerModelList.get(position).fname;

            // The last-name field shows the model's title value.
            String lname = busPassangerModelList.get(position).title;
            String age = busPassangerModelList.get(position).age;
            String gender = busPassangerModelList.get(position).gender;

            holder.edtFirstName.setText(firstName);

            holder.edtLastName.setText(lname);

            holder.edtAge.setText(age);

            // Any gender other than exactly "Male" selects spinner item 1, and "Male" selects item
            // 0.
            if (gender != "Male" && !gender.equals("Male")) {
                holder.spnGender.setSelection(1);
            } else {
                holder.spnGender.setSelection(0);
            }

            // Disabling all four fields keeps the user from editing display-mode rows.
            holder.edtFirstName.setEnabled(false);
            holder.edtLastName.setEnabled(false);
            holder.edtAge.setEnabled(false);
            holder.spnGender.setEnabled(false);

        } else {
            // In entry mode both name fields show these texts as hints; typed names stay.
            holder.edtFirstName.setHint("Name");
            holder.edtLastName.setHint("Title");
        }
        return v;
    }

    class ViewHolder {
        Spinner spnGender;
        EditText edtFirstName, edtLastName, edtAge;
    }
}
