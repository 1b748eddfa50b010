// Stand-in for the XPopup library's popup view (com.lxj:xpopup, not served). The popup is a
// full-screen, dimmed layer added to the hosting activity's decor view, holding the layout of
// getImplLayoutId(); it is taken off again by dismiss(), a back press or a touch outside.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class BasePopupView extends FrameLayout {
    protected View popupImplView;
    private final int implGravity;
    private SimpleCallback callback;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        this(context, Gravity.CENTER);
    }

    BasePopupView(Context context, int implGravity) {
        super(context);
        this.implGravity = implGravity;
    }

    public void setup(SimpleCallback callback, boolean dismissOnBackPressed, boolean dismissOnTouchOutside) {
        this.callback = callback;
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated, on the first show. */
    protected void onCreate() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /**
     * Unlike XPopup, which animates the popup in, this stub adds it to the decor view at once.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        if (!created) {
            setBackgroundColor(0x80000000);
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) popupImplView.getLayoutParams();
            lp.gravity = implGravity;
            addView(popupImplView, lp);
            // Touches on the popup's own layout don't count as outside.
            popupImplView.setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOnTouchOutside) {
                        dismiss();
                    }
                }
            });
            setFocusableInTouchMode(true);
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        handleBackPressed();
                    }
                    return true;
                }
            });
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBackPressed();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        requestFocus();
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    private void handleBackPressed() {
        if (callback != null && callback.onBackPressed()) {
            return;
        }
        if (dismissOnBackPressed) {
            dismiss();
        }
    }

    /**
     * Unlike XPopup, which runs a dismiss animation first, this stub removes the view at once. So
     * onDismiss and the callback both run before dismiss() returns.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        onDismiss();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
