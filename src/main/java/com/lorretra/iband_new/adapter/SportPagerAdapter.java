/*
 * Serves three fixed sport pages: outdoor run at 0, indoor run at 1 and cycling at 2. Each
 * fragment is cached in a field and created on first request. onAttachFragment fills an empty
 * field with a matching fragment that is passed in, so the cache can point at an existing instance
 * rather than a new one. getItemPosition marks every page as changed, so notifyDataSetChanged
 * makes the pager rebuild its pages.
 */
package com.lorretra.iband_new.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorretra.iband_new.activity.sport.BikingFragment;
import com.lorretra.iband_new.activity.sport.IndoorRunFragment;
import com.lorretra.iband_new.activity.sport.OutdoorRunFragment;
import com.lorretra.iband_new.tool.BaseFragment;

public class SportPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed page count matching positions 0 to 2 in getItem. Any other position gets a plain
     * BaseFragment.
     */
    private int size = 3;
    private OutdoorRunFragment outdoorRunFragment;
    private IndoorRunFragment indoorRunFragment;
    private BikingFragment bikingFragment;

    public SportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only fills a field that is still null, so a fragment already cached for that type is kept.
     * Fragments of other types are ignored.
     */
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof BikingFragment) {
            if (bikingFragment==null){
                bikingFragment = (BikingFragment) fragment;
            }
        }else if(fragment instanceof IndoorRunFragment){
            if (indoorRunFragment==null){
                indoorRunFragment = (IndoorRunFragment) fragment;
            }
        }else if(fragment instanceof OutdoorRunFragment){
            if (outdoorRunFragment==null){
                outdoorRunFragment = (OutdoorRunFragment) fragment;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position){
            case 0:
                fragment = getOutdoorRunFragment();
                break;
            case 1:
                fragment = getIndoorRunFragment();
                break;
            case 2:
                fragment = getBikingFragment();
                break;
            default:
                fragment = new BaseFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return size;
    }

    public BikingFragment getBikingFragment() {
        if (bikingFragment == null){
            bikingFragment = new BikingFragment();
        }
        return bikingFragment;
    }

    /**
     * Replaces the cached cycling fragment, and later getItem(2) calls return it. The two setters
     * below do the same for their pages.
     */
    public void setBikingFragment(BikingFragment bikingFragment){
        this.bikingFragment = bikingFragment;
    }

    public IndoorRunFragment getIndoorRunFragment() {
        if (indoorRunFragment == null){
            indoorRunFragment = new IndoorRunFragment();
        }
        return indoorRunFragment;
    }

    public void setIndoorRunFragment(IndoorRunFragment indoorRunFragment){
        this.indoorRunFragment = indoorRunFragment;
    }
    public OutdoorRunFragment getOutdoorRunFragment() {
        if (outdoorRunFragment == null){
            outdoorRunFragment = new OutdoorRunFragment();
        }
        return outdoorRunFragment;
    }

    public void setOutdoorRunFragment(OutdoorRunFragment outdoorRunFragment){
        this.outdoorRunFragment = outdoorRunFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so each
        // notifyDataSetChanged removes and re-adds the pages.
        return POSITION_NONE;
    }
}
