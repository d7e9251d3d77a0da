/*
 * Serves a list of fragments to a ViewPager. addView swaps in the whole list, and every page is
 * treated as changed.
 */
package com.lorretra.iband_new.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Description：Fragment ViewPager适配器
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mList = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Copies the given list, so later changes to the caller's list reach the pager only through
     * another addView.
     */
    public void addView(ArrayList<Fragment> pageViews) {
        this.mList.clear();
        this.mList.addAll(pageViews);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        return mList.get(i);
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and request every page again after each change.
        return PagerAdapter.POSITION_NONE;
    }
}
