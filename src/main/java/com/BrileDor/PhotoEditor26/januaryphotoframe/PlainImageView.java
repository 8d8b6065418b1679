/*
 * Plain ImageView subclass with no overrides, adding only a distinct type for saved drawings.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Context;
import android.widget.ImageView;

/**
 * A saved drawing, shown as it lies over the composition. It takes no touches.
 */
public class PlainImageView extends ImageView {

    public PlainImageView(Context context) {
        super(context);
    }
}
