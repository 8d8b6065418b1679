/*
 * Tests that saving the edited composition writes one JPEG to the external "Republic Photo Frames"
 * folder, shows a toast and starts PhotoFrameShare with a readable Uri under "preview". They also
 * test that the share screen shows that picture and sends it through a chooser. composition()
 * builds one fixed state, a blue photo with the first frame and the text "Hello". save() clicks
 * the save button and returns the intent that started. assertComposition() checks the picture by
 * sampling two pixels.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Save writes the composition and opens the share screen, which shares it.
 */
public class SaveTest extends EditorCase {

    // Save: the share screen's intent
    private static Intent save(PhotoFrameMain editor) {
        // getNextStartedActivity() takes the next intent the editor started and has not yet been
        // read, so each save() call reads the intent of its own click.
        click(editor.findViewById(R.id.save));
        return shadowOf(editor).getNextStartedActivity();
    }

    // a blue photo under the first frame and a text
    private PhotoFrameMain composition() throws Exception {
        PhotoFrameMain editor = openEditor(picture(Color.BLUE));
        click(editor.findViewById(R.id.frames));
        ((Gallery) editor.findViewById(R.id.simpleGallery)).performItemClick(null, 0, 0);
        click(editor.findViewById(R.id.textcatogary));
        // The click on textcatogary opens the text dialog, which is then the latest dialog.
        AlertDialog text = (AlertDialog) latestDialog();
        ((EditText) text.findViewById(R.id.editTextDialogUserInput)).setText("Hello");
        click(text.getButton(DialogInterface.BUTTON_POSITIVE));
        return editor;
    }

    // the frame's red border at the left, the blue photo in the middle
    private static void assertComposition(Bitmap saved) {
        // x = 4 at half the height falls in the frame's left border, and (200, 220) falls inside
        // the photo. The bounds are loose rather than exact colours because the saved file is a
        // lossy JPEG.
        int border = saved.getPixel(4, saved.getHeight() / 2);
        int photo = saved.getPixel(200, 220);
        assertTrue(Color.red(border) > 150 && Color.green(border) < 80 && Color.blue(border) < 80);
        assertTrue(Color.blue(photo) > 200 && Color.red(photo) < 60 && Color.green(photo) < 60);
    }

    @Test
    public void saveWritesTheCompositionAndOpensTheShareScreen() throws Exception {
        PhotoFrameMain editor = composition();
        // The layout is kept before saving so that the file's size can be compared with it.
        View composition = editor.findViewById(R.id.framelayout);
        Intent share = save(editor);

        File folder = new File(Environment.getExternalStorageDirectory(), "Republic Photo Frames");
        String[] saved = folder.list();
        // Exactly one file after the first save, so each test starts with an empty folder.
        assertEquals(1, saved.length);
        // "photo-" followed by one to four digits, as in photo-7.jpg or photo-4821.jpg.
        assertTrue(saved[0].matches("photo-\\d{1,4}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(new File(folder, saved[0]).getPath());
        // Equal width and height mean the layout is saved at its own size, not scaled.
        assertEquals(composition.getWidth(), picture.getWidth());
        assertEquals(composition.getHeight(), picture.getHeight());
        assertComposition(picture);
        assertEquals("Your photo is saved in Republic Photo Frames...", ShadowToast.getTextOfLatestToast());

        // no ad is loaded, so the share screen opens at once, with the media store's copy
        assertEquals(PhotoFrameShare.class.getName(), share.getComponent().getClassName());
        Uri preview = share.getParcelableExtra("preview");
        // The preview Uri must open through the content resolver and hold the same composition as
        // the file.
        assertComposition(BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(preview)));

        // a second save: a second picture, or the same name replaced
        Intent second = save(editor);
        // Each save makes one insert into the content resolver, so two saves give two.
        assertEquals(2, shadowOf(editor.getContentResolver()).getInsertStatements().size());
        // Only at least one file is required, because the random number may repeat and the second
        // save can then overwrite the first.
        assertTrue(folder.list().length >= 1);
        // A different Uri shows that the second save got its own media-store entry.
        assertNotEquals(preview, second.getParcelableExtra("preview"));
    }

    @Test
    public void shareScreenShowsAndSharesThePicture() throws Exception {
        PhotoFrameMain editor = composition();
        Intent share = save(editor);
        // The started intent is not launched by itself, so the share screen is built from it here
        // and taken through setup.
        PhotoFrameShare shareScreen = Robolectric.buildActivity(PhotoFrameShare.class, share).setup().get();
        ImageView preview = (ImageView) shareScreen.findViewById(R.id.preview);
        // The drawable's intrinsic width equals the composition's width, so the preview holds the
        // full-size picture.
        assertEquals(editor.findViewById(R.id.framelayout).getWidth(), preview.getDrawable().getIntrinsicWidth());

        click(shareScreen.findViewById(R.id.share));
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent, which carries the same preview Uri as
        // its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(share.getParcelableExtra("preview"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
