/*
 * Feeds fragments to a ViewPager from an untyped list, with optional tab titles. Items are cast to
 * Fragment only when the pager asks for them. addFragmentList replaces the whole page set and then
 * notifies the pager so it recounts the pages.
 */
package com.lorretra.iband_new.activity.setting.watchtype.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DialTabAdapter extends FragmentPagerAdapter {

    private List<?> mFragment;
    private List<String> title;

    public DialTabAdapter(FragmentManager fm, List<?> mFragment) {
        super(fm);
        this.mFragment = mFragment;
    }

    public DialTabAdapter(FragmentManager fm, List<?> mFragment, List<String> title) {
        super(fm);
        this.mFragment = mFragment;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        // Every element must be a Fragment, or this cast throws a ClassCastException.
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
        // Titles can be shorter than the fragment list. With 3 fragments and 2 titles, position 2
        // gets "". Without any titles, every tab is blank.
        if(title!=null &&position<title.size()){
            return title.get(position);
        }else {
            return "";
        }
    }

    public void addFragmentList(List<?> mNewFragment) {
        // The previous list is emptied in place, so any other holder of that list object also sees
        // it become empty.
        mFragment.clear();
        mFragment = null;
        mFragment = mNewFragment;
        notifyDataSetChanged();
    }
}
