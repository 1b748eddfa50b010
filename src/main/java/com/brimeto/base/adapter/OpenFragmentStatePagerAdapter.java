/*
 * Between startUpdate and finishUpdate, instantiateItem and destroyItem share one lazily opened
 * FragmentTransaction that finishUpdate commits at once. Each page is tracked as an ItemInfo
 * holding its fragment, data and current position, and ViewPager gets that ItemInfo as its page
 * object. destroyItem stores the state of a page whose data is still present in savedPages, and
 * instantiateItem hands it to the next fragment created for equal data. restoreState fills
 * restoredFragments by position for instantiateItem to reuse once each.
 */
package com.brimeto.base.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager adapter like FragmentStatePagerAdapter that keeps each page's item data with
 * its fragment, so that after adding, removing or moving items notifyDataSetChanged() finds every
 * page again by its data (getDataPosition/dataEquals): a page whose data is gone is removed, a
 * moved one keeps its fragment at its new place. Saved states of destroyed pages are kept by data.
 */
public abstract class OpenFragmentStatePagerAdapter<T, F extends Fragment> extends PagerAdapter {

    /**
     * Bundle key prefix; the page position is appended, e.g. "f3" for position 3.
     */
    private static final String KEY_FRAGMENT = "f";

    private final FragmentManager fragmentManager;
    /**
     * Open only while ViewPager is updating; null again after finishUpdate.
     */
    private FragmentTransaction curTransaction;
    private Fragment currentPrimaryItem;
    private final List<ItemInfo<T, F>> items = new ArrayList<>();
    private final List<SavedPage<T>> savedPages = new ArrayList<>();
    /**
     * Indexed by position, with null where nothing was restored; a slot is cleared once used.
     */
    private final List<F> restoredFragments = new ArrayList<>();

    public OpenFragmentStatePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract F getItem(int position);

    public abstract T getItemData(int position);

    public abstract boolean dataEquals(T oldData, T newData);

    public abstract int getDataPosition(T data);

    /**
     * The fragment shown at position, or null when that page is not created.
     */
    public F getCachedFragment(int position) {
        for (ItemInfo<T, F> info : items) {
            if (info.position == position) {
                return info.fragment;
            }
        }
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id, so a container without one cannot host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T data = getItemData(position);
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // A fragment from restoreState was obtained from the FragmentManager, so it is taken
        // without adding it to the transaction.
        F fragment = position < restoredFragments.size() ? restoredFragments.get(position) : null;
        if (fragment != null) {
            restoredFragments.set(position, null);
        } else {
            fragment = getItem(position);
            // Only the first saved state with equal data is used and removed, so each state is
            // handed on once.
            for (int i = 0; i < savedPages.size(); i++) {
                if (dataEquals(savedPages.get(i).data, data)) {
                    fragment.setInitialSavedState(savedPages.remove(i).state);
                    break;
                }
            }
            curTransaction.add(container.getId(), fragment);
        }
        // New pages start hidden; setPrimaryItem makes the current one visible.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        ItemInfo<T, F> info = new ItemInfo<>(fragment, data, position);
        items.add(info);
        return info;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(ViewGroup container, int position, Object object) {
        ItemInfo<T, F> info = (ItemInfo<T, F>) object;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        items.remove(info);
        // A page whose data is still in the adapter keeps its state for when it comes back.
        if (info.fragment.isAdded() && info.data != null && getDataPosition(info.data) >= 0) {
            savedPages.add(new SavedPage<>(info.data, fragmentManager.saveFragmentInstanceState(info.fragment)));
        }
        curTransaction.remove(info.fragment);
        if (info.fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemPosition(Object object) {
        ItemInfo<T, F> info = (ItemInfo<T, F>) object;
        // Example: data at position 2 moves to 1; getDataPosition returns 1, dataEquals confirms
        // it, info.position becomes 1 and 1 is returned, so the page keeps its fragment. Missing
        // data gives -1 and POSITION_NONE, and destroyItem then keeps no state.
        int newPosition = info.data == null ? -1 : getDataPosition(info.data);
        if (newPosition < 0 || newPosition >= getCount() || !dataEquals(info.data, getItemData(newPosition))) {
            return POSITION_NONE;
        }
        if (newPosition == info.position) {
            return POSITION_UNCHANGED;
        }
        info.position = newPosition;
        return newPosition;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Switching pages moves menu visibility and the user-visible hint from the old primary
        // fragment to the new one; the same page again changes nothing.
        Fragment fragment = ((ItemInfo<T, F>) object).fragment;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Committed synchronously so the fragments' views exist before ViewPager calls
            // isViewFromObject; state loss is tolerated if this runs after the activity saved its
            // state.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean isViewFromObject(View view, Object object) {
        // The page object is an ItemInfo, so the match goes through its fragment's view.
        return ((ItemInfo<T, F>) object).fragment.getView() == view;
    }

    /**
     * Keeps the shown fragments by position; their data comes back from getItemData.
     */
    @Override
    public Parcelable saveState() {
        // Stays null when no page fragment is added, so nothing is saved.
        Bundle state = null;
        for (ItemInfo<T, F> info : items) {
            if (info.fragment.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // Only fragments go into the bundle; savedPages and item data are not part of it.
                fragmentManager.putFragment(state, KEY_FRAGMENT + info.position, info.fragment);
            }
        }
        return state;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (!(state instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        // Live pages are dropped; restored fragments wait in restoredFragments until
        // instantiateItem asks for their position.
        items.clear();
        restoredFragments.clear();
        for (String key : bundle.keySet()) {
            if (key.startsWith(KEY_FRAGMENT)) {
                // "f3" gives position 3; the list is then padded with nulls up to size 4.
                int position = Integer.parseInt(key.substring(KEY_FRAGMENT.length()));
                Fragment fragment = fragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    while (restoredFragments.size() <= position) {
                        restoredFragments.add(null);
                    }
                    restoredFragments.set(position, (F) fragment);
                }
            }
        }
    }

    private static class ItemInfo<T, F extends Fragment> {
        final F fragment;
        final T data;
        /**
         * Not final: getItemPosition updates it when the data has moved.
         */
        int position;

        ItemInfo(F fragment, T data, int position) {
            this.fragment = fragment;
            this.data = data;
            this.position = position;
        }
    }

    private static class SavedPage<T> {
        final T data;
        final Fragment.SavedState state;

        SavedPage(T data, Fragment.SavedState state) {
            this.data = data;
            this.state = state;
        }
    }
}
