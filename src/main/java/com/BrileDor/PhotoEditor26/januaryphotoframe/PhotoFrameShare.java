/*
 * Share screen: shows the image at the URI passed as the preview extra and, on a button press,
 * sends that URI to an app the user picks from the system chooser.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows the saved photo, the "preview" URI, and shares it with another app.
 */
public class PhotoFrameShare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Final so the click listener can read it; the same URI is both displayed and shared.
        final Uri previewUri = getIntent().getParcelableExtra("preview");
        ((ImageView) findViewById(R.id.preview)).setImageURI(previewUri);

        Button shareButton = (Button) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Any image type, so every app that accepts images is offered.
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, previewUri);
                startActivity(Intent.createChooser(shareIntent, "Share photo"));
            }
        });
    }
}
