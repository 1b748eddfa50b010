/*
 * Shows an XPopup centre popup built from a private view class, which fills the title, message and
 * two buttons from the arguments when XPopup creates it. Each button dismisses the popup first and
 * then calls its listener if one was given, so either listener may be null.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import me.goldze.mvvmhabit.R;

/**
 * Common popups.
 */
public final class CommonDialogUtils {

    /**
     * Static helpers only; no instances.
     */
    private CommonDialogUtils() {
    }

    /**
     * Confirm popup with a title, a message and confirm/cancel buttons; either button closes it.
     * isHideCancel leaves only the confirm button.
     */
    public static BasePopupView showMessage(Context context, String title, String content, String confirmText,
                                            String cancelText, OnConfirmListener confirmListener,
                                            OnCancelListener cancelListener, boolean isHideCancel) {
        // Returns the shown popup so the caller can dismiss it itself.
        return new XPopup.Builder(context)
                .asCustom(new MessagePopupView(context, title, content, confirmText, cancelText,
                        confirmListener, cancelListener, isHideCancel))
                .show();
    }

    private static class MessagePopupView extends CenterPopupView {
        private final String title;
        private final String content;
        private final String confirmText;
        private final String cancelText;
        private final OnConfirmListener confirmListener;
        private final OnCancelListener cancelListener;
        private final boolean isHideCancel;

        MessagePopupView(Context context, String title, String content, String confirmText, String cancelText,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            super(context);
            this.title = title;
            this.content = content;
            this.confirmText = confirmText;
            this.cancelText = cancelText;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
            this.isHideCancel = isHideCancel;
        }

        @Override
        protected int getImplLayoutId() {
            // The layout must contain tv_title, tv_content, tv_confirm and tv_cancel, which
            // onCreate looks up without null checks.
            return R.layout.mvvm_dialog_message;
        }

        @Override
        protected void onCreate() {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
            ((TextView) findViewById(R.id.tv_content)).setText(content);
            TextView confirm = findViewById(R.id.tv_confirm);
            TextView cancel = findViewById(R.id.tv_cancel);
            confirm.setText(confirmText);
            cancel.setText(cancelText);
            // GONE also takes the button out of layout, unlike INVISIBLE; its text and listener
            // are still set either way.
            cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
            confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means a listener that opens another popup or
                    // finishes the page runs after this popup has begun to close.
                    dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as confirm: close first, then the optional cancel callback.
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }
    }
}
