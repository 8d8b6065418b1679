/*
 * Tests the text dialog that textcatogary opens: its input, its font buttons, its colour picker,
 * its gradient button and its texture gallery. Every test starts with an editor on a white picture
 * and the dialog open. ok() presses OK and returns the TextSticker it appended to tvMain, which
 * must match the input's text, typeface, colour and shader. Tests that need more than one sticker
 * call openText() again for a fresh dialog.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;

/**
 * The text dialog: text, fonts, colour, gradient and texture, and the text stickers it adds.
 */
public class TextTest extends EditorCase {

    /**
     * Set before every test; openText() replaces text and input each time a new dialog opens.
     */
    private PhotoFrameMain editor;
    private ViewGroup texts;
    private AlertDialog text;
    private EditText input;

    @Before
    public void openEditor() throws Exception {
        editor = openEditor(picture(Color.WHITE));
        texts = (ViewGroup) editor.findViewById(R.id.tvMain);
        openText();
    }

    /**
     * Each OK or Cancel closes the dialog, so every further entry needs this call first.
     */
    private void openText() {
        click(editor.findViewById(R.id.textcatogary));
        text = (AlertDialog) latestDialog();
        input = (EditText) text.findViewById(R.id.editTextDialogUserInput);
    }

    // OK: the sticker it adds
    private TextSticker ok() {
        click(text.getButton(DialogInterface.BUTTON_POSITIVE));
        // The newest sticker is taken as the last child, so OK must append rather than insert.
        return (TextSticker) texts.getChildAt(texts.getChildCount() - 1);
    }

    @Test
    public void okAddsTextStickersAndCancelNothing() {
        input.setText("Hello");
        TextSticker hello = ok();
        assertEquals("Hello", hello.getText().toString());
        // No gradient or texture was chosen, so the sticker's paint has no shader.
        assertNull(hello.getPaint().getShader());
        openText();
        input.setText("World");
        assertEquals("World", ok().getText().toString());
        assertEquals(2, texts.getChildCount());

        openText();
        input.setText("Not this");
        // Cancel adds nothing; the count stays at 2.
        click(text.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, texts.getChildCount());

        openText();
        // OK with an empty input still adds a sticker, with empty text.
        assertEquals("", ok().getText().toString());
        assertEquals(3, texts.getChildCount());
    }

    @Test
    public void fontOptionsSetTheirFonts() {
        click(text.findViewById(R.id.f4));
        // The font is identified by the measured width of "Hello" within 0.01: f4 loads Xoxoxa.ttf
        // and f6 loads f18.ttf.
        assertEquals(width("fonts/Xoxoxa.ttf"), input.getPaint().measureText("Hello"), 0.01f);
        click(text.findViewById(R.id.f6));
        assertEquals(width("fonts/f18.ttf"), input.getPaint().measureText("Hello"), 0.01f);
        Typeface chosen = input.getTypeface();
        // The sticker gets the very Typeface object that the input holds.
        assertSame(chosen, ok().getTypeface());
    }

    // the width of "Hello" in the font file, at the input's text size
    private float width(String font) {
        Paint paint = new Paint();
        // The input's text size is used so that the two measurements compare like with like.
        paint.setTextSize(input.getTextSize());
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), font));
        return paint.measureText("Hello");
    }

    @Test
    public void pickedColourGoesToInputAndStickerAndCancelKeepsIt() {
        click(text.findViewById(R.id.fcolor));
        // Red is confirmed; the blue that follows is cancelled, and the input stays red.
        pickColour(Color.RED, true);
        click(text.findViewById(R.id.fcolor));
        pickColour(Color.BLUE, false);
        assertEquals(Color.RED, input.getCurrentTextColor());
        input.setText("Hello");
        assertEquals(Color.RED, ok().getCurrentTextColor());
    }

    @Test
    public void gradientShadesInputAndSticker() {
        click(text.findViewById(R.id.gradient));
        assertTrue(input.getPaint().getShader() instanceof LinearGradient);
        input.setText("Hello");
        // The sticker shares the input's shader object rather than building its own.
        assertSame(input.getPaint().getShader(), ok().getPaint().getShader());
    }

    @Test
    public void textureShadesInputAndSticker() {
        ((Gallery) text.findViewById(R.id.simpleGallery1)).performItemClick(null, 3, 0);
        assertTrue(input.getPaint().getShader() instanceof BitmapShader);
        input.setText("Hello");
        TextSticker sticker = ok();
        assertNotNull(sticker.getPaint().getShader());
        assertSame(input.getPaint().getShader(), sticker.getPaint().getShader());
    }

    @Test
    public void textStickerMovesWhenDragged() {
        input.setText("Hello");
        TextSticker sticker = ok();
        // From (5, 5) to (25, 45) gives a translation of (20, 40).
        drag(sticker, 5, 5, 25, 45);
        assertEquals(20f, sticker.getTranslationX(), 0.001f);
        assertEquals(40f, sticker.getTranslationY(), 0.001f);
    }
}
