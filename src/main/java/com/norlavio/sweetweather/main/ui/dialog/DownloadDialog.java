/*
 * Shows a fixed, non-cancelable, centered dialog that tracks a download from events posted on the
 * RxBus. onViewCreated finds the percent text, the downloaded-size text, the total-size text and
 * the progress bar, then subscribes to DownloadEvent. Each event is re-posted through
 * Utils.getHandler() before it touches the views. The subscription is registered with
 * RxSubscriptions and removed again in onDestroy, so it lives from view creation until the
 * fragment is destroyed.
 */
package com.norlavio.sweetweather.main.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norlavio.sweetweather.main.R;
import com.brimeto.base.eventbean.DownloadEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.Utils;

public class DownloadDialog extends DialogFragment {

    private TextView scheduleText;
    private TextView sizeText;
    private TextView apkSizeText;
    private ProgressBar progressBar;

    /**
     * Set in onViewCreated and removed in onDestroy. If no view was ever created, null is passed
     * to RxSubscriptions.remove.
     */
    private Disposable subscription;

    /**
     * Total size in megabytes. Zero means it is not known yet, so each event recomputes it until
     * an event carries a nonzero size.
     */
    private double apkSizeMb;
    /**
     * The "#.00" pattern always prints two decimals and drops a leading zero. For example 10.0
     * prints as "10.00" and 0.5 prints as ".50".
     */
    private DecimalFormat sizeFormat = new DecimalFormat("#.00");

    /**
     * Passes an empty argument Bundle, because the dialog reads nothing from its arguments.
     */
    public static DownloadDialog newInstance() {
        Bundle args = new Bundle();
        DownloadDialog fragment = new DownloadDialog();
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_dialog_download_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxSubscriptions.remove(subscription);
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置对话框显示的View的大小
        Window window = getDialog().getWindow();
        // An empty ColorDrawable replaces the default dialog frame, so only the inflated layout
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // The user cannot dismiss the dialog with back or an outside touch. It stays up until code
        // dismisses it.
        setCancelable(false);

        // Lets the dialog window lay out behind the status bar. The next line makes the status bar
        // transparent so the content shows through it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scheduleText = view.findViewById(R.id.tv_download_schedule);
        sizeText = view.findViewById(R.id.tv_download_size);
        progressBar = view.findViewById(R.id.pb_progress_bar);
        apkSizeText = view.findViewById(R.id.tv_apk_size);
        //订阅事件
        subscription = RxBus.getDefault().toObservable(DownloadEvent.class)
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(final DownloadEvent event) throws Exception {
                        // Each event is re-posted as a Runnable, so the view updates run on the
                        // handler's thread and not on the thread that posted the event.
                        Utils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (apkSizeMb == 0) {
                                    // Converts bytes to megabytes. For example, 10485760 bytes /
                                    // 1024 / 1024 gives 10.0, which is shown as "/10.00M".
                                    apkSizeMb = event.getApkSize() / 1024f / 1024f;
                                    if (apkSizeText != null) {
                                        apkSizeText.setText(String.format("/%sM",sizeFormat.format(apkSizeMb)));
                                    }
                                }
                                if (scheduleText != null) {
                                    // The event's current progress is shown as a percent value.
                                    // The same number drives the progress bar on the following
                                    // lines.
                                    scheduleText.setText(String.format("下载%s%%", event.getApkCurrentProgress()));
                                }
                                if (progressBar != null) {
                                    progressBar.setProgress(event.getApkCurrentProgress());
                                }
                                if (sizeText != null) {
                                    // getApkSchedule is converted from bytes to megabytes in the
                                    // same way as the total. For example, 5242880 prints as
                                    // "5.00M".
                                    sizeText.setText(String.format("%sM", sizeFormat.format(event.getApkSchedule() / 1024f / 1024f)));
                                }
                                // An event with both size and schedule at zero makes the
                                // downloaded-size text show the cached total instead of "0M". This
                                // check runs after the line above, so it overrides it.
                                if (event.getApkSize() == 0 && event.getApkSchedule() == 0) {
                                    sizeText.setText(String.format("%sM", sizeFormat.format(apkSizeMb)));
                                }

                            }
                        });

                    }
                });
        RxSubscriptions.add(subscription);
    }
}
