/*
 * Shows one numbered row per child in child_no, each with a spinner of child meal choices taken
 * from indianChildMealList. Each bind restores the spinner to that child's stored
 * SpinnerSelectedPosition. Each selection writes a new ChildWithSpinnerValue holding the chosen
 * index into PassengerDetailsActivity.child_array at the row's position, then passes the meal
 * amount, parsed as an int, and the row position to the ChildAddititon callback. child_no is
 * static, so constructing another instance replaces the list that every instance counts.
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
import com.ixlarex.app.traveapp.model.ChildWithSpinnerValue;
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianChildMeal;

import java.util.List;

public class ChildMealAdapter extends BaseAdapter{
	Context context;
	static List<ChildWithSpinnerValue> child_no;
	List<IndianChildMeal> indianChildMealList;
	int[] total_price;
	public ChildAddititon childMealAddititon;
	LayoutInflater inflater;
	public ChildMealAdapter(PassengerDetailsActivity context, List<IndianChildMeal> indianChildMealList,List<ChildWithSpinnerValue> child_no,ChildAddititon childMealAddititon ) {
		this.context = context;
		this.indianChildMealList = indianChildMealList;
		this.child_no = child_no;
		this.childMealAddititon = childMealAddititon;
		inflater = LayoutInflater.from(context);
		
	}

	@Override
	public int getCount() {
		// The row count follows the number of children, not the number of meals, so every row
		// offers the same full meal list.
		return child_no.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A new holder is made on every bind, but for a recycled row it is replaced by the one
		// stored in the row's tag.
		ViewChildtMeal childMeal = new ViewChildtMeal();
		if (row == null) {
			row = inflater.inflate(R.layout.child_meal_adapter, null);
			childMeal.tvCount=(TextView)row.findViewById(R.id.tv_child_count_childMealAdapter);
			childMeal.spnChildMeal = (Spinner) row.findViewById(R.id.spnChildMeal_childMealAdapter);
			childMeal.tvSelectedMeal = (TextView) row.findViewById(R.id.tv_selected_child_meal_childMealAdapter);
			row.setTag(childMeal);
		} else {
			childMeal = (ViewChildtMeal) row.getTag();
		}
		
		childMeal.tvCount.setText((position+1)+".");
		// A new spinner adapter is set on every bind, recycled row or not, so the stored index is
		// applied only after the spinner has its choices.
		BindChildMealAdapter adapter = new BindChildMealAdapter(context,indianChildMealList);
		childMeal.spnChildMeal.setAdapter(adapter);
		
	ChildWithSpinnerValue value=	child_no.get(position);
	// The entry at this row must exist and its index must be within the meal list, or the
	// selection cannot be applied.
	childMeal.spnChildMeal.setSelection(value.SpinnerSelectedPosition);
	
		childMeal.spnChildMeal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int current_position, long id) {
				IndianChildMeal meal = indianChildMealList.get(current_position);
				Log.d("meal", ""+meal.child_meal_amount);
				// The chosen index is recorded on the meal object and written back at the same
				// index, so the meal list keeps its order and size.
				meal.position = current_position;
			indianChildMealList.set(current_position, meal);
			ChildWithSpinnerValue value=	new ChildWithSpinnerValue();
			value.SpinnerSelectedPosition=current_position;
				Log.d("value", ""+value.SpinnerSelectedPosition);
				// position is the row and current_position the meal index: picking the third meal
				// on the second row sets child_array index 1 to a value holding 2.
				PassengerDetailsActivity.child_array.set(position, value);
				// Integer.parseInt throws NumberFormatException unless child_meal_amount is a
				// plain decimal integer string.
				childMealAddititon.onChildItemSelected(Integer.parseInt(meal.child_meal_amount), position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		return row;
	}

	class ViewChildtMeal {
		TextView tvSelectedMeal;
		Spinner spnChildMeal;
		TextView tvCount;
	}

	/**
	 * Receives the selected meal's amount as total and the child's row index as position.
	 */
	public interface ChildAddititon {
      public void onChildItemSelected(int total, int position);
	}
}
