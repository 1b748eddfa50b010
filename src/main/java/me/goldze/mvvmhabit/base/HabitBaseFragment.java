/*
 * Runs an MVVM fragment through its view lifecycle. onCreateView inflates the binding.
 * onViewCreated creates the view model, attaches it to the binding and lifecycle, runs initData
 * and initViewObservable, then reports the starting visibility. Three inputs decide visibility:
 * the view being ready, the user-visible hint and the hidden flag. All three funnel into
 * dispatchVisibility, which reports only when the combined state flips. The boolean fields live as
 * long as the fragment, so they survive view recreation.
 */
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle4.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment base of the MVVM screens. Besides binding and view model (as in HabitBaseActivity) it
 * reports when the user starts or stops seeing it: through the pager's user-visible hint and
 * through show/hide. The first visible stretch calls onFirstUserVisible (lazy loading), later ones
 * onUserVisible; a hide is only reported after the fragment has been shown.
 */
public abstract class HabitBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {
    protected V binding;
    protected VM viewModel;

    /**
     * Observers are registered with the fragment, not its view, as owner. If onViewCreated
     * registered them again after the view is recreated, they would stack and each event would be
     * handled twice.
     */
    private boolean uiObserversRegistered;
    /**
     * False until onViewCreated finishes. A visible report before then is dropped, and the
     * dispatch at the end of onViewCreated catches up.
     */
    private boolean initialized;
    /**
     * The state last reported to subclasses. A hide before any show finds this already false and
     * is ignored.
     */
    private boolean reportedVisible;
    private boolean everVisible;
    private boolean everHidden;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        viewModel.injectLifecycleProvider(this);
        if (!uiObserversRegistered) {
            uiObserversRegistered = true;
            registerUIChangeObservers();
        }
        initData();
        initViewObservable();
        initialized = true;
        // For example, a pager page with hint true and not hidden gets onFirstUserVisible here. A
        // page with hint false waits for setUserVisibleHint(true).
        dispatchVisibility(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(!hidden && getUserVisibleHint());
    }

    private void dispatchVisibility(boolean visible) {
        if (visible == reportedVisible) {
            return;
        }
        if (visible) {
            // Returns without setting reportedVisible, so a later dispatch can still report the
            // show once the view exists.
            if (!initialized || getView() == null) {
                return;
            }
            reportedVisible = true;
            if (!everVisible) {
                everVisible = true;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            // Becoming invisible needs no view check.
            reportedVisible = false;
            if (!everHidden) {
                everHidden = true;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> modelClass = BaseViewModel.class;
        Class<?> cls = getClass();
        // Walks up from the concrete class until a generic superclass has a BaseViewModel class as
        // its second type argument. For example, Foo extends HabitBaseFragment<FooBinding, FooVM>
        // yields FooVM. If nothing matches, a plain BaseViewModel is created.
        while (cls != null && cls != HabitBaseFragment.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class
                        && BaseViewModel.class.isAssignableFrom((Class<?>) args[1])) {
                    modelClass = (Class<?>) args[1];
                    break;
                }
            }
            cls = cls.getSuperclass();
        }
        // AndroidViewModelFactory builds view models through a constructor taking the Application.
        // requireActivity throws if the fragment is not attached.
        return (VM) new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get((Class<? extends BaseViewModel>) modelClass);
    }

    private void registerUIChangeObservers() {
        viewModel.getUC().getShowDialogEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                showDialog(title);
            }
        });
        viewModel.getUC().getDismissDialogEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                dismissDialog();
            }
        });
        viewModel.getUC().getFinishEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                // getActivity is null once the fragment is detached, and then the finish request
                // is dropped.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /** Second name of {@link #binding}. */
    public V getDataBinding() {
        return binding;
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
    }

    public void showDialog(String title) {
    }

    public void dismissDialog() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }
}
