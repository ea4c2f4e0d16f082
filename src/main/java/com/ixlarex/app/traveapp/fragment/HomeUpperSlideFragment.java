/*
 * Shows a ViewPager of UCustomPagerAdapter pages inside the fragment_home_slide layout and moves
 * it forward every five seconds, wrapping from the last page back to the first. Two text
 * indicators turn blue to mark the current page. onCreateView sets the adapter before initView
 * registers the page listener and before imageSlide starts the timer. Timer ticks run off the UI
 * thread and hand each page change to runOnUiThread, and onDestroyView cancels the timer.
 */
package com.ixlarex.app.traveapp.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.adapter.UCustomPagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class HomeUpperSlideFragment extends Fragment implements ViewPager.OnPageChangeListener{
    View rootView;
    TextView tvIndicatorOne,tvIndicatorTwo,tvIndicatorThree,tvIndicatorFour;
    ViewPager mViewPager;
    UCustomPagerAdapter mCustomPagerAdapter;
    /**
     * Created in imageSlide and cancelled in onDestroyView.
     */
    Timer timer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView            = inflater.inflate(R.layout.fragment_home_slide, container, false);
        mCustomPagerAdapter = new UCustomPagerAdapter(getActivity());
        mViewPager          = (ViewPager)rootView.findViewById(R.id.u_pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        initView();
        imageSlide();
        return rootView;
    }

    //initialize view
    public void initView(){
        // textview for indicator
        tvIndicatorOne      = (TextView)rootView.findViewById(R.id.tv_index_one);
        tvIndicatorTwo      = (TextView)rootView.findViewById(R.id.tv_index_two);


        // Fires onPageSelected for both swipes and automatic advances, so the indicators follow
        // either.
        mViewPager          .setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

    @Override
    public void onPageSelected(int position) {
        //first we create default color for all indicator
        tvIndicatorOne.setTextColor(Color.WHITE);
        // Both indicators go back to white before one is highlighted, so at most one is blue at a
        // time.
        tvIndicatorTwo.setTextColor(Color.WHITE);

        changeIndicatorColor(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void imageSlide(){
        timer = new Timer();
        // The first tick comes after 5000 ms and the rest follow every 5000 ms at a fixed rate.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // fragment may already be detached from its activity
                Activity activity = getActivity();
                // A detached fragment has no activity to post to, so that tick does nothing.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //to view next image
                        Log.d("hello", "checking");
                        int item = mViewPager.getCurrentItem();
                        // With four pages, item 3 wraps to 0; any other item moves forward by one.
                        if (item == mCustomPagerAdapter.getCount()-1){
                            item=0;
                        }else {
                            ++item;
                        }
                        mViewPager.setCurrentItem(item,true);
                    }
                });

            }
        },5000,5000);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops any more scheduled ticks once the view is destroyed.
        timer.cancel();
        super.onDestroyView();
    }
    // used to change the color of indicator
    public void changeIndicatorColor(int position) {
        // Positions 0 and 1 map to the two indicator views; other positions highlight none.
        if(position == 0) {
            tvIndicatorOne.setTextColor(Color.BLUE);
        } else if (position == 1) {
            tvIndicatorTwo.setTextColor(Color.BLUE);

        }
    }
}
