/*
 * Supplies the entries of each adult passenger's meal spinner in AdultMealAdapter, one per meal,
 * each showing its description. getItem returns the meal object at the index. BaseAdapter's
 * default getDropDownView calls getView, so the same meal_bind_text row serves both the closed
 * spinner and its drop-down.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianAdultMeal;

import java.util.List;

public class BindAdultMealAdapter extends BaseAdapter
{

    Context context;
    LayoutInflater inflater;
    List<IndianAdultMeal> indianAdultMealList;


    public BindAdultMealAdapter(Context context, List<IndianAdultMeal> indianAdultMealList) {

        this.context = context;
        this.indianAdultMealList = indianAdultMealList;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return indianAdultMealList.size();
    }

    @Override
    public Object getItem(int i) {

        return indianAdultMealList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions in the meal list.
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        final View row = v;
        ViewAdaultMeal adultMeal = new ViewAdaultMeal();

        // Only a freshly inflated row looks up tv_bind_meal; a recycled row reuses the holder
        // stored in its tag.
        if (row == null) {
            v = inflater.inflate(R.layout.meal_bind_text, null);
            adultMeal.tvbind   = (TextView) v.findViewById(R.id.tv_bind_meal);
            v.setTag(adultMeal);
        }
        else{
            adultMeal  = (ViewAdaultMeal) v.getTag();
        }

        // The description comes from the meal at this index; the list is shared with
        // AdultMealAdapter, which writes position on these same objects.
        String meal_desc          = indianAdultMealList.get(position).adult_meal_description;

        adultMeal.tvbind.setText(meal_desc);

        return v;
    }

    class ViewAdaultMeal {

        TextView tvSelectedMeal;
        Spinner spnChildMeal;
        TextView tvbind;
    }
}
