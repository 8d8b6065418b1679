/*
 * Finger painting kept in an off-screen bitmap the size of the view. Touch events build a Path.
 * Each frame draws the bitmap and then the unfinished path, and lifting the finger stamps the path
 * into the bitmap. Colour, brush width and the eraser all change the one shared drawPaint, so they
 * apply to the stroke in progress and to later ones, never to strokes already laid down.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger drawing on a bitmap of its own. A stroke is drawn live while the finger moves and is
 * laid onto the bitmap when it lifts.
 */
public class DrawingViewPhoto extends View {
    /**
     * The stroke in progress, which is empty between strokes because lifting the finger resets it.
     */
    private Path drawPath = new Path();
    private Paint drawPaint = new Paint();
    private Paint canvasPaint = new Paint(Paint.DITHER_FLAG);
    /**
     * Both are created in onSizeChanged and stay null until the view first gets a size, so touches
     * or clearCanvas before then have no canvas to draw on; a new size replaces them with an empty
     * bitmap, dropping what was drawn.
     */
    private Canvas drawCanvas;
    private Bitmap canvasBitmap;
    // in dp, as the brush size integers give it
    private float lastBrushSize;

    public DrawingViewPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        // black, the colour of the swatch selected when the paint dialog opens
        drawPaint.setColor(Color.BLACK);
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // Read here and applied as the starting width; setBrushSize by itself never updates
        // lastBrushSize.
        lastBrushSize = getResources().getInteger(R.integer.medium_size);
        setBrushSize(lastBrushSize);
        // so that the eraser's live stroke clears rather than paints black
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Finished strokes go first and the live one on top, so the stroke being drawn shows over
        // them.
        canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        canvas.drawPath(drawPath, drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(touchX, touchY);
                // The path must go into the bitmap before the reset, or the stroke would vanish
                // when the finger lifts.
                drawCanvas.drawPath(drawPath, drawPaint);
                drawPath.reset();
                break;
            default:
                // Other actions are left unhandled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    // a swatch's tag, such as "#FF000000"
    public void setColor(String newColor) {
        setColor(Color.parseColor(newColor));
    }

    public void setColor(int newColor) {
        drawPaint.setColor(newColor);
        invalidate();
    }

    public void setBrushSize(float newSize) {
        // Converts dp to pixels for this screen: 10 dp at density 2 gives a 20 px stroke. No
        // redraw is requested, so the new width shows from the next frame that is drawn.
        drawPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
                getResources().getDisplayMetrics()));
    }

    /**
     * Only remembers the size; setBrushSize is needed to apply it.
     */
    public void setLastBrushSize(float lastSize) {
        lastBrushSize = lastSize;
    }

    public float getLastBrushSize() {
        return lastBrushSize;
    }

    // erasing strokes clear the drawing to transparent
    public void setErase(boolean isErase) {
        // A null mode removes the transfer mode, so strokes paint their colour again.
        drawPaint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void clearCanvas() {
        // Colour 0 with CLEAR sets every pixel of the bitmap to transparent; the live path is
        // untouched.
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }
}
