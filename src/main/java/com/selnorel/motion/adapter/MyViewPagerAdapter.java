/*
 * Serves a caller-supplied list of fragments to a ViewPager2, one page per entry, handing out the
 * stored instances as they are.
 */
package com.selnorel.motion.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MyViewPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragmentList;

    public MyViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    /**
     * Bounds-checked lookup: an index below 0 or past the end returns null instead of throwing,
     * e.g. position 3 in a three-item list.
     */
    public Fragment getFragment(int position) {
        if (position >= 0 && position < fragmentList.size()) {
            return fragmentList.get(position);
        } else {
            return null;
        }
    }
}
