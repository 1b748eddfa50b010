package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil;

/**
 * Activity base of the MVVM screens: binds the layout, creates the view model named by the second
 * type argument, hands the view model's UI events to the screen, then runs initData and
 * initViewObservable.
 */
public abstract class HabitBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = createViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        viewModel.injectLifecycleProvider(this);
        registerUIChangeObservers();
        // The window draws under a transparent status bar; the target view (title bar) is padded
        // below it. A screen returning null pads its own headers.
        StatusBarUtil.immersive(this);
        View target = findTargetView();
        if (target != null) {
            StatusBarUtil.setHeightAndPadding(this, target);
        }
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> modelClass = BaseViewModel.class;
        Class<?> cls = getClass();
        while (cls != null && cls != HabitBaseActivity.class) {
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
        return (VM) new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get((Class<? extends BaseViewModel>) modelClass);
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
                finish();
            }
        });
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** Shows the loading indicator; screens that have one override this. */
    public void showDialog(String title) {
    }

    public void dismissDialog() {
    }

    /** The view padded below the status bar, or null for none. */
    protected View findTargetView() {
        return null;
    }

    /** Back leaves the screen only when this returns true. */
    protected boolean handleBackPressExit() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (handleBackPressExit()) {
            super.onBackPressed();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }
}
