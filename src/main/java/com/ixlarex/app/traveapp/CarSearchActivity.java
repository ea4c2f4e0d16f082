/*
 * Pages through fragments from TabsPagerAdapter in a ViewPager, using three LinearLayouts as tab
 * headers. Page 0 maps to lnrOurStation, page 1 to lnrLocalUse and page 2 to lnrTrasfer. The
 * active header is painted #ff8400 and the other two are transparent. Tapping a header repaints
 * and scrolls the pager, and swiping fires onPageSelected, which repaints to match, so the
 * highlight follows the page either way. onTabSelected also moves the pager to a tab's position.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.ixlarex.app.traveapp.adapter.TabsPagerAdapter;

public class CarSearchActivity extends FragmentActivity implements ActionBar.TabListener,View.OnClickListener {

    PagerTabStrip pagerTabStrip;
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    LinearLayout lnrLocalUse,lnrOurStation,lnrTrasfer;

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_search);

        lnrLocalUse=(LinearLayout)findViewById(R.id.lnrLocalUse_mainActivity);
        lnrOurStation=(LinearLayout)findViewById(R.id.lnrOurStation_mainActivity);
        lnrTrasfer=(LinearLayout)findViewById(R.id.lnrTransfer_mainActivity);


        lnrLocalUse.setOnClickListener(this);
        lnrOurStation.setOnClickListener(this);
        lnrTrasfer.setOnClickListener(this);

        // Starts with the first header highlighted, matching the pager's initial page 0.
        lnrOurStation.setBackgroundColor(Color.parseColor("#ff8400"));
        lnrLocalUse.setBackgroundColor(Color.TRANSPARENT);
        lnrTrasfer.setBackgroundColor(Color.TRANSPARENT);
        // Initilization
        viewPager = (ViewPager) findViewById(R.id.pager);

        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);

        // Only onPageSelected does work; scroll progress and state changes are ignored.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Swiping from page 0 to page 1 calls this with 1, which paints lnrLocalUse orange
                // and clears the other two; positions outside 0 to 2 leave the colors as they are.
                if(position==0){
                    lnrOurStation.setBackgroundColor(Color.parseColor("#ff8400"));
                    lnrLocalUse.setBackgroundColor(Color.TRANSPARENT);
                    lnrTrasfer.setBackgroundColor(Color.TRANSPARENT);
                }
                else if(position==1){
                    lnrLocalUse.setBackgroundColor(Color.parseColor("#ff8400"));
                    lnrOurStation.setBackgroundColor(Color.TRANSPARENT);
                    lnrTrasfer.setBackgroundColor(Color.TRANSPARENT);
                }
                else if(position==2){
                    lnrTrasfer.setBackgroundColor(Color.parseColor("#ff8400"));
                    lnrOurStation.setBackgroundColor(Color.TRANSPARENT);
                    lnrLocalUse.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });


    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onClick(View v) {

        // Painting here, not only in onPageSelected, matters because tapping the header of the
        // page already shown does not fire onPageSelected.
        if(v==lnrOurStation){
            lnrOurStation.setBackgroundColor(Color.parseColor("#ff8400"));
            lnrLocalUse.setBackgroundColor(Color.TRANSPARENT);
            lnrTrasfer.setBackgroundColor(Color.TRANSPARENT);
            // The true flag makes the pager scroll smoothly to the page; when it lands on a new
            // page, onPageSelected repaints the same colors again.
            viewPager.setCurrentItem(0, true);
        }
        if(v==lnrLocalUse){
            lnrLocalUse.setBackgroundColor(Color.parseColor("#ff8400"));
            lnrOurStation.setBackgroundColor(Color.TRANSPARENT);
            lnrTrasfer.setBackgroundColor(Color.TRANSPARENT);
            viewPager.setCurrentItem(1, true);
        }
        if(v==lnrTrasfer){
            lnrTrasfer.setBackgroundColor(Color.parseColor("#ff8400"));
            lnrOurStation.setBackgroundColor(Color.TRANSPARENT);
            lnrLocalUse.setBackgroundColor(Color.TRANSPARENT);
            viewPager.setCurrentItem(2, true);
        }
    }
}
