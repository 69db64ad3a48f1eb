package com.braredex.jinshiliuxue.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.braredex.jinshiliuxue.ui.view.RoundImageView;

/**
 * Subclasses decide how data of type T is shown. This class supplies the rounded, center-cropped
 * image view.
 */
public abstract class ImageLoader<T> {

    /**
     * Load the image specified by the data parameter into the ImageView
     * created by the
     * {@link #generateImageView(android.content.Context)}
     * method.
     *
     * @param context The current Context
     * @param imageView The ImageView into which the image is to be loaded
     * @param data The data representing the image
     */
    public abstract void onDisplayImage(Context context, RoundImageView imageView, T data);

    /**
     * Create and return the ImageView used by the
     * {@link #onDisplayImage(android.content.Context, RoundImageView, Object)}.
     * method.
     *
     * @param context The current Context
     * @return The ImageView to be displayed
     */
    public RoundImageView generateImageView(Context context) {
        // Each call creates a new view with rounding 6 and CENTER_CROP.
        RoundImageView imageView = new RoundImageView(context);
        imageView.setRound(6);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
