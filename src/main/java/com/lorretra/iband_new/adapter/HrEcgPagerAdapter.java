/*
 * Supplies a two-page pager, with an ECG history page at 0 and a heart-rate history page at 1.
 * Each page's fragment is kept in a field, filled either by onAttachFragment with an existing
 * instance or created on first request, so getItem hands back the same fragment each time.
 */
package com.lorretra.iband_new.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorretra.iband_new.activity.history.fragment.EcgHistoryFragment;
import com.lorretra.iband_new.activity.history.fragment.HrHistoryFragment;
import com.lorretra.iband_new.tool.BaseFragment;

public class HrEcgPagerAdapter extends FragmentPagerAdapter {

    public HrEcgPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private int size = 2;

    private EcgHistoryFragment ecgFragment;
    private HrHistoryFragment hrfragment;


    /**
     * Keeps the first fragment seen of each type; a later instance of the same type is ignored
     * while one is held.
     */
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof EcgHistoryFragment) {
            if (ecgFragment == null) {
                ecgFragment = (EcgHistoryFragment) fragment;
            }
        } else if (fragment instanceof HrHistoryFragment) {
            if (hrfragment==null){
                hrfragment = (HrHistoryFragment)fragment;
            }
        }
    }


    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return getEcgFragment();
            case 1:
                return getHrfragment();
            // Positions other than 0 and 1 get a plain BaseFragment.
            default:
                return new BaseFragment();
        }
    }

    @Override
    public int getCount() {
        return size;
    }

    public EcgHistoryFragment getEcgFragment() {
        if (ecgFragment == null) {
            ecgFragment = new EcgHistoryFragment();
        }
        return ecgFragment;
    }

    public void setEcgFragment(EcgHistoryFragment ecgFragment) {
        this.ecgFragment = ecgFragment;
    }

    public HrHistoryFragment getHrfragment() {
        if (hrfragment==null){
            hrfragment = new HrHistoryFragment();
        }
        return hrfragment;
    }

    public void setHrfragment(HrHistoryFragment hrfragment) {
        this.hrfragment = hrfragment;
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
     * rebuild it.
     */
    @Override
    public int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;
    }


}
