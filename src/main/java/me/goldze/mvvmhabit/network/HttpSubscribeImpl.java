package me.goldze.mvvmhabit.network;

import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.ToastUtils;
import retrofit2.Response;

/**
 * Observer of one request made through HttpManager.execute, following the rules of
 * com.brimeto.base.network.HttpResponseListenerImpl: loading shown from subscribe to the end; a
 * body whose isOk() holds goes to onBusinessSuccess, then the page shows content, or "no data" (2)
 * when isEmpty says so; a null body shows "no data" (2); a business failure toasts the server
 * message; a transport error toasts its message and shows "no network" (4) for 1002/1003/1006.
 * The view model is held weakly so a pending request does not keep it alive.
 */
public abstract class HttpSubscribeImpl<T extends BaseResponse> implements Observer<Response<T>> {
    private final WeakReference<BaseViewModel> viewModel;

    public HttpSubscribeImpl(BaseViewModel viewModel) {
        this.viewModel = new WeakReference<>(viewModel);
    }

    public abstract void onBusinessSuccess(T response);

    /**
     * Asked after onBusinessSuccess; true switches the page to the no-data view.
     */
    public boolean isEmpty(T body) {
        return false;
    }

    public void onBusinessFail(T body) {
        ToastUtils.showShort(body.getMessage());
    }

    public void onFailed(ResponseThrowable e) {
        ToastUtils.showShort(e.message);
        if (e.code == ResponseThrowable.NETWORK_ERROR || e.code == ResponseThrowable.HTTP_ERROR || e.code == ResponseThrowable.TIMEOUT_ERROR) {
            viewSwitch(BaseViewModel.VIEW_STATUS_NO_NETWORK);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        BaseViewModel vm = viewModel.get();
        if (vm != null) {
            vm.showDialog();
        }
    }

    @Override
    public void onNext(Response<T> response) {
        if (!response.isSuccessful()) {
            onFailed(new ResponseThrowable(null, ResponseThrowable.HTTP_ERROR,
                    "网络错误(" + response.code() + ")"));
            return;
        }
        T body = response.body();
        if (body == null) {
            viewSwitch(BaseViewModel.VIEW_STATUS_NO_DATA);
            return;
        }
        if (body.isOk()) {
            onBusinessSuccess(body);
            viewSwitch(isEmpty(body) ? BaseViewModel.VIEW_STATUS_NO_DATA : BaseViewModel.VIEW_STATUS_CONTENT);
        } else {
            onBusinessFail(body);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(ResponseThrowable.from(e));
        dismiss();
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        BaseViewModel vm = viewModel.get();
        if (vm != null) {
            vm.dismissDialog();
        }
    }

    private void viewSwitch(int status) {
        BaseViewModel vm = viewModel.get();
        if (vm != null) {
            vm.viewSwitch(status);
        }
    }
}
