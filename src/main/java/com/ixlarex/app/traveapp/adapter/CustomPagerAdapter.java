/*
 * Feeds a ViewPager three fixed drawables. instantiateItem inflates an ImageView page for a
 * position, adds it to the container and returns the view itself as the page key. That is why
 * isViewFromObject compares by identity, and why destroyItem can cast the key back to a View to
 * remove it.
 */
package com.ixlarex.app.traveapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlarex.app.traveapp.R;

/**
 * Hotel image pager: one page per image.
 */
public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * getCount reads this array's length, so adding a drawable here adds a page.
     */
    int[] mResources = {R.drawable.hotel_image_one, R.drawable.hotel_image_two, R.drawable.hotel_image_three};

    public CustomPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added by hand below; with true, inflate would
        // return the container instead of the ImageView and the cast would fail.
        ImageView imageView = (ImageView) mLayoutInflater.inflate(R.layout.hotel_pager_item, container, false);
        imageView.setImageResource(mResources[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
