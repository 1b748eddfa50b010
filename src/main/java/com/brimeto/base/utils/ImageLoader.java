/*
 * Loads an image URL into an ImageView through Glide, driven by a fluent ImageBuilder whose
 * start() wraps it in an ImageLoader and runs load(). The builder records the target view,
 * placeholder and error resources, scale type, corner radius with per-corner switches, an optional
 * width limit and a request listener. load() turns these into Glide request options and a bitmap
 * transformation, takes the Glide scope from whichever of fragment, activity or context was given,
 * and issues the request. The width limit only takes effect if set before the URL, because setUrl
 * writes it into the stored string.
 */
package com.brimeto.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.brimeto.base.R;

import me.goldze.mvvmhabit.utils.AppUtils;
import me.goldze.mvvmhabit.utils.CornerTransform;

public class ImageLoader {

    private void load() {
        if (builder == null) {
            throw new RuntimeException("you need create ImageLoader with ImageBuilder");
        }
        RequestOptions requestOptions = new RequestOptions();
        MultiTransformation<Bitmap> transformation = null;
        // The scale type is also set on the view itself, since Glide's into(ImageView) reads the
        // view's scale type when no transformation is set.
        if (null != builder.scaleType) {
            builder.targetView.setScaleType(builder.scaleType);
        }

        // Rounding needs cornerDp above zero, and the dp value is converted to pixels for the
        // view's context. The corner switches are negated because setExceptCorner takes the
        // corners to leave square. With cornerDp 8 and only the two top switches true, just the
        // top corners are rounded. Under CENTER_CROP the image is cropped first, so rounding
        // applies to the cropped edges.
        if (ImageView.ScaleType.CENTER_CROP == builder.getScaleType() && builder.getCornerDp() > 0) {
            CornerTransform cornerTransform = new CornerTransform(builder.getTargetView().getContext(), AppUtils.dp2Px(builder.getTargetView().getContext(), builder.getCornerDp()));
            cornerTransform.setExceptCorner(!builder.startTopCorner, !builder.endTopCorner, !builder.startBottomCorner, !builder.endBottomCorner);
            transformation = new MultiTransformation<>(new CenterCrop(), cornerTransform);
        } else if (builder.getCornerDp() > 0) {
            CornerTransform cornerTransform = new CornerTransform(builder.getTargetView().getContext(), AppUtils.dp2Px(builder.getTargetView().getContext(), builder.getCornerDp()));
            cornerTransform.setExceptCorner(!builder.startTopCorner, !builder.endTopCorner, !builder.startBottomCorner, !builder.endBottomCorner);
            // FIT_CENTER keeps the whole image and rounds the fitted result; any other scale type
            // rounds the bitmap as decoded.
            if (ImageView.ScaleType.FIT_CENTER == builder.getScaleType()) {
                transformation = new MultiTransformation<>(new FitCenter(), cornerTransform);
            } else {
                transformation = new MultiTransformation<>(cornerTransform);
            }
        }
        // A negative placeholder selects the default resource; any value from 0 up is passed to
        // Glide as given.
        RequestOptions options = requestOptions.placeholder(builder.getPlaceHolder() >= 0 ? builder.getPlaceHolder() : R.mipmap.empty_placeholder_small);
        RequestBuilder<Drawable> loaderBuilder = null;
        // The Glide scope comes from the first of fragment, activity or context that is set, so
        // the request follows that owner's lifecycle. The no-argument with() falls through to the
        // target view's context.
        if (builder.fragment != null) {
            loaderBuilder = Glide.with(builder.fragment)
                    .load(builder.getUrl())
                    .error(builder.getErrorHolder());
        } else if (builder.activity != null) {
            loaderBuilder = Glide.with(builder.activity)
                    .load(builder.getUrl())
                    .error(builder.getErrorHolder());
        } else if (builder.context != null) {
            loaderBuilder = Glide.with(builder.context)
                    .load(builder.getUrl())
                    .error(builder.getErrorHolder());
        } else {
            loaderBuilder = Glide.with(builder.getTargetView()
                    .getContext())
                    .load(builder.getUrl())
                    .error(builder.getErrorHolder());
        }
        loaderBuilder = loaderBuilder
                .addListener(builder.requestListener)
                .apply(options);
        // Once transform() is set, Glide no longer derives a crop or fit from the view's scale
        // type, so only the steps in this MultiTransformation apply.
        if (transformation != null) {
            loaderBuilder.transform(transformation);
        }
        loaderBuilder.into(builder.getTargetView());
    }

