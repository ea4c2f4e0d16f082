/*
 * Shows a full-screen splash screen while an AsyncTask loads international airport rows from a raw
 * CSV resource. The rows are written to the local database only when its airport table is empty,
 * and then HomeActivity is opened. A non-cancellable progress dialog covers the load.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixlarex.app.traveapp.localdb.CSVFile;
import com.ixlarex.app.traveapp.localdb.DatabaseAdapter;
import com.ixlarex.app.traveapp.model.InterNationalAirportModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

	ProgressDialog progressDialog;
	AlertDialog alert;
	DatabaseAdapter dbAdapter;
	
	List<String[]> airportRows;
	InputStream inputStream;
	CSVFile csvFile;
	ArrayList<InterNationalAirportModel> interNationalAirportModels;
	InterNationalAirportModel interNationalAirportModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full-screen and no-title must be set before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		// Runs on every creation; the row-count check below keeps repeat launches from inserting
		// again.
		new InsertRecord().execute();
	}
	// Loads the international airport CSV into the local database on first launch
	class InsertRecord extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
	      // onPreExecute runs on the UI thread, so the dialog is created and shown here.
	      progressDialog= new ProgressDialog(SplashActivity.this);                
          progressDialog.getWindow().setGravity(Gravity.BOTTOM);
          WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes(); 
          // With bottom gravity, y lifts the dialog 120 pixels above the bottom edge.
          params.y=120;
          progressDialog.getWindow().setAttributes(params); 
          progressDialog.setMessage("Please wait data is loading...don't press back button or close the app untill loading is done.");
          progressDialog.setIndeterminate(false);
          // Not cancellable, so the back key can't dismiss it during the load.
          progressDialog.setCancelable(false);
          progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// doInBackground runs off the UI thread, so the database work and CSV parsing happen
			// here.
			dbAdapter = new DatabaseAdapter(SplashActivity.this);
			dbAdapter.open();
			
			interNationalAirportModels = new ArrayList<InterNationalAirportModel>();
			inputStream = SplashActivity.this.getResources().openRawResource(R.raw.international_airport);
			csvFile = new CSVFile(inputStream);
			airportRows = csvFile.read();
		
			try {

				// Each row needs at least eight columns; a shorter row throws, the catch below
				// takes it, and no rows are inserted, because the insert follows the loop.
				for (String[] interNationalAirport : airportRows) {
					interNationalAirportModel = new InterNationalAirportModel(interNationalAirport[0], interNationalAirport[1], 
							interNationalAirport[2], interNationalAirport[3], interNationalAirport[4], interNationalAirport[5], 
							interNationalAirport[6], interNationalAirport[7]);
					
					interNationalAirportModels.add(interNationalAirportModel);
				}
						
				// The CSV is parsed every time, but rows are inserted only when the table has
				// none.
				int count = dbAdapter.rowCountInterNationalAirport();
				if (!(count > 0)) {

					dbAdapter.insertInternationalAirportList(interNationalAirportModels);
				}
			} catch (Exception e) {
				// After a failure the task still returns, so onPostExecute still opens
				// HomeActivity.
				e.printStackTrace();
			}
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
		     
			super.onPostExecute(result);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			Intent i = new Intent(getBaseContext(), HomeActivity.class);
			Bundle bndlanimation =
			        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one,R.anim.screen_two).toBundle();
			// The splash activity isn't finished here and stays on the back stack.
			startActivity(i, bndlanimation);
		}
	}

}
