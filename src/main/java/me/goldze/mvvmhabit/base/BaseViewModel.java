/*
 * Base view model that sends UI requests to its host through four LiveData fields and owns its
 * RxBus subscriptions. showDialog, dismissDialog, viewSwitch and finish all write through set. set
 * uses setValue on the main thread and postValue on any other thread, so these calls are allowed
 * from any thread. Subscriptions added with addRxBus are disposed when the view model is cleared.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * View model base: UI events for the hosting screen (loading dialog, view status, finish) and the
 * RxBus subscriptions that end with the view model.
 */
public class BaseViewModel extends AndroidViewModel {
    /** View status codes sent by {@link #viewSwitch(int)} to the screen's status layout. */
    public static final int VIEW_STATUS_CONTENT = 0;
    public static final int VIEW_STATUS_LOADING = 1;
    public static final int VIEW_STATUS_NO_DATA = 2;
    public static final int VIEW_STATUS_ERROR = 3;
    public static final int VIEW_STATUS_NO_NETWORK = 4;

    private final UIChangeLiveData uc = new UIChangeLiveData();
    /**
     * Filled by addRxBus and emptied in onCleared. clear() disposes every member and leaves the
     * container usable.
     */
    private final CompositeDisposable rxBusDisposables = new CompositeDisposable();
    private LifecycleProvider<Object> lifecycleProvider;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Set by the hosting activity or fragment. */
    @SuppressWarnings("unchecked")
    public void injectLifecycleProvider(LifecycleProvider lifecycleProvider) {
        // The unchecked cast only fixes the raw type's argument to Object. The object itself is
        // kept as given.
        this.lifecycleProvider = (LifecycleProvider<Object>) lifecycleProvider;
    }

    public LifecycleProvider<Object> getLifecycleProvider() {
        return lifecycleProvider;
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void addRxBus(Disposable disposable) {
        // A null disposable is ignored rather than added.
        if (disposable != null) {
            rxBusDisposables.add(disposable);
        }
    }

    public void showDialog() {
        showDialog("请稍后...");
    }

    public void showDialog(String title) {
        set(uc.showDialogEvent, title);
    }

    public void dismissDialog() {
        set(uc.dismissDialogEvent, Boolean.TRUE);
    }

    public void viewSwitch(int status) {
        set(uc.viewStatusEvent, status);
    }

    /** Asks the host to close; ends in the host activity's own finish(). */
    public void finish() {
        set(uc.finishEvent, Boolean.TRUE);
    }

    private static <T> void set(MutableLiveData<T> liveData, T value) {
        // setValue delivers at once. postValue delivers later on the main thread, and if several
        // posts arrive before then, only the last value reaches observers.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        rxBusDisposables.clear();
    }

    /**
     * Exposed only through getters, so hosts observe these fields while the view model writes them
     * through set.
     */
    public static final class UIChangeLiveData {
        private final MutableLiveData<String> showDialogEvent = new MutableLiveData<>();
        private final MutableLiveData<Boolean> dismissDialogEvent = new MutableLiveData<>();
        private final MutableLiveData<Integer> viewStatusEvent = new MutableLiveData<>();
        private final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();

        public MutableLiveData<String> getShowDialogEvent() {
            return showDialogEvent;
        }

        public MutableLiveData<Boolean> getDismissDialogEvent() {
            return dismissDialogEvent;
        }

        public MutableLiveData<Integer> getViewStatusEvent() {
            return viewStatusEvent;
        }

        public MutableLiveData<Boolean> getFinishEvent() {
            return finishEvent;
        }
    }
}
