/*
 * Shows the entered passengers for review, one row per PassangerInfoModel with its title, first
 * name, last name and gender set as text. The list is only read, so after changing it the caller
 * must call notifyDataSetChanged itself. Rows are inflated once and then reused through the
 * ViewHolder kept in each row's tag.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.PassangerInfoModel;

import java.util.List;

public class PassangerDetailsReviewAdapter extends BaseAdapter {

    Context context;
    List<PassangerInfoModel> passangerInfoModelList;
    LayoutInflater inflater;

    public PassangerDetailsReviewAdapter(Context context, List<PassangerInfoModel> passangerInfoModelList) {
        this.context = context;
        this.passangerInfoModelList = passangerInfoModelList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return passangerInfoModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return passangerInfoModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so an id stays tied to a passenger only while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();

        View row = convertView;
        if (row == null) {
            // Inflated only when no recycled row is passed in. The TextViews found here are cached
            // in the holder.
            row = inflater.inflate(R.layout.adapter_passenger_details_reviiew, null);

            holder.tvFname = (TextView) row.findViewById(R.id.tv_fname_flightReviewAdapter);
            holder.tvLname = (TextView) row.findViewById(R.id.tv_lname_flightReviewAdapter);
            holder.tvGender = (TextView) row.findViewById(R.id.tv_gender_flightReviewAdapter);
            holder.tvTitle = (TextView) row.findViewById(R.id.tv_title_flightReviewAdapter);

            row.setTag(holder);
        } else {
            // Recycled rows reuse the holder from their tag, and every text view is overwritten
            // below, so no value from an earlier passenger remains on screen.
            holder = (ViewHolder) row.getTag();
        }

        final PassangerInfoModel passangerInfoModel = passangerInfoModelList.get(position);

        String title = passangerInfoModel.title;
        String gender = passangerInfoModel.gender;
        String fname = passangerInfoModel.fname;
        String lname = passangerInfoModel.lname;


        holder.tvGender.setText(gender);
        holder.tvTitle.setText(title);
        holder.tvFname.setText(fname);
        holder.tvLname.setText(lname);

        return row;
    }

    class ViewHolder {
        TextView tvFname, tvLname, tvGender, tvTitle;
    }
}
