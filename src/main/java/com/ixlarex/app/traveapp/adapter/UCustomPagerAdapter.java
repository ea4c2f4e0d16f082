/*
 * Runs a two-page banner pager in which each page shows one drawable from mResources and a booking
 * button. instantiateItem inflates a page, adds it to the container and returns the view itself as
 * the page key. isViewFromObject matches views against that key, and destroyItem removes the view.
 * The button on page 0 opens the flight search screen and the one on page 1 opens the car screen,
 * both with the same pair of custom animations.
 */
package com.ixlarex.app.traveapp.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixlarex.app.traveapp.FlightSearchActivity;
import com.ixlarex.app.traveapp.InterNationalCarActivity;
import com.ixlarex.app.traveapp.R;

public class UCustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Its length sets the page count. A page's position indexes both this array and the button's
     * target screen.
     */
    int[] mResources={R.drawable.top_banner_one,R.drawable.top_banner_two};
    Intent intent;
    Bundle bndlanimation;

    public UCustomPagerAdapter(Context context){
        mContext=context;
        mLayoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // identifies the page.
        return view == ((RelativeLayout) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated without attaching it, then added to the container explicitly so the
        // pager owns its placement.
        View itemView = mLayoutInflater.inflate(R.layout.u_pager_item, container, false);
        ImageView imageView = (ImageView)itemView.findViewById(R.id.imageView);

        Button btnBook=(Button)itemView.findViewById(R.id.btnBook);

        imageView.setImageResource(mResources[position]);
        container.addView(itemView);
        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final position is captured when the page is built, so each page's button
                // keeps its own target. Any position other than 0 or 1 starts nothing.
                if (position==0) {
                    intent = new Intent(mContext, FlightSearchActivity.class);
                    bndlanimation =
                            ActivityOptions.makeCustomAnimation(mContext, R.anim.screen_one,
                                    R.anim.screen_two).toBundle();
                    mContext.startActivity(intent, bndlanimation);
                }
                else  if (position==1) {
                    intent = new Intent(mContext, InterNationalCarActivity.class);
                    bndlanimation =
                            ActivityOptions.makeCustomAnimation(mContext, R.anim.screen_one,
                                    R.anim.screen_two).toBundle();
                    mContext.startActivity(intent, bndlanimation);
                }
            }
        });
        return itemView;
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((RelativeLayout) object);
    }
}
