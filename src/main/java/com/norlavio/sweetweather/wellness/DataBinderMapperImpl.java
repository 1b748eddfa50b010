/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * module's nine layouts, and also looks up a layout id from a root tag string and a variable name
 * from a variable id. getDataBinder first maps the resource id to a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root's tag against the expected "layout/<name>_0"
 * string and only then builds the binding. InnerLayoutIdLookup and InnerBrLookup are nested
 * classes, so their tables are built on first use of getLayoutId or convertBrIdToString.
 * collectDependencies hands back the mappers of the modules and libraries this one builds on.
 */
package com.norlavio.sweetweather.wellness;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.databinding.WellnessAdLayoutBindingImpl;
import com.norlavio.sweetweather.wellness.databinding.WellnessArticleContentActivityBindingImpl;
import com.norlavio.sweetweather.wellness.databinding.WellnessArticleContentFooterLayoutBindingImpl;
import com.norlavio.sweetweather.wellness.databinding.WellnessArticleContentHeaderLayoutBindingImpl;
import com.norlavio.sweetweather.wellness.databinding.WellnessArticleContentItemLayoutBindingImpl;
import com.norlavio.sweetweather.wellness.databinding.WellnessArticleListItemLayoutBindingImpl;
import com.norlavio.sweetweather.wellness.databinding.WellnessContentAdLayoutBindingImpl;
import com.norlavio.sweetweather.wellness.databinding.WellnessEmptyFooterLayoutBindingImpl;
import com.norlavio.sweetweather.wellness.databinding.WellnessHomeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 9 so that 0 can mean "not a layout of this module", which is the value
   * SparseIntArray.get returns for a missing key.
   */
  private static final int LAYOUT_WELLNESSADLAYOUT = 1;

  private static final int LAYOUT_WELLNESSARTICLECONTENTACTIVITY = 2;

  private static final int LAYOUT_WELLNESSARTICLECONTENTFOOTERLAYOUT = 3;

  private static final int LAYOUT_WELLNESSARTICLECONTENTHEADERLAYOUT = 4;

  private static final int LAYOUT_WELLNESSARTICLECONTENTITEMLAYOUT = 5;

  private static final int LAYOUT_WELLNESSARTICLELISTITEMLAYOUT = 6;

  private static final int LAYOUT_WELLNESSCONTENTADLAYOUT = 7;

  private static final int LAYOUT_WELLNESSEMPTYFOOTERLAYOUT = 8;

  private static final int LAYOUT_WELLNESSHOMEFRAGMENT = 9;

  /**
   * Maps R.layout ids to the local ids above so that getDataBinder can switch on small constants;
   * it is sized for nine entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_ad_layout, LAYOUT_WELLNESSADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_article_content_activity, LAYOUT_WELLNESSARTICLECONTENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_article_content_footer_layout, LAYOUT_WELLNESSARTICLECONTENTFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_article_content_header_layout, LAYOUT_WELLNESSARTICLECONTENTHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_article_content_item_layout, LAYOUT_WELLNESSARTICLECONTENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_article_list_item_layout, LAYOUT_WELLNESSARTICLELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_content_ad_layout, LAYOUT_WELLNESSCONTENTADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_empty_footer_layout, LAYOUT_WELLNESSEMPTYFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlavio.sweetweather.wellness.R.layout.wellness_home_fragment, LAYOUT_WELLNESSHOMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not in the table, so get returns 0, the branch
    // is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root must carry its layout tag; without one the layout's variant cannot be checked, so
      // the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WELLNESSADLAYOUT: {
          // Only the "_0" tag is accepted; any other tag reaches the throw below, whose message
          // includes the tag it received.
          if ("layout/wellness_ad_layout_0".equals(tag)) {
            return new WellnessAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLNESSARTICLECONTENTACTIVITY: {
          if ("layout/wellness_article_content_activity_0".equals(tag)) {
            return new WellnessArticleContentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_article_content_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLNESSARTICLECONTENTFOOTERLAYOUT: {
          if ("layout/wellness_article_content_footer_layout_0".equals(tag)) {
            return new WellnessArticleContentFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_article_content_footer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLNESSARTICLECONTENTHEADERLAYOUT: {
          if ("layout/wellness_article_content_header_layout_0".equals(tag)) {
            return new WellnessArticleContentHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_article_content_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLNESSARTICLECONTENTITEMLAYOUT: {
          if ("layout/wellness_article_content_item_layout_0".equals(tag)) {
            return new WellnessArticleContentItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_article_content_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLNESSARTICLELISTITEMLAYOUT: {
          if ("layout/wellness_article_list_item_layout_0".equals(tag)) {
            return new WellnessArticleListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_article_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLNESSCONTENTADLAYOUT: {
          if ("layout/wellness_content_ad_layout_0".equals(tag)) {
            return new WellnessContentAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_content_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLNESSEMPTYFOOTERLAYOUT: {
          if ("layout/wellness_empty_footer_layout_0".equals(tag)) {
            return new WellnessEmptyFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_empty_footer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELLNESSHOMEFRAGMENT: {
          if ("layout/wellness_home_fragment_0".equals(tag)) {
            return new WellnessHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wellness_home_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup table, because every matched case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view's tag is checked as in the single-view form, but no case
    // builds a binding, so the method returns null whether or not the layout is known.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the table in getDataBinder: a root tag string gives its R.layout id. For example,
    // "layout/wellness_home_fragment_0" gives R.layout.wellness_home_fragment, while a null or
    // unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are present; any other id gives null, because SparseArray.get returns null
    // for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new list of eight mappers on every call, in the order they are added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norlavio.sweetweather.common.DataBinderMapperImpl());
    result.add(new com.brimeto.base.DataBinderMapperImpl());
    result.add(new com.calsario.DataBinderMapperImpl());
    result.add(new com.third.sdk.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors BR: id 0 is "_all" and id 1 is "viewModel", so both must change together.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The keys are the same strings that getDataBinder compares tags against, so a renamed layout
   * needs both places updated.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/wellness_ad_layout_0", com.norlavio.sweetweather.wellness.R.layout.wellness_ad_layout);
      sKeys.put("layout/wellness_article_content_activity_0", com.norlavio.sweetweather.wellness.R.layout.wellness_article_content_activity);
      sKeys.put("layout/wellness_article_content_footer_layout_0", com.norlavio.sweetweather.wellness.R.layout.wellness_article_content_footer_layout);
      sKeys.put("layout/wellness_article_content_header_layout_0", com.norlavio.sweetweather.wellness.R.layout.wellness_article_content_header_layout);
      sKeys.put("layout/wellness_article_content_item_layout_0", com.norlavio.sweetweather.wellness.R.layout.wellness_article_content_item_layout);
      sKeys.put("layout/wellness_article_list_item_layout_0", com.norlavio.sweetweather.wellness.R.layout.wellness_article_list_item_layout);
      sKeys.put("layout/wellness_content_ad_layout_0", com.norlavio.sweetweather.wellness.R.layout.wellness_content_ad_layout);
      sKeys.put("layout/wellness_empty_footer_layout_0", com.norlavio.sweetweather.wellness.R.layout.wellness_empty_footer_layout);
      sKeys.put("layout/wellness_home_fragment_0", com.norlavio.sweetweather.wellness.R.layout.wellness_home_fragment);
    }
  }
}
