/*
 * Builds one row per adult passenger, each holding a meal spinner whose entries come from
 * BindAdultMealAdapter over the shared meal list. Each row's spinner is restored from that
 * passenger's saved SpinnerSelectedPosition. Picking a meal stores the new index in
 * PassengerDetailsActivity.adult_array at the same row index. It then reports the parsed meal
 * price and the row index through the MealAddition callback. The passenger list lives in a static
 * field, so each new adapter replaces the list that every instance reads.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlarex.app.traveapp.PassengerDetailsActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianAdultMeal;
import com.ixlarex.app.traveapp.model.PersonWithSpinnerValue;

import java.util.List;

public class AdultMealAdapter extends BaseAdapter
{

    Context context;
    LayoutInflater inflater;
    List<IndianAdultMeal> indianAdultMealList;
    /**
     * Static, so it is shared by all instances; the constructor overwrites it, and getCount and
     * getView read whichever list was passed last.
     */
    static List<PersonWithSpinnerValue> adult_no;

    int[] total_price;


    public AdultMealAdapter(PassengerDetailsActivity context, List<IndianAdultMeal> indianAdultMealList, List<PersonWithSpinnerValue> adult_no, MealAddition mealAdition) {

        this.context = context;
        this.indianAdultMealList = indianAdultMealList;
        AdultMealAdapter.adult_no = adult_no;

        inflater = LayoutInflater.from(context);
        this.mealAdition = mealAdition;

        total_price = new int[indianAdultMealList.size()];
    }

    @Override
    public int getCount() {
        // The row count is the number of adult passengers, not the number of meals.
        return adult_no.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        final View row = v;
        ViewAdultMeal adultMeal = new ViewAdultMeal();

        // A recycled view already carries its holder as its tag, so the view lookups happen only
        // when a new row is inflated.
        if (row == null) {
            v = inflater.inflate(R.layout.adult_meal_adapter, null);
            adultMeal.tvCount = v.findViewById(R.id.tv_adult_count_adultMealAdapter);
            adultMeal.spnAdultMeal = v.findViewById(R.id.spnAdultMeal_adultMealAdapter);
            adultMeal.tvSelectedMeal = v.findViewById(R.id.tv_selected_adult_meal_adultMealAdapter);
            v.setTag(adultMeal);
        }
        else{
            adultMeal  = (ViewAdultMeal) v.getTag();
        }

        // Rows are numbered from 1, so position 0 shows "1.".
        adultMeal.tvCount.setText((position+1)+".");

        // A fresh spinner adapter is set on every bind, recycled rows included.
        BindAdultMealAdapter adapter = new BindAdultMealAdapter(context,indianAdultMealList);
        adultMeal.spnAdultMeal.setAdapter(adapter);

        PersonWithSpinnerValue value = adult_no.get(position);
        // Restores this passenger's saved choice; the stored index must be within the meal list.
        adultMeal.spnAdultMeal.setSelection(value.SpinnerSelectedPosition);

        adultMeal.spnAdultMeal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int current_position, long id) {

                // current_position is the meal index within the spinner, while position is the
                // passenger row captured from getView.
                IndianAdultMeal meal = indianAdultMealList.get(current_position);
                Log.d("meal",""+meal.adult_meal_amount);
                meal.position  = current_position;
                // Records the chosen index on the meal object itself and writes it back at the
                // same index.
                indianAdultMealList.set(current_position,meal);
                PersonWithSpinnerValue selectedValue = new PersonWithSpinnerValue();
                selectedValue.SpinnerSelectedPosition = current_position;
                Log.d("value",""+selectedValue.SpinnerSelectedPosition);
                // A new PersonWithSpinnerValue replaces the entry, so only SpinnerSelectedPosition
                // is set on what is stored.
                PassengerDetailsActivity.adult_array.set(position,selectedValue);
                // The amount string must hold an integer: "250" reports 250 for this row, while
                // "250.00" makes parseInt throw NumberFormatException.
                mealAdition.onItemSelected(Integer.parseInt(meal.adult_meal_amount),position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return v;
    }

    static class ViewAdultMeal{

        TextView tvCount;
        Spinner spnAdultMeal;
        TextView tvSelectedMeal;
    }

    public MealAddition mealAdition;

    /**
     * Receives the selected meal's price and the adult row index each time a row's spinner reports
     * a selection.
     */
    public interface MealAddition{
        void onItemSelected(int price, int position);
    }


}
