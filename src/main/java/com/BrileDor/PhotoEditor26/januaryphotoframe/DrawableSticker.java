/*
 * Sticker image from the sticker packs that moves by the same one-finger drag as an added photo,
 * and can be recoloured by a colour filter that tints only its opaque pixels.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Context;
import android.graphics.PorterDuff;

/**
 * A sticker image of the sticker packs, dragged like an added photo.
 */
public class DrawableSticker extends OwnedImageView {

    public DrawableSticker(Context context) {
        super(context);
    }

    /**
     * Tints the sticker. SRC_ATOP keeps its shape, and a transparent color (0, nothing picked
     * yet) leaves it as it is.
     */
    public void setColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
