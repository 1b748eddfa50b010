/*
 * A static binding adapter that turns the two layout attributes into SmartRefreshLayout listeners,
 * each calling its command's execute.
 */
package com.brimeto.base.binding.refreshview;

import androidx.databinding.BindingAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Binding adapter of SmartRefreshLayout: pull to refresh and load more run the bound commands.
 */
public class ViewAdapter {

    /**
     * With requireAll false the adapter also runs when only one attribute is set; the other
     * command arrives null and its listener is left untouched.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void refreshListener(SmartRefreshLayout layout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        if (onRefreshCommand != null) {
            layout.setOnRefreshListener(refreshLayout -> onRefreshCommand.execute());
        }
        if (onLoadMoreCommand != null) {
            layout.setOnLoadMoreListener(refreshLayout -> onLoadMoreCommand.execute());
        }
    }
}
