/*
 * Maps pager positions to car search fragments: getItem builds a new fragment for an index, and
 * getCount fixes the pager at three pages. FragmentPagerAdapter calls getItem only when the
 * fragment manager holds no fragment for that position yet.
 */
package com.ixlarex.app.traveapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlarex.app.traveapp.fragment.CarLocalUseFragment;
import com.ixlarex.app.traveapp.fragment.CarStationFragment;
import com.ixlarex.app.traveapp.fragment.CarTransferFragment;

/**
 * Car search pages in the order of CarSearchActivity's strips: 0 our station, 1 local use,
 * 2 transfer.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 1:
                return new CarLocalUseFragment();
            case 2:
                return new CarTransferFragment();
            // Any index other than 1 or 2, 0 included, falls through to the station fragment.
            default:
                return new CarStationFragment();
        }
    }

    @Override
    public int getCount() {
        // Changing this count without adding a case above makes the extra pages station fragments.
        return 3;
    }
}
