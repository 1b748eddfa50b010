/*
 * Supplies a view pager with fragments and tab titles from two parallel lists indexed by the same
 * position. The page count comes from the fragment list, so the title list must have at least as
 * many entries. Titles with a nonzero count get a highlighted "(n)" suffix.
 */
package com.brimeto.base.adapter;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brimeto.base.utils.SpannableUtils;

import java.util.List;
import java.util.Locale;

public class TabLayoutAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles and counts per tab, read by position in getPageTitle.
     */
    private List<TabName> tabNames;
    private List<Fragment> fragments;

    public TabLayoutAdapter(FragmentManager fm, List<TabName> tabNames, List<Fragment> fragments) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabName tabName = tabNames.get(position);
        // A count of zero gives the bare name with no suffix or styling.
        if (tabName.count == 0) {
            return tabName.name;
        }
        // 如果消息为0将不显示
        String textCount = String.format(Locale.CANADA, "(%d)", tabName.count);
        String text = tabName.name + textCount;
        return SpannableUtils.highLightText(text, textCount, Color.parseColor("#FF5F00"));

    }

    /**
     * The body is empty and does not call the superclass.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is handed back for the pager to save.
        return null;
    }

    public static class TabName {
        public String name;
        public int count;
        public String tag;

        public TabName(String name, int count) {
            this.count = count;
            this.name = name;
        }

        public TabName(String name) {
            this.name = name;
        }

        public TabName(String name, String tag) {
            this.name = name;
            this.tag = tag;
        }

        public TabName(String name, int count, String tag) {
            this.name = name;
            this.count = count;
            this.tag = tag;
        }
    }
}
