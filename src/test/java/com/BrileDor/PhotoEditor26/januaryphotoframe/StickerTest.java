/*
 * Tests the sticker panel that the linearCat1 and linearCat2 buttons toggle. Its grid lists the
 * files of asset folder "1" or "2", and picking one closes the panel and adds a DrawableSticker to
 * vMain. It also tests that a new sticker takes the colour picked in the text dialog, that back
 * closes only the panel, and that dragging moves a sticker. The last test covers AddPhoto, which
 * adds each returned picture to addpicMain as an OwnedImageView, while a cancelled pick adds
 * nothing.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;

/**
 * The sticker packs of asset folders 1 and 2, and added photos.
 */
public class StickerTest extends EditorCase {

    // the colour of the first sticker of folder 1
    private static final int STICKER_RED = 0xFFE53935;

    @Test
    public void stickerPanelsAddStickersAndToggle() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.WHITE));
        View panel = editor.findViewById(R.id.allStickerLayout);
        GridView grid = (GridView) editor.findViewById(R.id.gridView);
        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.vMain);

        click(editor.findViewById(R.id.linearCat1));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // One grid item for each file in asset folder "1".
        assertEquals(editor.getAssets().list("1").length, grid.getAdapter().getCount());
        // 200 at a width of 1080; the screen here is 320 px wide
        assertEquals(59, grid.getRequestedColumnWidth());
        // Picking item 0 closes the panel and adds one sticker. The checks come after idle(), so
        // anything the pick left queued has run.
        grid.performItemClick(null, 0, 0);
        idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, stickers.getChildCount());
        View sticker = stickers.getChildAt(0);
        assertTrue(sticker instanceof DrawableSticker);
        // no colour picked yet: the sticker shows as it is
        assertEquals(STICKER_RED, pixel(sticker, sticker.getWidth() / 2, sticker.getHeight() / 2));

        // The pick closed the panel, so it is opened again before the second pick; stickers
        // accumulate and do not replace one another.
        click(editor.findViewById(R.id.linearCat1));
        grid.performItemClick(null, 1, 0);
        assertEquals(2, stickers.getChildCount());

        // Two clicks on the same category open the panel and then close it again.
        click(editor.findViewById(R.id.linearCat1));
        click(editor.findViewById(R.id.linearCat1));
        assertEquals(View.GONE, panel.getVisibility());
        click(editor.findViewById(R.id.linearCat2));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Switching to folder 2 refills assetPaths with paths relative to the assets root, led by
        // "2/sticker1.png".
        assertEquals("2/sticker1.png", editor.assetPaths.get(0));
        assertEquals(editor.getAssets().list("2").length, grid.getAdapter().getCount());
    }

    @Test
    public void newStickerTakesThePickedColour() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.WHITE));
        click(editor.findViewById(R.id.textcatogary));
        click(latestDialog().findViewById(R.id.fcolor));
        // The colour is confirmed in the text dialog's picker, and no text sticker is added, yet
        // it still applies to the next sticker.
        pickColour(Color.BLUE, true);

        click(editor.findViewById(R.id.linearCat1));
        ((GridView) editor.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        idle();
        View sticker = ((ViewGroup) editor.findViewById(R.id.vMain)).getChildAt(0);
        // The centre becomes exactly opaque blue while the corner keeps its zero alpha, so the
        // colour replaces the sticker's hue but not its transparency.
        assertEquals(Color.BLUE, pixel(sticker, sticker.getWidth() / 2, sticker.getHeight() / 2));
        // the tint keeps the shape: the corner stays transparent
        assertEquals(Color.TRANSPARENT, pixel(sticker, 0, 0));
    }

    @Test
    public void backClosesOnlyTheStickerPanel() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.WHITE));
        click(editor.findViewById(R.id.linearCat2));
        // With the panel open, back only hides it: it does not open the exit dialog or finish the
        // activity.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.allStickerLayout).getVisibility());
        assertNull(latestDialog());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void stickerMovesWhenDragged() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.WHITE));
        click(editor.findViewById(R.id.linearCat1));
        ((GridView) editor.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        idle();
        View sticker = ((ViewGroup) editor.findViewById(R.id.vMain)).getChildAt(0);
        // A drag from (10, 10) to (40, 30) moves the sticker by the difference, (30, 20).
        drag(sticker, 10, 10, 40, 30);
        assertEquals(30f, sticker.getTranslationX(), 0.001f);
        assertEquals(20f, sticker.getTranslationY(), 0.001f);
    }

    @Test
    public void addPhotoAddsThePictureOnTop() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.WHITE));
        ViewGroup photos = (ViewGroup) editor.findViewById(R.id.addpicMain);
        click(editor.findViewById(R.id.AddPhoto));
        // The result carries the picked picture's Uri as its data.
        answer(editor, new Intent().setData(picture(Color.BLUE)));
        assertEquals(1, photos.getChildCount());
        View photo = photos.getChildAt(0);
        assertTrue(photo instanceof OwnedImageView);
        assertEquals(Color.BLUE, pixel(photo, photo.getWidth() / 2, photo.getHeight() / 2));

        click(editor.findViewById(R.id.AddPhoto));
        answer(editor, new Intent().setData(picture(Color.GREEN)));
        click(editor.findViewById(R.id.AddPhoto));
        // A null result, as from a cancelled pick, adds nothing, so the count stays at 2.
        answer(editor, null);
        assertEquals(2, photos.getChildCount());
        // The newer photo is child 1, drawn above the first one; the whole green picture makes any
        // pixel, such as (5, 5), green.
        assertEquals(Color.GREEN, pixel(photos.getChildAt(1), 5, 5));

        // From (10, 10) to (15, 40) gives a translation of (5, 30).
        drag(photo, 10, 10, 15, 40);
        assertEquals(5f, photo.getTranslationX(), 0.001f);
        assertEquals(30f, photo.getTranslationY(), 0.001f);
    }
}
