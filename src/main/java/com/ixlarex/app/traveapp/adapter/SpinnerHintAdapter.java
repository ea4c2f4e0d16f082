/*
 * Feeds a spinner from a list of strings, one text row per title; the count leaves out the final
 * title, which serves as the hint.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;

import java.util.List;

public class SpinnerHintAdapter extends BaseAdapter{
	Context context;
	List<String> TITLES;
	LayoutInflater inflater;

	public SpinnerHintAdapter(Context context, List<String> TITLES) {
		this.context = context;
		this.TITLES = TITLES;
		inflater = LayoutInflater.from(context);
	}

	// the last title is the hint and is left out of the list
	@Override
	public int getCount() {
		return TITLES.size()-1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is discarded when the row is recycled; the tagged one is used instead.
		ViewHolder holder = new ViewHolder();
		View row = convertView;
		if(row == null){
			row = inflater.inflate(R.layout.row_spinner, null);
			holder.tv_rowItem = (TextView) row.findViewById(R.id.spinnerTarget);
			row.setTag(holder);
		}else{
			holder = (ViewHolder) row.getTag();
		}
		// position indexes TITLES directly, so it must be below TITLES.size()-1, the value
		// returned by getCount.
		holder.tv_rowItem.setText(TITLES.get(position));	
		if(position == TITLES.size()-1){
			holder.tv_rowItem.setTextColor(Color.BLACK);
		}
		return row;
	}
	class ViewHolder{
		TextView tv_rowItem;
	}
}
