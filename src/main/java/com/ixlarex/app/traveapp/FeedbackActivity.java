/*
 * Shows a feedback screen without a title bar, where tapping the back label closes the activity
 * with a custom exit animation.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class FeedbackActivity extends Activity implements View.OnClickListener
{

	TextView tv_Back;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
	}
	public void initView()
	{
		tv_Back=(TextView)findViewById(R.id.tvBack_feedbackActivity);
		tv_Back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tvBack_feedbackActivity:
				this.finish();
				// Called right after finish, this replaces the default closing transition with
				// these two animations.
				this.overridePendingTransition(R.anim.screen_one,R.anim.screen_two);
				break;
		}
	}
}
