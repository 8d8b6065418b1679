/*
 * End-to-end tests through the launcher flow. They cover how the chosen picture reaches the editor
 * by gallery or camera, what cancelling does, one- and two-finger gestures on the photo, and
 * replacing it. They also cover the frame gallery's show, pick, clear and toggle cycle, and the
 * confirmation on back. Each test opens its own editor from a fresh picture file.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Start, the photo's touch gestures, a new photo, frames and leaving the editor.
 */
public class EditorTest extends EditorCase {

    @Test
    public void galleryPickOpensEditorWithThatPicture() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.RED));
        // A point inside the photo view, which must show the colour of the picked picture.
        assertEquals(Color.RED, pixel(editor.findViewById(R.id.icon1), 125, 125));
    }

    @Test
    public void cameraPictureOpensEditorWithIt() {
        PhotoFrameStart start = launch();
        click(start.findViewById(R.id.camera));
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Peeked, not taken, so answer can still take the camera intent and reply to it.
        Intent pick = shadowOf(start).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
        // The camera replies with a bitmap under "data" and no URI.
        answer(start, new Intent().putExtra("data", photo));
        PhotoFrameMain editor = Robolectric.buildActivity(PhotoFrameMain.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals(Color.BLUE, pixel(editor.findViewById(R.id.icon1), 125, 125));
    }

    @Test
    public void cancelledStartPickStaysOnStart() {
        PhotoFrameStart start = launch();
        click(start.findViewById(R.id.pick));
        answer(start, null);
        // Cancelling starts no activity and leaves the start screen open.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void oneFingerDragsThePhoto() throws Exception {
        View icon = openEditor(picture(Color.RED)).findViewById(R.id.icon1);
        // The finger moves 50 px right and 30 px down, and the photo's layout margins end at 150
        // and 130.
        drag(icon, 150, 150, 200, 180);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(150, params.leftMargin);
        assertEquals(130, params.topMargin);
    }

    @Test
    public void twoFingersPinchScaleAndRotateThePhoto() throws Exception {
        View icon = openEditor(picture(Color.RED)).findViewById(R.id.icon1);
        icon.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100, 100));
        // second finger 100 px to the right, then moved to 150 px straight below the first
        icon.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        // The distance between the fingers goes from 100 to 150 px, so the scale becomes 150 / 100
        // = 1.5.
        icon.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 100, 100, 250));
        idle();
        // held still there: the next move changes nothing
        icon.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 100, 100, 250));
        idle();
        // Still 1.5, not 2.25: the repeated positions add no further scaling.
        assertEquals(1.5f, icon.getScaleX(), 0.001f);
        assertEquals(1.5f, icon.getScaleY(), 0.001f);
        // the finger line turned from 180 to -90 degrees
        assertEquals(-270f, icon.getRotation(), 0.001f);
    }

    /**
     * Builds one event that carries every finger. Pointer ids equal their index, and the trailing
     * arguments give no meta or button state, precision 1, and zero for device, edge flags, source
     * and flags.
     */
    private static MotionEvent fingers(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void galleryButtonChangesThePhotoAndACancelKeepsIt() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.RED));
        View icon = editor.findViewById(R.id.icon1);
        click(editor.findViewById(R.id.gallery));
        // A cancelled gallery pick leaves the red photo, and a picked green file then replaces it
        // in the same view.
        answer(editor, null);
        assertEquals(Color.RED, pixel(icon, 125, 125));
        click(editor.findViewById(R.id.gallery));
        answer(editor, new Intent().setData(picture(Color.GREEN)));
        assertEquals(Color.GREEN, pixel(icon, 125, 125));
    }

    @Test
    public void framesShowPickClearAndToggle() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.RED));
        Gallery frames = (Gallery) editor.findViewById(R.id.simpleGallery);
        ImageView frame = (ImageView) editor.findViewById(R.id.selectedImageView);
        View clear = editor.findViewById(R.id.clearframe);

        click(editor.findViewById(R.id.frames));
        assertEquals(View.VISIBLE, frames.getVisibility());
        // Picks position 2, the third entry, whose image must match the january3 drawable pixel
        // for pixel.
        frames.performItemClick(null, 2, 0);
        Bitmap january3 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.january3);
        assertTrue(((BitmapDrawable) frame.getDrawable()).getBitmap().sameAs(january3));
        assertEquals(View.VISIBLE, frame.getVisibility());

        click(clear);
        assertEquals(View.INVISIBLE, frame.getVisibility());
        assertEquals(View.INVISIBLE, frames.getVisibility());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        // After a clear, the first press of Frames leaves the gallery hidden and only the second
        // press shows it.
        click(editor.findViewById(R.id.frames));
        assertEquals(View.INVISIBLE, frames.getVisibility());
        click(editor.findViewById(R.id.frames));
        assertEquals(View.VISIBLE, frames.getVisibility());
        // a pick shows a cleared frame again
        frames.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, frame.getVisibility());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.RED));
        // No changes nothing and the editor stays, and a second press asks again.
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) latestDialog();
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ask = (AlertDialog) latestDialog();
        assertTrue(ask.isShowing());
        // no ad is loaded, so Yes closes at once
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(editor.isFinishing());
    }
}
