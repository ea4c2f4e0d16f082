/*
 * Supplies spinner entries for children's meals, one per IndianChildMeal, each showing the meal's
 * description in the same meal_bind_text layout the adult version uses. getItem returns the meal
 * at the index, and ids equal positions. Through BaseAdapter's default getDropDownView, the same
 * views serve the drop-down list.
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
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianChildMeal;

import java.util.List;

public class BindChildMealAdapter extends BaseAdapter
{

    Context context;
    LayoutInflater inflater;
    List<IndianChildMeal> indianChildMealList;
    int child_no;


    public BindChildMealAdapter(Context context, List<IndianChildMeal> indianChildMealList ) {

        this.context = context;
        this.indianChildMealList = indianChildMealList;

        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return indianChildMealList.size();
    }

    @Override
    public Object getItem(int i) {




        return indianChildMealList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        final View row = v;
        ViewChildMeal childMeal = new ViewChildMeal();

        // Inflates and looks up the text view only for a new row; a recycled row brings its
        // ViewChildMeal holder back from its tag, so the layout and holder type must stay matched.
        if (row == null) {
            v = inflater.inflate(R.layout.meal_bind_text, null);
            childMeal.tvbind   = (TextView) v.findViewById(R.id.tv_bind_meal);
            v.setTag(childMeal);
        }
        else{
            childMeal  = (ViewChildMeal) v.getTag();
        }

        // Each call reads child_meal_description fresh from the list, so changes to the list show
        // once the spinner redraws.
        String meal_desc            = indianChildMealList.get(position).child_meal_description;

        childMeal.tvbind.setText(meal_desc);
        return v;
    }

    static class ViewChildMeal {

        TextView tvSelectedMeal;
        Spinner spnChildMeal;
        TextView tvbind;
    }

}
