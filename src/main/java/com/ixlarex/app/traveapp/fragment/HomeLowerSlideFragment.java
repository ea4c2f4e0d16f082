/*
 * Shows a ViewPager of LCustomPagerAdapter pages that moves forward every five seconds and wraps
 * from the last page back to the first. Two text indicators turn blue to mark the current page.
 * onCreateView sets the adapter before initView registers the page listener and before imageSlide
 * starts the timer, so every timer tick finds an adapter in place. Ticks run on the Timer's own
 * thread and post the page change to the UI thread, and onDestroyView cancels the timer once the
 * view is gone.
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
import com.ixlarex.app.traveapp.adapter.LCustomPagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class HomeLowerSlideFragment extends Fragment implements ViewPager.OnPageChangeListener{
    View rootView;
    TextView tvIndicatorOne,tvIndicatorTwo,tvIndicatorThree,tvIndicatorFour;
    ViewPager mViewPager;
    LCustomPagerAdapter mCustomPagerAdapter;
    /**
     * Created in imageSlide and cancelled in onDestroyView.
     */
    Timer timer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView            = inflater.inflate(R.layout.fragment_l_home_slide, container, false);
        mCustomPagerAdapter = new LCustomPagerAdapter(getActivity());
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

        // onPageSelected fires both for user swipes and for the timer's setCurrentItem calls, so
        // the indicators follow either.
        mViewPager          .setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

    @Override
    public void onPageSelected(int position) {
        //first we create default color for all indicator
        tvIndicatorOne.setTextColor(Color.WHITE);
        tvIndicatorTwo.setTextColor(Color.WHITE);

        changeIndicatorColor(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    //swipping image
    public void imageSlide(){
        timer = new Timer();
        // The first tick comes after 5000 ms and the rest follow every 5000 ms at a fixed rate.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // fragment may already be detached from its activity
                Activity activity = getActivity();
                // getActivity() returns null once the fragment is detached, and that tick is
                // skipped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //to view next image
                        Log.d("hello", "checking");
                        int item = mViewPager.getCurrentItem();
                        // Wraps around: with three pages, item 2 goes to 0, while 0 goes to 1 and
                        // 1 goes to 2.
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
        // Cancelling stops later ticks from being scheduled against a view that is about to be
        // released.
        timer.cancel();
        super.onDestroyView();
    }

    // used to change the color of indicator as per swiping
    public void changeIndicatorColor(int position) {
        // Only positions 0 and 1 have indicator views to highlight.
        if(position == 0) {
            tvIndicatorOne.setTextColor(Color.BLUE);
        } else if (position == 1) {
            tvIndicatorTwo.setTextColor(Color.BLUE);

        }
    }
}
