/*
 * Pages through fragments taken from a list supplied by the caller. Each element is cast to
 * Fragment when requested. Page titles come from an optional parallel list, and a missing or short
 * title list gives empty titles.
 */
package com.lorretra.iband_new.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class StepAnalysisAdapter extends FragmentPagerAdapter {
    /**
     * Typed List<?> so any list can be passed in. getItem casts each element, so a non-Fragment
     * element throws ClassCastException.
     */
    private List<?> mFragment;
    private List<String> mTitleList;

    public StepAnalysisAdapter(FragmentManager fm, List<?> fragment) {
        super(fm);
        mFragment = fragment;
    }

    public StepAnalysisAdapter(FragmentManager fm, List<?> mFragment,List<String> mTitleList) {
        super(fm);
        this.mFragment = mFragment;
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, with two titles, position 2 returns "".
        return mTitleList!=null&&position<mTitleList.size() ? mTitleList.get(position) : "";
    }

    /**
     * Empties the list held so far, then keeps the given list itself (not a copy) as the page
     * source and refreshes the pager.
     */
    public void addFragmentList(List<?> fragment){
        this.mFragment.clear();
        this.mFragment =null;
        this.mFragment = fragment;
        notifyDataSetChanged();
    }
}
