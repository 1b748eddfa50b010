/*
 * Gives default handling for request callbacks and ties each request's lifecycle to an optional
 * view model. The view model is held through a weak reference, so the listener does not keep it
 * alive. onStart shows a loading dialog and sets isLoading; onCompleted and onFailed clear the
 * flag, and onCompleted also dismisses the dialog. Failures can show a toast and switch the view's
 * status, while onBusinessSuccess is left to subclasses.
 */
package com.brimeto.base.network;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.ToastUtils;

import retrofit2.Response;

public abstract class HttpResponseListenerImpl<T extends BaseResponse> implements IHttpResponseListener<T> {
    /**
     * While this is true, onStart disposes any further request instead of starting it.
     */
    protected boolean isLoading = false;
    private boolean needToast = true;
    private WeakReference<BaseViewModel> viewModel;

    /**
     * With no view model, every view-model step is skipped and only toasts remain.
     */
    public HttpResponseListenerImpl() {
    }

    public HttpResponseListenerImpl(BaseViewModel viewModel) {
        this.viewModel = new WeakReference<>(viewModel);
    }

    public HttpResponseListenerImpl(BaseViewModel viewModel, boolean needToast) {
        this.viewModel = new WeakReference<>(viewModel);
        this.needToast = needToast;
    }


    @Override
    public void onStart(Disposable d) {
        if (!isLoading) {
            if (viewModel != null && viewModel.get() != null) {
                viewModel.get().showDialog();
            }
            isLoading = true;
        } else {
            // A second start that arrives before completion or failure is cancelled, so the dialog
            // is shown only once.
            d.dispose();
        }
    }

    @Override
    public void onBusinessFail(T data) {
        // A null body switches the view to "no data" with no toast. Otherwise only the server
        // message is shown.
        if (data == null) {
            if (viewModel != null && viewModel.get() != null) {
                viewModel.get().viewSwitch(BaseViewModel.VIEW_STATUS_NO_DATA);
            }
            return;
        }
        if (needToast) {
            ToastUtils.showShort(data.getMessage());
        }
    }

    @Override
    public void onFailed(ResponseThrowable data) {
        // Cleared before the null check, so even a null error lets the next request start. The
        // dialog is not dismissed here.
        isLoading = false;
        if (data == null) return;
        if (needToast) {
            ToastUtils.showShort(data.message);
        }
        // Only these three codes switch the view to "no network".
        if (data.code == ResponseThrowable.HTTP_ERROR
                || data.code == ResponseThrowable.NETWORK_ERROR
                || data.code == ResponseThrowable.TIMEOUT_ERROR) {
            if (viewModel != null && viewModel.get() != null) {
                viewModel.get().viewSwitch(BaseViewModel.VIEW_STATUS_NO_NETWORK);
            }
        }
    }

    @Override
    public void onCompleted() {
        isLoading = false;
        if (viewModel != null && viewModel.get() != null) {
            viewModel.get().dismissDialog();
        }
    }

    /**
     * 判断数据是否为空, 默认返回 false
     */
    public boolean isEmpty(T data) {
        // Subclasses can override this to treat their data as empty.
        return false;
    }

    /**
     * 事务解析请求, 默认返回 false
     */
    @Override
    public boolean onParseResponse(Response<T> response) {
        // Returning false tells the caller the response was not parsed here, as the interface
        // defines.
        return false;
    }
}