    private ImageLoader(ImageBuilder builder) {
        this.builder = builder;
    }

    private ImageBuilder builder;

    /**
     * Each with() overload starts a fresh builder tied to one Glide scope. The corner switches
     * default to true, so a positive cornerDp rounds all four corners unless some are turned off.
     */
    public static class ImageBuilder {
        public static ImageBuilder with(Activity activity) {
            ImageBuilder builder = new ImageBuilder();
            builder.activity = activity;
            return builder;
        }

        public static ImageBuilder with(Fragment fragment) {
            ImageBuilder builder = new ImageBuilder();
            builder.fragment = fragment;
            return builder;
        }

        public static ImageBuilder with(Context context) {
            ImageBuilder builder = new ImageBuilder();
            builder.context = context;
            return builder;
        }

        public static ImageBuilder with() {
            return new ImageBuilder();
        }

        private ImageView targetView;
        private int placeHolder;
        private int errorHolder;
        private ImageView.ScaleType scaleType;
        /**
         * Read only inside setUrl, so a later setLimitWidth call does not change a URL already
         * stored.
         */
        private int limitWidth;
        private int cornerDp;
        private String url;
        private boolean startTopCorner = true;
        private boolean endTopCorner = true;
        private boolean startBottomCorner = true;
        private boolean endBottomCorner = true;
        private RequestListener requestListener;
        private Fragment fragment;
        private Activity activity;
        private Context context;

        public int getCornerDp() {
            return cornerDp;
        }

        public int getErrorHolder() {
            return errorHolder;
        }

        public int getLimitWidth() {
            return limitWidth;
        }

        public int getPlaceHolder() {
            return placeHolder;
        }

        public RequestListener getRequestListener() {
            return requestListener;
        }

        public ImageView.ScaleType getScaleType() {
            return scaleType;
        }

        public ImageView getTargetView() {
            return targetView;
        }

        public String getUrl() {
            return url;
        }

        public boolean isEndBottomCorner() {
            return endBottomCorner;
        }

        public boolean isEndTopCorner() {
            return endTopCorner;
        }

        public boolean isStartBottomCorner() {
            return startBottomCorner;
        }

        public boolean isStartTopCorner() {
            return startTopCorner;
        }

        public ImageBuilder() {
        }

        public ImageBuilder setCornerDp(int cornerDp) {
            this.cornerDp = cornerDp;
            return this;
        }

        public ImageBuilder setEndBottomCorner(boolean endBottomCorner) {
            this.endBottomCorner = endBottomCorner;
            return this;
        }

        public ImageBuilder setEndTopCorner(boolean endTopCorner) {
            this.endTopCorner = endTopCorner;
            return this;
        }

        public ImageBuilder setErrorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        public ImageBuilder setLimitWidth(int limitWidth) {
            this.limitWidth = limitWidth;
            return this;
        }

        public ImageBuilder setPlaceHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public ImageBuilder setRequestListener(RequestListener requestListener) {
            this.requestListener = requestListener;
            return this;
        }

        public ImageBuilder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageBuilder setStartBottomCorner(boolean startBottomCorner) {
            this.startBottomCorner = startBottomCorner;
            return this;
        }

        public ImageBuilder setStartTopCorner(boolean startTopCorner) {
            this.startTopCorner = startTopCorner;
            return this;
        }

        public ImageBuilder setTargetView(ImageView targetView) {
            this.targetView = targetView;
            return this;
        }

        /**
         * Values not starting with "http" get "https:" prepended, so a protocol-relative address
         * beginning with "//" becomes an https one. With limitWidth 300 the stored URL gains the
         * suffix "?x-oss-process=image/resize,w_300".
         */
        public ImageBuilder setUrl(String url) {
            if (null != url && !url.startsWith("http")) {
                url = String.format("https:%s", url);
            }
            if (limitWidth > 0) {
                //传自定义压缩的宽度
                this.url = String.format("%s?x-oss-process=image/resize,w_%s", url, limitWidth);
            } else {
                this.url = url;
            }
            return this;
        }

        /**
         * Each call builds a new ImageLoader and starts a new request from the builder's current
         * values, so one builder can be used for several loads.
         */
        public void start() {
            new ImageLoader(this).load();
        }
    }
}
