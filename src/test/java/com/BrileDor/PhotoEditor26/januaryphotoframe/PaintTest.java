/*
 * Tests of the drawing dialog opened from the editor. Each test starts from a white picture with
 * the dialog open and draws horizontal strokes on its drawing view. It then reads back pixels,
 * either on the stroke at x 70 or 12 px away to tell wide brushes from thin ones. Swatch selection
 * is checked by comparing the button's bitmap with the selected and unselected drawables.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;

/**
 * The paint dialog: strokes, swatches, the colour picker, brushes, the eraser, new and save.
 */
public class PaintTest extends EditorCase {

    private PhotoFrameMain editor;
    private AlertDialog paint;
    private View drawing;

    @Before
    public void openPaint() throws Exception {
        editor = openEditor(picture(Color.WHITE));
        // This category button opens the paint dialog, which becomes the latest dialog shown.
        click(editor.findViewById(R.id.linearCat7));
        paint = (AlertDialog) latestDialog();
        drawing = paint.findViewById(R.id.drawing);
    }

    // a stroke across the drawing at height y
    private void stroke(int y) {
        // A down at x 20, moves to 70 and 120, and an up at 120, so x 70 lies inside the line.
        drag(drawing, 20, y, 70, y, 120, y);
    }

    private View swatch(int index) {
        return ((ViewGroup) paint.findViewById(R.id.paint_colors)).getChildAt(index);
    }

    private void brush(int buttonId, int sizeId) {
        click(paint.findViewById(buttonId));
        // The size buttons sit in the dialog that the brush or eraser button has just opened.
        click(latestDialog().findViewById(sizeId));
    }

    private boolean shows(View swatch, int drawableId) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageButton) swatch).getDrawable();
        return shown.getBitmap().sameAs(BitmapFactory.decodeResource(editor.getResources(), drawableId));
    }

    @Test
    public void strokeTakesTheSelectedSwatchColour() {
        // Swatch 1 starts out selected, and its tag colour is the default stroke colour.
        assertTrue(shows(swatch(1), R.drawable.pallet_pressed));
        stroke(50);
        assertEquals(Color.parseColor(swatch(1).getTag().toString()), pixel(drawing, 70, 50));
    }

    @Test
    public void anotherSwatchColoursTheNextStrokeAndShowsSelected() {
        click(swatch(2));
        stroke(50);
        assertEquals(Color.parseColor(swatch(2).getTag().toString()), pixel(drawing, 70, 50));
        assertTrue(shows(swatch(2), R.drawable.pallet_pressed));
        assertTrue(shows(swatch(1), R.drawable.pallet));
    }

    @Test
    public void pickedColourDrawsAndCancelKeepsIt() {
        click(paint.findViewById(R.id.colorp));
        pickColour(Color.GREEN, true);
        stroke(50);
        assertEquals(Color.GREEN, pixel(drawing, 70, 50));
        click(paint.findViewById(R.id.colorp));
        pickColour(Color.BLUE, false);
        stroke(100);
        // Cancelling the picker keeps the earlier green, not blue.
        assertEquals(Color.GREEN, pixel(drawing, 70, 100));
    }

    @Test
    public void brushSizesEraserAndBackToDrawing() {
        brush(R.id.buttonBrush, R.id.large_brush);
        stroke(50);
        // A point 12 px off the centre line is still inside a large stroke but outside a very
        // small one.
        assertEquals(Color.BLACK, pixel(drawing, 70, 50 + 12));
        brush(R.id.buttonBrush, R.id.vvsmall_brush);
        stroke(100);
        assertEquals(Color.BLACK, pixel(drawing, 70, 100));
        assertEquals(Color.TRANSPARENT, pixel(drawing, 70, 100 + 12));

        brush(R.id.buttonErase, R.id.large_brush);
        stroke(50);
        // The large eraser clears the earlier black stroke to transparency, not to white.
        assertEquals(Color.TRANSPARENT, pixel(drawing, 70, 50));

        // a swatch draws again, with the last brush size and not the eraser's
        click(swatch(2));
        stroke(150);
        assertEquals(Color.parseColor(swatch(2).getTag().toString()), pixel(drawing, 70, 150));
        assertEquals(Color.TRANSPARENT, pixel(drawing, 70, 150 + 12));
    }

    @Test
    public void newDrawingAsksFirst() {
        stroke(50);
        click(paint.findViewById(R.id.buttonNew));
        // No keeps the stroke, and Yes then clears every pixel.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Color.BLACK, pixel(drawing, 70, 50));
        click(paint.findViewById(R.id.buttonNew));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.TRANSPARENT, pixel(drawing, 70, 50));
    }

    @Test
    public void saveAddsTheDrawingAndCancelAddsNothing() {
        ViewGroup drawings = (ViewGroup) editor.findViewById(R.id.dvMain);
        stroke(50);
        // The dialog's OK saves the drawing as one PlainImageView in dvMain, whose bitmap has the
        // stroke at the same coordinates.
        click(paint.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(paint.isShowing());
        assertEquals(1, drawings.getChildCount());
        View saved = drawings.getChildAt(0);
        assertTrue(saved instanceof PlainImageView);
        BitmapDrawable shown = (BitmapDrawable) ((PlainImageView) saved).getDrawable();
        assertEquals(Color.BLACK, shown.getBitmap().getPixel(70, 50));

        click(editor.findViewById(R.id.linearCat7));
        Dialog second = latestDialog();
        // Cancelling a second dialog closes it and adds no view.
        click(((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(second.isShowing());
        assertEquals(1, drawings.getChildCount());
    }
}
