/*
 * Feeds a ViewPager from two caller-supplied lists, one of fragments and one of titles. The page
 * count follows the fragment list. Titles come from the title list, or from the superclass when
 * ArrayUtils.isEmpty reports that list empty.
 */
package com.dorritro.ec002.common.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorritro.ec002.lib_base.util.ArrayUtils;

import java.util.List;

public class VpFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;
    private List<CharSequence> mTitleList;

    public VpFragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<CharSequence> mTitleList) {
        // With this behavior, only the fragment on the current page is moved to RESUMED, and
        // neighbouring pages stop at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = mFragmentList;
        this.mTitleList = mTitleList;
    }

    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    /**
     * This only replaces the reference. The pager sees a new list after notifyDataSetChanged is
     * called on the adapter.
     */
    public void setFragmentList(List<Fragment> mFragmentList) {
        this.mFragmentList = mFragmentList;
    }

    public List<CharSequence> getTitleList() {
        return mTitleList;
    }

    public void setTitleList(List<CharSequence> mTitleList) {
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        // When the list is empty, getCount reports 0, so the pager does not normally ask for an
        // item here.
        return ArrayUtils.isEmpty(mFragmentList) ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return ArrayUtils.isEmpty(mFragmentList) ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (!ArrayUtils.isEmpty(mTitleList)){
            // The title list must reach every fragment position, or get throws for the missing
            // index.
            return mTitleList.get(position);
        }
        return super.getPageTitle(position);
    }
}
