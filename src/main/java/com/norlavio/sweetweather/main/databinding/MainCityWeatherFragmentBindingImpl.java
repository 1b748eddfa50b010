/*
 * Binds the city weather fragment layout to a CityWeatherVM and to two nested simple-panel
 * bindings. The static tables tell mapBindings which of 28 view slots hold included panels or
 * id-only views, and the constructor casts those slots into the parent's fields. setViewModel and
 * the observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the view model paths the bits
 * cover, writes the matching views, then runs both panels' bindings. invalidateAll marks
 * everything dirty and passes the invalidation down to both panels.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavio.sweetweather.main.BR;

public class MainCityWeatherFragmentBindingImpl extends MainCityWeatherFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the total number of binding slots, the same count passed to mapBindings.
        // setIncludes ties the container in slot 2 to two copies of the simple panel layout,
        // placed in slots 11 and 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(2, 
            new String[] {"main_in_weather_simple_panel", "main_in_weather_simple_panel"},
            new int[] {11, 12},
            new int[] {com.norlavio.sweetweather.main.R.layout.main_in_weather_simple_panel,
                com.norlavio.sweetweather.main.R.layout.main_in_weather_simple_panel});
        // Views that have an id but no binding expression get the fixed slots 13 to 27. Slot 0 is
        // the root, and slots 1 to 10 hold the views that are reached through binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.nsv_container, 13);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.stv_tip, 14);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.ts_tip, 15);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.stv_today_tomorrow_bg, 16);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.v_middle_line, 17);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.cl_future_24_hours_container, 18);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.tv_future_24_hours_label, 19);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.v_line, 20);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.wv_future_24_hours, 21);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.fl_ad_container, 22);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.cl_future_15_days_container, 23);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.tv_future_15_days_label, 24);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.v_line1, 25);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.weather_view, 26);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.view_status_container, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * -1L sets every bit, so the object counts as dirty even before invalidateAll narrows it to
     * 0x20. The meaning of each bit follows the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;
    public MainCityWeatherFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 28-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MainCityWeatherFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, ids 0 to 3, which onFieldChange
        // dispatches on and updateRegistration fills. Each cast must match the slot number fixed
        // by sIncludes and sViewsWithIds, or it fails at runtime.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (com.norlavio.sweetweather.main.databinding.MainInWeatherSimplePanelBinding) bindings[11]
            , (com.norlavio.sweetweather.main.databinding.MainInWeatherSimplePanelBinding) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextSwitcher) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[17]
            , (android.widget.FrameLayout) bindings[27]
            , (com.norlavio.sweetweather.main.widget.weatherview.WeatherView) bindings[26]
            , (com.norlavio.sweetweather.main.widget.weatherview.w24.Weather24DayView) bindings[21]
            );
        // Clearing the tags on the views that have expressions removes the layout markers that
        // were used to locate them.
        this.footerLayout.setTag(null);
        this.statusImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.primaryTag.setTag(null);
        this.tempText.setTag(null);
        this.descText.setTag(null);
        this.rangeText.setTag(null);
        this.aqiTag.setTag(null);
        this.lowTempText.setTag(null);
        this.highTempText.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 has no source field, but it falls inside every mask in executeBindings
                // (0x39, 0x31, 0x30, 0x38), so one invalidateAll refreshes every bound view.
                mDirtyFlags = 0x20L;
        }
        // The nested panels keep their own dirty state, so they must be invalidated separately or
        // they would keep stale values.
        firstSimplePanel.invalidateAll();
        secondSimplePanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts the two panels' dirty state, not only this object's flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstSimplePanel.hasPendingBindings()) {
            return true;
        }
        if (secondSimplePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id leaves the state untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.norlavio.sweetweather.main.viewmodel.CityWeatherVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.CityWeatherVM ViewModel) {
        // 0x10 is inside every mask in executeBindings, so a new view model rebinds all
        // expressions and re-registers listeners on its observable fields.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Listeners on this binding's @Bindable viewModel property are told of the change before
        // the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so that the included panels share the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstSimplePanel.setLifecycleOwner(lifecycleOwner);
        secondSimplePanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is obSkyConDesc and 3 is
        // obWeatherDetail. Slots 1 and 2 map to the two panel handlers.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObSkyConDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInTodayWeatherPanel((com.norlavio.sweetweather.main.databinding.MainInWeatherSimplePanelBinding) object, fieldId);
            case 2 :
                return onChangeInTomorrowWeatherPanel((com.norlavio.sweetweather.main.databinding.MainInWeatherSimplePanelBinding) object, fieldId);
            case 3 :
                return onChangeViewModelObWeatherDetail((androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.WeatherDetailResponse>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id a plain ObservableField sends when it is set,
     * and sets that field's bit. Returning true makes the framework schedule a rebind.
     */
    private boolean onChangeViewModelObSkyConDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelObSkyConDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which selects only the 0x38 weather-detail group in executeBindings.
     */
    private boolean onChangeViewModelObWeatherDetail(androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.WeatherDetailResponse> ViewModelObWeatherDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2 and 0x4 match none of the masks in executeBindings, so a panel change updates no
     * view of this layout directly.
     */
    private boolean onChangeInTodayWeatherPanel(com.norlavio.sweetweather.main.databinding.MainInWeatherSimplePanelBinding InTodayWeatherPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInTomorrowWeatherPanel(com.norlavio.sweetweather.main.databinding.MainInWeatherSimplePanelBinding InTomorrowWeatherPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means that changes arriving during this
        // pass set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObWeatherDetailGetHourlySunset = null;
        java.lang.String viewModelObWeatherDetailGetHourlySunrise = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObSkyConDesc = null;
        com.norlavio.sweetweather.main.viewmodel.CityWeatherVM viewModel = this.viewModel;
        java.lang.String viewModelObWeatherDetailGetRealtimeTemperature = null;
        com.norlavio.sweetweather.main.bean.HourlyBean viewModelObWeatherDetailGetHourly = null;
        java.lang.String viewModelObSkyConDescGet = null;
        androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.WeatherDetailResponse> viewModelObWeatherDetail = null;
        boolean viewModelObWeatherDetailGetJavaLangObjectNull = false;
        com.norlavio.sweetweather.main.bean.WeatherDetailResponse viewModelObWeatherDetailGet = null;
        int viewModelObWeatherDetailGetJavaLangObjectNullViewGONEViewVISIBLE = 0;
        com.norlavio.sweetweather.main.bean.WeatherRealTime viewModelObWeatherDetailGetRealtime = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelObAirQualityClickCommand = null;

        // 0x39 is the union of the three groups below, so all reads are skipped when only the
        // panel bits 0x2 or 0x4 are set.
        if ((dirtyFlags & 0x39L) != 0) {


            // The 0x31 group re-reads the sky condition text when that field fires (0x1), when the
            // view model changes (0x10), or when everything is invalidated (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obSkyConDesc
                        viewModelObSkyConDesc = viewModel.getObSkyConDesc();
                    }
                    // updateRegistration runs even when the field is null, which drops any
                    // listener left on a previous view model's field in slot 0.
                    updateRegistration(0, viewModelObSkyConDesc);


                    if (viewModelObSkyConDesc != null) {
                        // read viewModel.obSkyConDesc.get()
                        viewModelObSkyConDescGet = viewModelObSkyConDesc.get();
                    }
            }
            // The commands are plain fields rather than observables, so they are re-read only when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.refreshCommand;
                        // read viewModel.obAirQualityClickCommand
                        viewModelObAirQualityClickCommand = viewModel.getObAirQualityClickCommand();
                    }
            }
            // In the 0x38 weather-detail group, each nested read is null-guarded. A missing view
            // model, response, hourly part or realtime part therefore leaves the related text null
            // instead of throwing.
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.obWeatherDetail
                        viewModelObWeatherDetail = viewModel.getObWeatherDetail();
                    }
                    updateRegistration(3, viewModelObWeatherDetail);


                    if (viewModelObWeatherDetail != null) {
                        // read viewModel.obWeatherDetail.get()
                        viewModelObWeatherDetailGet = viewModelObWeatherDetail.get();
                    }


                    if (viewModelObWeatherDetailGet != null) {
                        // read viewModel.obWeatherDetail.get().getHourly()
                        viewModelObWeatherDetailGetHourly = viewModelObWeatherDetailGet.getHourly();
                        // read viewModel.obWeatherDetail.get().getRealtime()
                        viewModelObWeatherDetailGetRealtime = viewModelObWeatherDetailGet.getRealtime();
                    }


                    // read viewModel.obWeatherDetail.get() == null
                    viewModelObWeatherDetailGetJavaLangObjectNull = (viewModelObWeatherDetailGet == null);
                // The 0x40 and 0x80 bits record which branch of the visibility choice was taken,
                // and they are set only on the local copy of the flags.
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelObWeatherDetailGetJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.obWeatherDetail.get() == null ? View.GONE : View.VISIBLE
                    viewModelObWeatherDetailGetJavaLangObjectNullViewGONEViewVISIBLE = (viewModelObWeatherDetailGetJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);


                    // Sunrise and sunset come from the hourly part and the temperature from the
                    // realtime part, and either part may be absent on its own.
                    if (viewModelObWeatherDetailGetHourly != null) {
                        // read viewModel.obWeatherDetail.get().getHourly().getSunset()
                        viewModelObWeatherDetailGetHourlySunset = viewModelObWeatherDetailGetHourly.getSunset();
                        // read viewModel.obWeatherDetail.get().getHourly().getSunrise()
                        viewModelObWeatherDetailGetHourlySunrise = viewModelObWeatherDetailGetHourly.getSunrise();
                    }


                    if (viewModelObWeatherDetailGetRealtime != null) {
                        // read viewModel.obWeatherDetail.get().getRealtime().getTemperature()
                        viewModelObWeatherDetailGetRealtimeTemperature = viewModelObWeatherDetailGetRealtime.getTemperature();
                    }
            }
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // For example, before any response arrives get() is null, so statusImage, tempText and
            // aqiTag become GONE. Once a response is set, all three become VISIBLE.
            this.statusImage.setVisibility(viewModelObWeatherDetailGetJavaLangObjectNullViewGONEViewVISIBLE);
            this.tempText.setVisibility(viewModelObWeatherDetailGetJavaLangObjectNullViewGONEViewVISIBLE);
            // descText shows the hourly sunrise string and rangeText the sunset string.
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, viewModelObWeatherDetailGetHourlySunrise);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rangeText, viewModelObWeatherDetailGetHourlySunset);
            this.aqiTag.setVisibility(viewModelObWeatherDetailGetJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highTempText, viewModelObWeatherDetailGetRealtimeTemperature);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Rebinding on a view model change routes pull-to-refresh and primaryTag taps to the
            // new view model's commands. A null view model passes null commands.
            com.brimeto.base.binding.refreshview.ViewAdapter.refreshListener(this.refreshLayout, viewModelRefreshCommand, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.primaryTag, viewModelObAirQualityClickCommand, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // lowTempText shows the sky condition description read in the 0x31 group.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lowTempText, viewModelObSkyConDescGet);
        }
        // Each panel's own pending bindings run last, inside this same pass, so the whole layout
        // is consistent when executeBindings returns.
        executeBindingsOn(firstSimplePanel);
        executeBindingsOn(secondSimplePanel);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.obSkyConDesc
        flag 1 (0x2L): inTodayWeatherPanel
        flag 2 (0x4L): inTomorrowWeatherPanel
        flag 3 (0x8L): viewModel.obWeatherDetail
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.obWeatherDetail.get() == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.obWeatherDetail.get() == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
