/*
 * A tab item for a bottom tab strip, with an icon, a title and a message badge inflated from a
 * layout. One of the two initialize overloads picks the icon source: local drawables, or URLs
 * loaded with ImageLoader. setChecked then swaps between the default and selected icon and title
 * color, and records the checked state. The setters for the default and selected drawables repaint
 * the icon only if that icon is the one currently shown.
 */
package com.norlavio.sweetweather.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.norlavio.sweetweather.main.R;
import com.brimeto.base.utils.ImageLoader;

import me.goldze.mvvmhabit.utils.Utils;
import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class WeatherItemView extends BaseTabItem{
    public WeatherItemView(Context context) {
        this(context, null);
    }

    private final RoundMessageView messageView;
    private ImageView iconView;
    private final TextView titleView;

    private Drawable defaultIcon,selectedIcon;
    private String defaultUrl,selectedUrl;
    /**
     * Both text colors start with the same value, so checking the item changes no color until one
     * of the color setters is called.
     */
    private int defaultTextColor=0x56000000;
    private int checkedTextColor=0x56000000;
    private boolean checked;

    /**
     * Chooses between the drawable fields and the URL fields in setChecked. Each initialize
     * overload sets it.
     */
    private boolean useNetworkIcon=false;

    @Override
    public CharSequence getAccessibilityClassName() {
        return WeatherItemView.class.getName();
    }

    @Override
    public String getTitle() {
        // The title is read back from the TextView, so it reflects the latest setTitle or
        // initialize call.
        return titleView.getText().toString();
    }

    /**
     * Resolves both drawables right away. No icon is shown until setChecked is called.
     */
    public void initialize(@DrawableRes int defaultDrawableResId, @DrawableRes int selectedDrawableResId, String title) {
        this.defaultIcon = ContextCompat.getDrawable(getContext(), defaultDrawableResId);
        this.selectedIcon = ContextCompat.getDrawable(getContext(), selectedDrawableResId);
        titleView.setText(title);
        useNetworkIcon=false;
    }

    /**
     * Only stores the URLs. Loading happens in setChecked, once for each state change.
     */
    public void initialize(String defaultUrl, String selectedUrl, String title) {
        this.defaultUrl=defaultUrl;
        this.selectedUrl=selectedUrl;
        titleView.setText(title);
        useNetworkIcon=true;
    }


    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            if (useNetworkIcon){
                // Loads with the application context from Utils rather than the view's context,
                // into iconView.
                ImageLoader.ImageBuilder.with(Utils.getContext())
                        .setUrl(selectedUrl)
                        .setTargetView(iconView)
                        .start();
            }else {
                iconView.setImageDrawable(selectedIcon);
            }

            titleView.setTextColor(checkedTextColor);
        } else {
            if (useNetworkIcon){
                ImageLoader.ImageBuilder.with(Utils.getContext())
                        .setUrl(defaultUrl)
                        .setTargetView(iconView)
                        .start();
            }else {
                iconView.setImageDrawable(defaultIcon);
            }
            titleView.setTextColor(defaultTextColor);
        }
        // The state is stored after the icon swap. setDefaultDrawable and setSelectedDrawable read
        // it to decide whether to repaint.
        this.checked = checked;
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        // Changes only the drawable and leaves useNetworkIcon as it is. In URL mode, the next
        // setChecked call will still load from the URL.
        defaultIcon = drawable;
        if (!checked) {
            iconView.setImageDrawable(defaultIcon);
        }
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        this.messageView.setHasMessage(hasMessage);
    }

    @Override
    public void setMessageNumber(int number) {
        this.messageView.setMessageNumber(number);
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        selectedIcon = drawable;
        if (checked) {
            iconView.setImageDrawable(selectedIcon);
        }
    }

    public void setTextCheckedColor(@ColorInt int color) {
        // Takes effect on the next setChecked call. The title already shown keeps its current
        // color.
        checkedTextColor = color;
    }

    public void setTextDefaultColor(@ColorInt int color) {
        defaultTextColor = color;
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public WeatherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the three child views below are found
        // inside it. messageView and titleView are final and set only here.
        LayoutInflater.from(context).inflate(R.layout.main_item_normal, this, true);
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.messages);
    }
}
