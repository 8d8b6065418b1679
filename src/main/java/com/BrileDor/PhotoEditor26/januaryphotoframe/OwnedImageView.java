/*
 * Image view that follows one finger by changing its translation, not its layout position. The
 * drag logic is static so that TextSticker can share it, with each caller keeping its own grab
 * point.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An added photo on top of the composition. The user drags it with one finger to place it.
 */
public class OwnedImageView extends ImageView {
    // distance between the finger and the view's offset, kept while the finger moves
    private PointF grab = new PointF();

    public OwnedImageView(Context context) {
        super(context);
        // Wrap-content FrameLayout params, so the view takes the size of its image.
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag(this, event, grab);
    }

    /**
     * One-finger drag, shared with TextSticker. Raw screen coordinates are used because
     * coordinates relative to the view change as the view itself moves.
     */
    static boolean drag(View view, MotionEvent event, PointF grab) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The grab point is the finger minus the current offset. With translation 10 and a
                // touch at raw 110, grab is 100, so a move to 150 sets translation 50 and keeps
                // the finger on the same spot.
                grab.set(event.getRawX() - view.getTranslationX(), event.getRawY() - view.getTranslationY());
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - grab.x);
                view.setTranslationY(event.getRawY() - grab.y);
                break;
        }
        // Returns true even for unhandled actions, because a view that declines the down event
        // receives no moves.
        return true;
    }
}
