/*
 * Runner in test form that renders the app's screens to PNG files instead of checking anything. It
 * starts whichever activity the manifest names as launcher. When a picture path is given, it
 * replays a successful gallery pick so the editor opens with that file.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, as the README says: not a test. It opens the launcher
 * activity as Android's launcher would and saves a PNG of its screen under target/. Given a
 * picture file (-Dpicture=FILE), it answers the Gallery pick with that file and saves the
 * editor's screen too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameRun {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is looked up by name from the launcher intent, so a change of launcher
        // activity needs no change here.
        Activity start = Robolectric.buildActivity(
                Class.forName(launchIntent.getComponent().getClassName()).asSubclass(Activity.class),
                launchIntent).setup().get();
        screenshot(start, "start");

        String picture = System.getProperty("picture");
        if (picture != null) {
            start.findViewById(R.id.pick).performClick();
            Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
            shadowOf(start).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(picture).getAbsoluteFile())));
            // Answering the pick started the editor, and that intent carries the picture.
            Intent editIntent = shadowOf(start).getNextStartedActivity();
            screenshot(Robolectric.buildActivity(PhotoFrameMain.class, editIntent).setup().get(), "editor");
        }
        // Ends the JVM at once after the screens are saved.
        System.exit(0);
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        // The decor view is the whole window, so the PNG has everything the activity shows.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream fails.
        File file = new File("target", name + ".png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen of " + activity.getClass().getSimpleName() + ": " + file);
    }
}
