/*
 * Start screen: two buttons launch the camera or the content picker for a result. The answer
 * becomes the intent that opens PhotoFrameMain, carrying either the returned bitmap or the picked
 * URI. The request code alone decides which extra is set.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen: picks the photo to edit, a camera picture or a gallery image, and opens the
 * editor with it.
 */
public class PhotoFrameStart extends AppCompatActivity {

    /**
     * Request codes that tell onActivityResult which button started the pick.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Button cameraButton = (Button) findViewById(R.id.camera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no output URI given, the camera returns its picture as a small bitmap in
                // the result's "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            }
        });
        Button galleryButton = (Button) findViewById(R.id.pick);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, GALLERY_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a cancelled pick stays here
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Intent editIntent = new Intent(this, PhotoFrameMain.class);
        if (requestCode == CAMERA_REQUEST) {
            editIntent.putExtra("Bitmap", (Bitmap) data.getExtras().get("data"));
        } else {
            // Every other request code counts as a gallery pick, whose image URI is the result's
            // data and is passed on as "gallery".
            editIntent.putExtra("gallery", data.getData());
        }
        startActivity(editIntent);
    }
}
