/*
 * Maps this module's layout resource ids to their binding classes for the data binding library. A
 * layout id is first turned into a small local code through layoutCodeById. getDataBinder then
 * checks the root view's tag against the expected "layout/<name>_0" string before building the
 * matching binding. getLayoutId does the reverse lookup, from such a tag back to the id.
 * convertBrIdToString names binding variable ids, and collectDependencies lists the mappers of
 * other modules whose layouts this one does not cover.
 */
package com.norlavio.sweetweather.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.databinding.MainActivityMainBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainActivityUrlLayoutBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainAirQualityActivityBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainCityAddActivityBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainCityManagerActivityBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainCityManagerItemLayoutBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainCityWeatherFragmentBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainContractWeActivityBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainDaily15ActivityBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainDailyAirItemLayoutBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainDailySkyItemLayoutBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainDialogPrivacyPolicyBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainHomeWeatherFragmentBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainHotCityNameItemLayoutBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainInWeatherSimplePanelBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainLocationPermissionDialogBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainPermissionItemBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainRequestPermissionActivityBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainSearchCityNameItemLayoutBindingImpl;
import com.norlavio.sweetweather.main.databinding.MainSettingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 20 so that 0, which SparseIntArray.get returns for an absent key,
   * can mean "not a layout of this module". Each code pairs with one R.layout id in the static
   * block and one case in getDataBinder.
   */
  private static final int LAYOUT_MAINACTIVITYMAIN = 1;

  private static final int LAYOUT_MAINACTIVITYURLLAYOUT = 2;

  private static final int LAYOUT_MAINAIRQUALITYACTIVITY = 3;

  private static final int LAYOUT_MAINCITYADDACTIVITY = 4;

  private static final int LAYOUT_MAINCITYMANAGERACTIVITY = 5;

  private static final int LAYOUT_MAINCITYMANAGERITEMLAYOUT = 6;

  private static final int LAYOUT_MAINCITYWEATHERFRAGMENT = 7;

  private static final int LAYOUT_MAINCONTRACTWEACTIVITY = 8;

  private static final int LAYOUT_MAINDAILY15ACTIVITY = 9;

  private static final int LAYOUT_MAINDAILYAIRITEMLAYOUT = 10;

  private static final int LAYOUT_MAINDAILYSKYITEMLAYOUT = 11;

  private static final int LAYOUT_MAINDIALOGPRIVACYPOLICY = 12;

  private static final int LAYOUT_MAINHOMEWEATHERFRAGMENT = 13;

  private static final int LAYOUT_MAINHOTCITYNAMEITEMLAYOUT = 14;

  private static final int LAYOUT_MAININWEATHERSIMPLEPANEL = 15;

  private static final int LAYOUT_MAINLOCATIONPERMISSIONDIALOG = 16;

  private static final int LAYOUT_MAINPERMISSIONITEM = 17;

  private static final int LAYOUT_MAINREQUESTPERMISSIONACTIVITY = 18;

  private static final int LAYOUT_MAINSEARCHCITYNAMEITEMLAYOUT = 19;

  private static final int LAYOUT_MAINSETTINGLAYOUT = 20;

  /**
   * Keyed by R.layout id, valued by local code, and sized for the 20 entries put in the static
   * block below; it is only read after class initialization has filled it.
   */
  private static final SparseIntArray layoutCodeById;

  static {
    layoutCodeById = new SparseIntArray(20);
    // Adding a layout takes four steps: a new code constant, an entry here, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup. Missing the entry here makes
    // getDataBinder return null for that layout, and missing the tag entry makes getLayoutId
    // return 0.
    layoutCodeById.put(R.layout.main_activity_main, LAYOUT_MAINACTIVITYMAIN);
    layoutCodeById.put(R.layout.main_activity_url_layout, LAYOUT_MAINACTIVITYURLLAYOUT);
    layoutCodeById.put(R.layout.main_air_quality_activity, LAYOUT_MAINAIRQUALITYACTIVITY);
    layoutCodeById.put(R.layout.main_city_add_activity, LAYOUT_MAINCITYADDACTIVITY);
    layoutCodeById.put(R.layout.main_city_manager_activity, LAYOUT_MAINCITYMANAGERACTIVITY);
    layoutCodeById.put(R.layout.main_city_manager_item_layout, LAYOUT_MAINCITYMANAGERITEMLAYOUT);
    layoutCodeById.put(R.layout.main_city_weather_fragment, LAYOUT_MAINCITYWEATHERFRAGMENT);
    layoutCodeById.put(R.layout.main_contract_we_activity, LAYOUT_MAINCONTRACTWEACTIVITY);
    layoutCodeById.put(R.layout.main_daily_15_activity, LAYOUT_MAINDAILY15ACTIVITY);
    layoutCodeById.put(R.layout.main_daily_air_item_layout, LAYOUT_MAINDAILYAIRITEMLAYOUT);
    layoutCodeById.put(R.layout.main_daily_sky_item_layout, LAYOUT_MAINDAILYSKYITEMLAYOUT);
    layoutCodeById.put(R.layout.main_dialog_privacy_policy, LAYOUT_MAINDIALOGPRIVACYPOLICY);
    layoutCodeById.put(R.layout.main_home_weather_fragment, LAYOUT_MAINHOMEWEATHERFRAGMENT);
    layoutCodeById.put(R.layout.main_hot_city_name_item_layout, LAYOUT_MAINHOTCITYNAMEITEMLAYOUT);
    layoutCodeById.put(R.layout.main_in_weather_simple_panel, LAYOUT_MAININWEATHERSIMPLEPANEL);
    layoutCodeById.put(R.layout.main_location_permission_dialog, LAYOUT_MAINLOCATIONPERMISSIONDIALOG);
    layoutCodeById.put(R.layout.main_permission_item, LAYOUT_MAINPERMISSIONITEM);
    layoutCodeById.put(R.layout.main_request_permission_activity, LAYOUT_MAINREQUESTPERMISSIONACTIVITY);
    layoutCodeById.put(R.layout.main_search_city_name_item_layout, LAYOUT_MAINSEARCHCITYNAMEITEMLAYOUT);
    layoutCodeById.put(R.layout.main_setting_layout, LAYOUT_MAINSETTINGLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers, matching the initial capacity. Each one covers the layouts and binding ids of
    // one module or library this module depends on, so ids that this class answers with null or 0
    // can be looked up there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norlavio.sweetweather.common.DataBinderMapperImpl());
    result.add(new com.brimeto.base.DataBinderMapperImpl());
    result.add(new com.brimeto.push.DataBinderMapperImpl());
    result.add(new com.calsario.DataBinderMapperImpl());
    result.add(new com.third.sdk.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single-root layout. The id becomes a local code, and 0 (an id this module does not
   * own) skips straight to returning null. For a known id the root view's tag must be present and
   * must equal the expected string. For example, R.layout.main_setting_layout gives code 20, which
   * accepts only "layout/main_setting_layout_0" and returns a new MainSettingLayoutBindingImpl
   * over that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodeById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only. A null tag fails here with a RuntimeException,
      // before the switch. A non-null but different tag fails inside the matching case with an
      // IllegalArgumentException that names the layout and the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so for a known code control never reaches the final
      // return. Each case accepts exactly one tag string, the one ending in "_0".
      switch(localizedLayoutId) {
        case  LAYOUT_MAINACTIVITYMAIN: {
          // equals is called on the literal, so a tag of another type, such as an Integer, just
          // fails the comparison instead of causing a ClassCastException.
          if ("layout/main_activity_main_0".equals(tag)) {
            return new MainActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYURLLAYOUT: {
          if ("layout/main_activity_url_layout_0".equals(tag)) {
            return new MainActivityUrlLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_url_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINAIRQUALITYACTIVITY: {
          if ("layout/main_air_quality_activity_0".equals(tag)) {
            return new MainAirQualityActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_air_quality_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCITYADDACTIVITY: {
          if ("layout/main_city_add_activity_0".equals(tag)) {
            return new MainCityAddActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_city_add_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCITYMANAGERACTIVITY: {
          if ("layout/main_city_manager_activity_0".equals(tag)) {
            return new MainCityManagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_city_manager_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCITYMANAGERITEMLAYOUT: {
          if ("layout/main_city_manager_item_layout_0".equals(tag)) {
            return new MainCityManagerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_city_manager_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCITYWEATHERFRAGMENT: {
          if ("layout/main_city_weather_fragment_0".equals(tag)) {
            return new MainCityWeatherFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_city_weather_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCONTRACTWEACTIVITY: {
          if ("layout/main_contract_we_activity_0".equals(tag)) {
            return new MainContractWeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_contract_we_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDAILY15ACTIVITY: {
          if ("layout/main_daily_15_activity_0".equals(tag)) {
            return new MainDaily15ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_daily_15_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDAILYAIRITEMLAYOUT: {
          if ("layout/main_daily_air_item_layout_0".equals(tag)) {
            return new MainDailyAirItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_daily_air_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDAILYSKYITEMLAYOUT: {
          if ("layout/main_daily_sky_item_layout_0".equals(tag)) {
            return new MainDailySkyItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_daily_sky_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGPRIVACYPOLICY: {
          if ("layout/main_dialog_privacy_policy_0".equals(tag)) {
            return new MainDialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEWEATHERFRAGMENT: {
          if ("layout/main_home_weather_fragment_0".equals(tag)) {
            return new MainHomeWeatherFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_weather_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOTCITYNAMEITEMLAYOUT: {
          if ("layout/main_hot_city_name_item_layout_0".equals(tag)) {
            return new MainHotCityNameItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_hot_city_name_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAININWEATHERSIMPLEPANEL: {
          if ("layout/main_in_weather_simple_panel_0".equals(tag)) {
            return new MainInWeatherSimplePanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_in_weather_simple_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLOCATIONPERMISSIONDIALOG: {
          if ("layout/main_location_permission_dialog_0".equals(tag)) {
            return new MainLocationPermissionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_location_permission_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPERMISSIONITEM: {
          if ("layout/main_permission_item_0".equals(tag)) {
            return new MainPermissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_permission_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINREQUESTPERMISSIONACTIVITY: {
          if ("layout/main_request_permission_activity_0".equals(tag)) {
            return new MainRequestPermissionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_request_permission_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSEARCHCITYNAMEITEMLAYOUT: {
          if ("layout/main_search_city_name_item_layout_0".equals(tag)) {
            return new MainSearchCityNameItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_search_city_name_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSETTINGLAYOUT: {
          if ("layout/main_setting_layout_0".equals(tag)) {
            return new MainSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_setting_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the twenty put into layoutCodeById.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, it maps
   * "layout/main_permission_item_0" to R.layout.main_permission_item. It returns 0 for a null tag
   * or for any tag not listed, including tags of other modules.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access builds the holder class's table. The null test keeps an absent entry from
    // being unboxed into a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant, where the tag is read from views[0]. A null or empty array gives null at
   * once. For a known layout id a null tag still throws, but the switch has no cases, so every
   * other call ends in null; none of this module's layouts are resolved through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodeById.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the variable name for a binding id: 0 is "_all", 1 is "itemVM" and 2 is "viewModel".
   * Any other id gives null, as SparseArray.get does for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder class: under the language's class initialization rules, its table is filled on
   * the first access to sKeys, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemVM");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Keys are the root-view tags checked in getDataBinder, so each string must match the literal in
   * its case exactly. Values are the same R.layout ids used as keys of layoutCodeById. Initialized
   * lazily, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/main_activity_main_0", R.layout.main_activity_main);
      sKeys.put("layout/main_activity_url_layout_0", R.layout.main_activity_url_layout);
      sKeys.put("layout/main_air_quality_activity_0", R.layout.main_air_quality_activity);
      sKeys.put("layout/main_city_add_activity_0", R.layout.main_city_add_activity);
      sKeys.put("layout/main_city_manager_activity_0", R.layout.main_city_manager_activity);
      sKeys.put("layout/main_city_manager_item_layout_0", R.layout.main_city_manager_item_layout);
      sKeys.put("layout/main_city_weather_fragment_0", R.layout.main_city_weather_fragment);
      sKeys.put("layout/main_contract_we_activity_0", R.layout.main_contract_we_activity);
      sKeys.put("layout/main_daily_15_activity_0", R.layout.main_daily_15_activity);
      sKeys.put("layout/main_daily_air_item_layout_0", R.layout.main_daily_air_item_layout);
      sKeys.put("layout/main_daily_sky_item_layout_0", R.layout.main_daily_sky_item_layout);
      sKeys.put("layout/main_dialog_privacy_policy_0", R.layout.main_dialog_privacy_policy);
      sKeys.put("layout/main_home_weather_fragment_0", R.layout.main_home_weather_fragment);
      sKeys.put("layout/main_hot_city_name_item_layout_0", R.layout.main_hot_city_name_item_layout);
      sKeys.put("layout/main_in_weather_simple_panel_0", R.layout.main_in_weather_simple_panel);
      sKeys.put("layout/main_location_permission_dialog_0", R.layout.main_location_permission_dialog);
      sKeys.put("layout/main_permission_item_0", R.layout.main_permission_item);
      sKeys.put("layout/main_request_permission_activity_0", R.layout.main_request_permission_activity);
      sKeys.put("layout/main_search_city_name_item_layout_0", R.layout.main_search_city_name_item_layout);
      sKeys.put("layout/main_setting_layout_0", R.layout.main_setting_layout);
    }
  }
}
