/*
 * Base for the Robolectric tests. It builds one-colour picture files, walks the real start flow
 * into the editor, and drives the UI by clicks, touch events and dialog answers. Each of these
 * ends by running the main looper, so posted work finishes before a test checks anything. Native
 * graphics mode gives real pixels, so tests can read the colours that views draw.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * What the tests share: pictures made for them, the app opened from its launcher with a gallery
 * pick, and a user's clicks, touches and looks at the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorCase {

    /**
     * A fresh folder for each test, deleted afterwards, that holds the picture files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // a picture file of one colour, as the phone's gallery hands it on
    Uri picture(int color) throws Exception {
        // 40 by 30 pixels; PNG is lossless, so every pixel reads back as the given colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    // the launcher's activity, started as Android's launcher does
    static PhotoFrameStart launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent, so the activity starts with the same action and
        // categories that a launcher gives.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(PhotoFrameStart.class, launchIntent).setup().get();
    }

    // Start, Gallery, the picture: the editor that the start screen opens
    static PhotoFrameMain openEditor(Uri picture) {
        PhotoFrameStart start = launch();
        click(start.findViewById(R.id.pick));
        answer(start, new Intent().setData(picture));
        // Answering the pick made PhotoFrameStart start the editor. That intent, with its picture
        // extra, builds the editor activity through onCreate to resume.
        return Robolectric.buildActivity(PhotoFrameMain.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    // answers the pick that the activity started last, as the picker does: null is a cancel
    static void answer(Activity activity, Intent data) {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Emptied so that getNextStartedActivity afterwards returns only what the result started,
        // or null when nothing was started.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(pick, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    // the colour picker that is open: its sliders set to the colour, then OK, or Cancel
    static void pickColour(int color, boolean ok) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // In the picker's custom view, children 1 to 3 are the red, green and blue sliders. Each
        // is set to its component from 0 to 255, so GREEN gives 0, 255 and 0.
        ViewGroup sliders = (ViewGroup) shadowOf(picker).getView();
        ((SeekBar) sliders.getChildAt(1)).setProgress(Color.red(color));
        ((SeekBar) sliders.getChildAt(2)).setProgress(Color.green(color));
        ((SeekBar) sliders.getChildAt(3)).setProgress(Color.blue(color));
        click(picker.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE));
    }

    // one finger: down, moves through the points, up
    static void drag(View view, float... points) {
        long now = SystemClock.uptimeMillis();
        // Index of the last x. The pairs up to it give a down and then moves, and the up repeats
        // the last point, so (20,50, 120,50) gives a down at 20, a move to 120 and an up at 120.
        int last = points.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points[i], points[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
        idle();
    }

    // the colour that the view shows at x, y, as it draws itself
    static int pixel(View view, int x, int y) {
        // Draws the whole view, background and children, into a new bitmap of its size, so the
        // view must already be laid out with a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
