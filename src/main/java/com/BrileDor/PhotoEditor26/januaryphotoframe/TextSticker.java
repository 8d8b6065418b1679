/*
 * Text view that moves with the shared one-finger drag, keeping its own grab point, and can paint
 * its glyphs with a shader.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text on top of the composition. The user drags it with one finger to place it.
 */
public class TextSticker extends TextView {
    /**
     * Each sticker has its own grab point, so dragging one sticker never shifts another's
     * reference.
     */
    private PointF grab = new PointF();

    public TextSticker(Context context) {
        super(context);
        // 28 scaled pixels, because TextView's one-argument setTextSize takes sp.
        setTextSize(28);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Paints the text with the shader, a gradient or a texture. A null shader leaves the plain
     * text color.
     */
    public void setTextShader(Shader shader) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        getPaint().setShader(shader);
        // The shader lives on the Paint, which does not redraw the view by itself.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return OwnedImageView.drag(this, event, grab);
    }
}
