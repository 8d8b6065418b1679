/*
 * Runs the main editing screen: a photo in a view that can be dragged, pinched and rotated is
 * decorated with a frame overlay, asset stickers, text stickers, photo stickers and freehand
 * drawings, each placed in its own container. onCreate looks up the views and attaches the click
 * and touch handlers. Most features open dialogs whose callbacks write into shared fields such as
 * textInput, drawingView, selectedColor and brushShader, so the color and brush helpers work only
 * after the dialog that sets those fields has been built. Saving renders mainFrame's drawing cache
 * to a JPEG, registers it with the media scanner and the media store, and opens the share screen,
 * after an interstitial ad when one has loaded. Images picked from the gallery come back through
 * onActivityResult, routed by request code.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class PhotoFrameMain extends AppCompatActivity {

    // touch modes for the icon view
    private static final int NONE = 0;
    /**
     * Set on ACTION_DOWN. While it holds, each move repositions the photo by rewriting its layout
     * margins.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    // request codes for picking images
    private static final int PICK_IMAGE_REQUEST = 9;
    /**
     * PICK_IMAGE_REQUEST replaces the main photo, while this code adds the picked photo as a new
     * sticker. onActivityResult tests PICK_IMAGE_REQUEST first, so if the two values were equal
     * this branch would never run.
     */
    private static final int INTENT_REQUEST_GET_IMAGES1 = 1;

    //buttons
    ImageView clearFrameButton;
    ImageButton galleryButton, saveButton;

    /**
     * The main photo being framed. Its image comes from the launching intent or the gallery
     * picker. The touch listener casts its layout params to RelativeLayout.LayoutParams, so its
     * parent must be a RelativeLayout.
     */
    ImageView iconView;
    /**
     * One field shared by two galleries: the frames gallery in onCreate and on each Frames click,
     * and the texture gallery in the text dialog. Each assignment replaces the reference, but
     * every gallery keeps the adapter it was given.
     */
    FrameAdapter frameAdapter;
    /**
     * Its drawing cache is the picture written to disk when the user saves.
     */
    FrameLayout mainFrame;

    //ad object
    public AdView adView;
    /**
     * Loaded once in onCreate. Both the save handler and the back confirmation check isLoaded()
     * before going on, and go on at once when no ad is ready.
     */
    public InterstitialAd interstitialAd;

    //URI from gallery to be edited
    Uri galleryUri;
    /**
     * Initial and result color of both color pickers. It is also applied to every new asset
     * sticker. It stays 0 until a picker is confirmed with OK.
     */
    int selectedColor;
    //image params
    RelativeLayout.LayoutParams iconParams;

    /**
     * Frame picker. It is visible at start, and the Frames category toggles it.
     */
    Gallery simpleGallery;
    HorizontalScrollView fontScroll;
    ImageView selectedImage;                                                        // to display the selected image from the gallery
    /**
     * The frame click handlers read frameIds[i] using the gallery position, so this array and the
     * FrameAdapter built from it must stay index-aligned.
     */
    int frameIds[] = {
            R.drawable.january1, R.drawable.january2, R.drawable.january3, R.drawable.january4, R.drawable.january5,
            R.drawable.january6, R.drawable.january7, R.drawable.january8, R.drawable.january9, R.drawable.january10,
            R.drawable.january11, R.drawable.january12, R.drawable.january13, R.drawable.january14, R.drawable.january15,
            R.drawable.january16, R.drawable.january17, R.drawable.january18, R.drawable.january19, R.drawable.january20,
            R.drawable.january21, R.drawable.january22, R.drawable.january23, R.drawable.january24, R.drawable.january25,
            R.drawable.january26, R.drawable.january27, R.drawable.january28, R.drawable.january29, R.drawable.january30,
            R.drawable.january31, R.drawable.january32, R.drawable.january33, R.drawable.january34, R.drawable.january35,
            R.drawable.january36, R.drawable.january37
    };
    // textures for the text shader
    int textureIds[] = {
            R.drawable.t19, R.drawable.t20, R.drawable.t21, R.drawable.t22, R.drawable.t23, R.drawable.t24,
            R.drawable.t25, R.drawable.t26, R.drawable.t27, R.drawable.t28, R.drawable.t29, R.drawable.t30,
            R.drawable.t31, R.drawable.t32, R.drawable.t33, R.drawable.t34, R.drawable.t35, R.drawable.t36,
            R.drawable.t37, R.drawable.t38, R.drawable.t39
    };
    //Textsticker...
    FrameLayout editMsgFrame;

    HorizontalScrollView horizontalScroll;

    // category views
    LinearLayout categoryOne;
    LinearLayout categoryTwo;
    LinearLayout paintCategory;
    LinearLayout addPhotoButton;
    LinearLayout framesCategory;
    LinearLayout textCategory;

    // Frames for frames package
    LinearLayout frameRow1, frameRow2, frameRow3, frameRow4, frameRow5, frameRow6, frameRow7,
            frameRow8, frameRow9, frameRow10, frameRow11, frameRow13, frameRow14, frameRow15, frameRow16;

    // assets manager and the sticker paths loaded from it
    AssetManager assets;
    /**
     * Relative paths such as folder/name for the sticker folder loaded last. The grid click
     * handler reads it at the clicked position, and it is null until the first category click
     * lists a folder.
     */
    ArrayList<String> assetPaths;

    ImageView tattooOne;
    ImageView tattooTwo;
    //tattoo sticker layout
    RelativeLayout stickerLayout;
    //tattoo grid view
    GridView gridView;
    /**
     * Each of these four fields holds only the newest sticker of its kind. Earlier stickers remain
     * only as children of their containers.
     */
    DrawableSticker drawableSticker;
    TextSticker textSticker;
    OwnedImageView photoSticker;
    PlainImageView bitmapSticker;
    // screen dimensions
    int screenWidth = 0;
    /**
     * Pixel sizes read in onCreate. The sticker grid scales its padding and column width from them
     * against a base of 1080 x 1920.
     */
    int screenHeight = 0;
    //flag to remember which category we clicked
    private String lastCategory = "";
    // frames gallery toggle state
    int frameCount = 2;
    /**
     * Cycled by each Frames click through 0 to frameCount - 1. With frameCount 2 it alternates: it
     * starts at 0, so the first click gives 1 (show) and the next gives 0 (hide).
     */
    private int frameIndex;
    /**
     * Activity context used to inflate and build the dialogs, which need an activity window rather
     * than the application context.
     */
    final Context activityContextRef = this;
    Context appContext;
    /**
     * Last text shader chosen in the text dialog, either a random gradient or a tiled texture.
     * Whichever was picked last replaces the other.
     */
    Shader brushShader;
    /**
     * Last pinch scale accepted for the photo. It stays 0 until the first accepted pinch, and zoom
     * moves add it to the margins.
     */
    float stickerScale;
    /**
     * Rebound each time the text dialog opens. The font, color, gradient and texture handlers
     * style this field, and OK copies its text, colors, typeface and shader onto a new
     * TextSticker.
     */
    EditText textInput;
    /**
     * Parent of the asset stickers added by addSticker.
     */
    FrameLayout frameContainer;
    FrameLayout drawingContainer;
    /**
     * Parent of the photo stickers created from INTENT_REQUEST_GET_IMAGES1 results.
     */
    FrameLayout photoContainer;
    /**
     * Parent of the text stickers created by the text dialog's OK button.
     */
    FrameLayout textContainer;
    LinearLayout stickerBar;
    Gallery textGallery;
    //font text view
    TextView font1, font2, font3, font4, font5, font6, font7, font8, font9, font10,
            font11, font13, font14, font15, font16;
    Button colorButton;
    private Button gradientButton;
    private ShaderFactory shaderFactory;
    /**
     * Measured from textInput when the gradient button is pressed, and passed to ShaderFactory as
     * a Point.
     */
    private int textWidth;
    private int textHeight;
    private Random random = new Random();
    /**
     * Texture decoded from textureIds for the latest texture pick. It backs the BitmapShader set
     * on the text paint.
     */
    Bitmap decodedBitmap;
    View paintView;
    /**
     * Replaced each time the paint dialog opens. The brush, eraser, new-drawing, color and save
     * handlers all act on the instance created last.
     */
    private DrawingViewPhoto drawingView;    //custom drawing view
    /**
     * The swatch currently shown as pressed. It starts as child 1 of the paint color row, and
     * paintClicked moves it to each newly chosen swatch.
     */
    private ImageButton paletteButton;      //drawing color button
    private ImageButton brushButton;        // brush button
    private ImageButton eraseButton;
    private ImageButton newDrawingButton;   // New drawing button
    // paint brush sizes
    private float vvSmallBrushSize, vSmallBrushSize, smallBrushSize, vMediumBrushSize,
            mediumBrushSize, largeBrushSize;
    // pinch and rotation state of the icon view
    private float pinchScale = 1.0F;
    private float lastAngle = 0.0F;
    private float currentAngle = 0.0F;
    /**
     * Shared by the photo's touch listener across gestures. A gesture resets it on its first
     * finger down (DRAG) and may set it on its second finger down (ZOOM).
     */
    private int touchMode = NONE;

    /**
     * method called directly after the activity is created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // call the superclass method first
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_main);
        // Both sizes are in physical pixels, taken from the display metrics.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // frame layout holding the whole composition
        mainFrame = (FrameLayout) findViewById(R.id.framelayout);

        // layout params for custom imageView
        iconParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        galleryButton = (ImageButton) findViewById(R.id.gallery);
        saveButton = (ImageButton) findViewById(R.id.save);

        // The photo view. The extras below set its first image, and initIconView looks it up again
        // later with the same id.
        iconView = (ImageView) findViewById(R.id.icon1);

        //Interstitial ad
        interstitialAd = new InterstitialAd(this);
        // The ad unit id must be set before loadAd is called on the next lines.
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // Loading is asynchronous. isLoaded() in the save and back handlers reports whether it has
        // finished when the user acts.
        interstitialAd.loadAd(adRequest2);

        //Ad view
        adView = (AdView) findViewById(R.id.ads);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad in the layout, requested once when the screen is created.
        adView.loadAd(adRequest);

        // getExtras() is dereferenced directly, so this screen must be started with an extras
        // bundle. The Bitmap extra becomes the first image of the photo view.
        Bitmap bitmap = (Bitmap) getIntent().getExtras().getParcelable("Bitmap");
        iconView.setImageBitmap(bitmap);

        // editing from gallery
        Intent newIntent = getIntent();
        // An optional gallery Uri. It is applied after the bitmap, so when a caller sends both,
        // the Uri image is the one shown.
        galleryUri = newIntent.getParcelableExtra("gallery");
        Log.e("uri", String.valueOf(galleryUri));
        iconView.setImageURI(galleryUri);
        // Parent of the drawing stickers made by saveDrawing.
        drawingContainer = (FrameLayout) findViewById(R.id.dvMain);
        photoContainer = (FrameLayout) findViewById(R.id.addpicMain);
        clearFrameButton = (ImageView) findViewById(R.id.clearframe);

        // The save steps run in this order: capture mainFrame, write the JPEG, scan the file,
        // insert the bitmap into the media store, then open the share screen. The same captured
        // bitmap is used for both the file and the media store copy.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With the cache enabled, getDrawingCache renders mainFrame and its child views
                // into one bitmap at their current size.
                mainFrame.setDrawingCacheEnabled(true);
                final Bitmap bitmap = mainFrame.getDrawingCache();

                String root = Environment.getExternalStorageDirectory().toString();
                // A fixed folder under the external storage root. mkdirs creates any missing
                // parents and does nothing when the folder already exists.
                File myDir = new File(root + "/Republic Photo Frames");
                myDir.mkdirs();
                Random generator = new Random();
                // nextInt(10000) gives 0 to 9999, so names look like photo-42.jpg. If the name is
                // already taken, the existing file is deleted below and the new one takes its
                // place.
                int n = generator.nextInt(10000);
                String fileName = "photo-" + n + ".jpg";
                File file = new File(myDir, fileName);

                if (file.exists()) {
                    file.delete();
                }

                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 100. If writing fails, the user is told and the share
                    // screen does not open.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PhotoFrameMain.this, "Your photo could not be saved", Toast.LENGTH_LONG).show();
                    return;
                }

                // Registers the new file so media apps can list it. The callback only logs the
                // scanned path and the resulting Uri.
                MediaScannerConnection.scanFile(PhotoFrameMain.this,
                        new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });

                // With a loaded ad, the share screen opens only from the listener's onAdClosed()
                // callback. Without one it opens at once. Both branches must stay in step.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            String description = "WhatsApp Description";
                            // insertImage stores another copy of the same bitmap in the media
                            // store and returns its content Uri as a string. That Uri is what the
                            // share screen receives.
                            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                                    getContentResolver(),
                                    bitmap, description, null));

                            // pass this uri to shared editing option
                            Intent shareIntent = new Intent(PhotoFrameMain.this, PhotoFrameShare.class);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra("preview", uri);
                            startActivity(shareIntent);
                            Toast.makeText(PhotoFrameMain.this, "Your photo is saved in Republic Photo Frames...", Toast.LENGTH_LONG).show();

                        }
                    });
                } else {
                    // Same steps as onAdClosed above, run straight away because no ad is ready.
                    String description = "WhatsApp Description";
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                            getContentResolver(),
                            bitmap, description, null));

                    // pass this uri to shared editing option
                    Intent shareIntent = new Intent(PhotoFrameMain.this, PhotoFrameShare.class);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra("preview", uri);
                    startActivity(shareIntent);

                    Toast.makeText(PhotoFrameMain.this, "Your photo is saved in Republic Photo Frames...", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The result comes back to onActivityResult under PICK_IMAGE_REQUEST and replaces the main
        // photo.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // to start image gallery intent
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser lets the user pick among every app that answers ACTION_GET_CONTENT
                // for image types.
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });

        //code for simple gallery starts here...
        simpleGallery = (Gallery) findViewById(R.id.simpleGallery); // get the reference of Gallery from xml
        selectedImage = (ImageView) findViewById(R.id.selectedImageView); // get the reference of ImageView from xml
        // The frame picker starts visible, before any Frames click.
        simpleGallery.setVisibility(View.VISIBLE);
        // The frame gallery is built from frameIds, the same array the click handlers index.
        frameAdapter = new FrameAdapter(getApplicationContext(), frameIds);    // create object of FrameAdapter class
        simpleGallery.setAdapter(frameAdapter);                // set the adapater to Gallery

        //Frames pack gallery
        simpleGallery.setSpacing(10); // set spacing in between images
        // listening to image click
        simpleGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // This first listener hides the gallery after a pick. The first Frames click replaces
            // it with a listener that keeps the gallery open and makes the overlay visible again.
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                selectedImage.setImageResource(frameIds[i]); // setting the selected image to ImageView
                simpleGallery.setVisibility(View.INVISIBLE);
            }
        });
        // listening for the Frames click event
        framesCategory = (LinearLayout) findViewById(R.id.frames);
        framesCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Made visible here, then the switch below sets the final visibility from
                // frameIndex.
                simpleGallery.setVisibility(View.VISIBLE);
                simpleGallery = (Gallery) findViewById(R.id.simpleGallery); // get the reference of Gallery from xml
                selectedImage = (ImageView) findViewById(R.id.selectedImageView); // get the reference of ImageView from xml

                // Example with frameCount 2: 0 becomes 1, which shows the gallery, and the next
                // click turns 1 into 2, which wraps to 0 and hides it.
                frameIndex++;
                frameIndex = (frameIndex) % frameCount;
                clearFrameButton.setVisibility(View.VISIBLE);
                // Clearing hides the overlay, the gallery and this button, but leaves the
                // overlay's drawable set. A later frame pick makes it visible again.
                clearFrameButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        selectedImage.setVisibility(View.INVISIBLE);
                        simpleGallery.setVisibility(View.INVISIBLE);
                        clearFrameButton.setVisibility(View.INVISIBLE);
                    }
                });
                // Only 0 and 1 can occur while frameCount is 2.
                switch (frameIndex) {
                    case 0:
                        // hide the frames gallery
                        simpleGallery.setVisibility(View.INVISIBLE);
                        clearFrameButton.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        // show the frames gallery
                        simpleGallery.setVisibility(View.VISIBLE);
                        clearFrameButton.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // Each Frames click builds a new adapter over the same frameIds and rebinds the
                // gallery to it.
                frameAdapter = new FrameAdapter(getApplicationContext(), frameIds);    // create object of FrameAdapter class
                simpleGallery.setAdapter(frameAdapter);                // set the adapater to Gallery
                //Frames pack gallery
                simpleGallery.setSpacing(10); // set spacing in between images
                // listening to image click
                simpleGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                        // A pick sets the overlay and makes it visible, which undoes a previous
                        // clear.
                        selectedImage.setImageResource(frameIds[i]); // setting the selected image to ImageView
                        selectedImage.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // grab a reference to the icon view
        initIconView();
        // The photo starts at 250 x 250 px, 100 px from the top left. getLayoutParams returns this
        // same object, so the touch listener edits it in place.
        RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(250, 250);
        startParams.leftMargin = 100;
        startParams.topMargin = 100;
        iconView.setLayoutParams(startParams);


        // to move the sticker on the screen
        iconView.setOnTouchListener(new View.OnTouchListener() {

            // layout params of the touched view
            RelativeLayout.LayoutParams params;

            // These fields belong to this one listener and keep their values across events.
            // offsetX and offsetY hold the finger's distance from the view's top-left margin, so
            // the view does not jump under the finger when a drag starts.
            int startWidth, startHeight;
            float offsetX = 0, offsetY = 0, rawX = 0, rawY = 0, rotationDelta = 0;

            //implement touch listener
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // typecast the view
                ImageView touchedView = (ImageView) v;
                // ACTION_MASK removes the pointer index bits from the action, so events for a
                // second finger match ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        //get the parameters of the ImageView
                        params = (RelativeLayout.LayoutParams) touchedView.getLayoutParams();
                        startWidth = params.width;
                        startHeight = params.height;
                        // Example: the finger lands at raw x 300 while leftMargin is 100, so
                        // offsetX is 200. Moving to 350 later gives leftMargin 150.
                        offsetX = event.getRawX() - params.leftMargin;
                        offsetY = event.getRawY() - params.topMargin;
                        touchMode = DRAG;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Spacing when the second finger lands. It is the base of the scale ratio
                        // on the next move, and each accepted scale moves the base along.
                        pinchScale = spacing(event);
                        //check if in fact a pinch to zoom gesture
                        if (pinchScale > 10f)
                            touchMode = ZOOM;
                        // Angle of the finger line when the gesture starts. The first rotation
                        // step is measured from this value, and each move then saves its own.
                        lastAngle = rotation(event);
                        break;

                    // Lifting any extra finger ends the gesture. Moves do nothing until a new
                    // first finger or a new second finger starts one again.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = NONE;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are screen-based, so the margins follow the finger even
                        // as the view itself moves.
                        if (touchMode == DRAG) {
                            rawX = event.getRawX();
                            rawY = event.getRawY();

                            //modify the layout of the imageView
                            params.leftMargin = (int) (rawX - offsetX);
                            params.topMargin = (int) (rawY - offsetY);

                            //reset drop area
                            params.rightMargin = params.bottomMargin = 0;

                            // The right and bottom margins are recomputed from the new left and
                            // top margins plus 5 and 10 times the view size. Example: with width
                            // 250 and leftMargin 150, rightMargin becomes 1400.
                            params.rightMargin = params.leftMargin + (5 * params.width);
                            params.bottomMargin = params.topMargin + (10 * params.height);

                            //repopulate params with its settings
                            touchedView.setLayoutParams(params);
                        } else if (touchMode == ZOOM && event.getPointerCount() == 2) {
                            //for rotating of the layout
                            currentAngle = rotation(event);
                            // Rotation step is the current finger angle minus the angle saved on
                            // POINTER_DOWN or the last move. It is applied through an animation of
                            // zero duration, so it takes effect at once.
                            rotationDelta = currentAngle - lastAngle;
                            lastAngle = currentAngle;

                            //pinch scale
                            float pinchAmount = spacing(event);
                            // Spacings of 10 px or less are skipped, so neither the scale nor the
                            // base spacing changes on them.
                            if (pinchAmount > 10) {
                                // Ratio of the current spacing to the base spacing, applied to
                                // the view's current scale. Example: base 100 px, now 150 px,
                                // scale 1.0 gives 1.5.
                                float scaleValue = pinchAmount / pinchScale * touchedView.getScaleX();
                                // This gesture never sets a scale of 0.6 or less. When a step is
                                // rejected, the base spacing also stays where it was.
                                if (scaleValue > 0.6) {
                                    stickerScale = scaleValue;
                                    // Moving the base after each accepted step makes the ratio
                                    // incremental. Example: 100 to 150 px gives 1.5, then 150 to
                                    // 180 px gives 1.5 x 1.2 = 1.8.
                                    pinchScale = pinchAmount;
                                    touchedView.setScaleX(scaleValue);
                                    touchedView.setScaleY(scaleValue);
                                }
                            }

                            //rotate layout
                            touchedView.animate().rotationBy(rotationDelta).setDuration(0).setInterpolator(new LinearInterpolator()).start();

                            rawX = event.getRawX();
                            rawY = event.getRawY();

                            //update layout params
                            params.leftMargin = (int) ((rawX - offsetX) + stickerScale);
                            params.topMargin = (int) ((rawY - offsetY) + stickerScale);
                            params.rightMargin = params.bottomMargin = 0;

                            params.rightMargin = params.leftMargin + (5 * params.width);
                            params.bottomMargin = params.topMargin + (10 * params.height);

                            //repopulate params with its settings
                            touchedView.setLayoutParams(params);
                        }
                        break;
                }
                // Returning true consumes ACTION_DOWN. Without it the view would not receive the
                // move and pointer events that follow in the gesture.
                return true;
            }

        });
        /***********************************************
         *************  Frames pack **********************
         */
        // frame row objects
        frameRow1 = (LinearLayout) findViewById(R.id.flinear1);
        frameRow2 = (LinearLayout) findViewById(R.id.flinear2);
        frameRow3 = (LinearLayout) findViewById(R.id.flinear3);
        frameRow4 = (LinearLayout) findViewById(R.id.flinear4);
        frameRow5 = (LinearLayout) findViewById(R.id.flinear5);
        frameRow6 = (LinearLayout) findViewById(R.id.flinear6);
        frameRow7 = (LinearLayout) findViewById(R.id.flinear7);
        frameRow8 = (LinearLayout) findViewById(R.id.flinear8);
        frameRow9 = (LinearLayout) findViewById(R.id.flinear9);
        frameRow10 = (LinearLayout) findViewById(R.id.flinear10);
        frameRow11 = (LinearLayout) findViewById(R.id.flinear11);
        frameRow13 = (LinearLayout) findViewById(R.id.flinear13);
        frameRow14 = (LinearLayout) findViewById(R.id.flinear14);
        frameRow15 = (LinearLayout) findViewById(R.id.flinear15);
        frameRow16 = (LinearLayout) findViewById(R.id.flinear16);


        // for font category...

        fontScroll = (HorizontalScrollView) findViewById(R.id.fontscroll);
        // The text dialog overwrites this field with its own color button each time it opens.
        colorButton = (Button) findViewById(R.id.fcolor);

        /*******************************************
         *************  Text Var********************
         */
        // grab a reference to the sticker layouts
        stickerBar = (LinearLayout) findViewById(R.id.layout_sticker);
        // frameContainer holds asset stickers and textContainer holds text stickers. Both are
        // filled from the dialogs and handlers further down.
        frameContainer = (FrameLayout) findViewById(R.id.vMain);
        textContainer = (FrameLayout) findViewById(R.id.tvMain);
        //Textsticker...

        editMsgFrame = (FrameLayout) findViewById(R.id.editmsgframe);

        //get assets manager
        assets = getResources().getAssets();

        // Looked up here and not referenced anywhere else in this class.
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

        // CATEGORY 1 STICKER
        categoryOne = (LinearLayout) findViewById(R.id.linearCat1);
        // toggleCategory runs first because it compares against lastCategory from the previous
        // click. The folder reloads on every click, even when the click closes the panel.
        categoryOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategory("1");
                loadAssetList("1");
            }
        });

        //CATEGORY 2 STICKER
        categoryTwo = (LinearLayout) findViewById(R.id.linearCat2);
        // Same as category 1, but for asset folder "2". Switching from folder 1 keeps the panel
        // open and swaps the grid contents.
        categoryTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategory("2");
                loadAssetList("2");
            }
        });

        // PAINT CATEGORY
        paintCategory = (LinearLayout) findViewById(R.id.linearCat7);
        // Each open inflates a new paint layout and DrawingViewPhoto, then binds the color, brush,
        // eraser and new-drawing buttons to that instance.
        paintCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call paint view as a custom alert dialog
                LayoutInflater paintViewInflater = LayoutInflater.from(activityContextRef);
                // The inflated view is kept in paintView so the lookups below find the dialog's
                // own controls.
                paintView = paintViewInflater.inflate(R.layout.activity_paint_view, null);
                AlertDialog.Builder alertDialogPaintView = new AlertDialog.Builder(activityContextRef);
                alertDialogPaintView.setView(paintView);

                // color button
                final Button colorButton = (Button) paintView.findViewById(R.id.colorp);
                // Opens pickPaintColor, which applies the chosen color to this dialog's
                // drawingView.
                colorButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        pickPaintColor();
                    }
                });
                drawingView = (DrawingViewPhoto) paintView.findViewById(R.id.drawing);
                LinearLayout paintLayout = (LinearLayout) paintView.findViewById(R.id.paint_colors);
                // The starting palette button must be child 1 of the color row, and that child
                // must be an ImageButton for the cast to work.
                paletteButton = (ImageButton) paintLayout.getChildAt(1);
                paletteButton.setImageDrawable(getResources().getDrawable(R.drawable.pallet_pressed));
                brushButton = (ImageButton) paintView.findViewById(R.id.buttonBrush);
                brushButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBrushDialog();
                    }
                });
                eraseButton = (ImageButton) paintView.findViewById(R.id.buttonErase);
                eraseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showEraserDialog();
                    }
                });
                newDrawingButton = (ImageButton) paintView.findViewById(R.id.buttonNew);
                newDrawingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmNewDrawing();
                    }
                });
                //get the brush sizes
                vvSmallBrushSize = getResources().getInteger(R.integer.vvsmall_size);
                // The six sizes come from integer resources and are reread on every open.
                vSmallBrushSize = getResources().getInteger(R.integer.vsmall_size);
                smallBrushSize = getResources().getInteger(R.integer.small_size);
                vMediumBrushSize = getResources().getInteger(R.integer.vmedium_size);
                mediumBrushSize = getResources().getInteger(R.integer.medium_size);
                largeBrushSize = getResources().getInteger(R.integer.large_size);
                // Every new paint dialog starts at the medium size.
                drawingView.setBrushSize(mediumBrushSize);

                // Not cancelable, so back and outside taps do not close it. Only Save, which turns
                // the drawing into a sticker, or Cancel, which discards it, closes the dialog.
                alertDialogPaintView.setCancelable(false)
                        .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                saveDrawing();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                // The paint dialog is built and shown afresh on each paint click.
                AlertDialog paintDialog = alertDialogPaintView.create();
                // show alert dialog
                paintDialog.show();
            }
        });


        // ADD PHOTO
        addPhotoButton = (LinearLayout) findViewById(R.id.AddPhoto);
        // The result comes back under INTENT_REQUEST_GET_IMAGES1 and becomes a new photo sticker,
        // leaving the main photo unchanged.
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // to start image gallery intent
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), INTENT_REQUEST_GET_IMAGES1);
            }
        });

        /*****************************************************
         *************   Text Code **************************
         */
        textCategory = (LinearLayout) findViewById(R.id.textcatogary);
        // Each open inflates a fresh prompt and rebinds textInput, colorButton, the font views and
        // the galleries to it. Handlers that read these fields always act on the most recent
        // dialog.
        textCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutInflater promptLayoutInflater = LayoutInflater.from(activityContextRef);
                View promptsView = promptLayoutInflater
                        .inflate(R.layout.prompts, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContextRef);
                alertDialogBuilder.setView(promptsView);
                textInput = (EditText) promptsView
                        .findViewById(R.id.editTextDialogUserInput);

                // Replaces the activity-level colorButton with the one in this prompt.
                // pickTextColor then styles textInput.
                colorButton = (Button) promptsView.findViewById(R.id.fcolor);
                colorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickTextColor();
                    }
                });


                // font1 gets its preview face here. The other font views get theirs after all
                // click handlers are attached.
                font1 = (TextView) promptsView.findViewById(R.id.f1);
                Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/f1.ttf");
                font1.setTypeface(tf1);
                // Each click loads its typeface file again and applies it to textInput. The
                // preview block further down must name the same asset path as the click handler,
                // or the preview and the result will differ.
                font1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/f1.ttf");
                        textInput.setTypeface(tf1);

                    }
                });

                font2 = (TextView) promptsView.findViewById(R.id.f2);
                font2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/f2.ttf");
                        textInput.setTypeface(tf2);

                    }
                });

                font3 = (TextView) promptsView.findViewById(R.id.f3);
                font3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/f3.ttf");
                        textInput.setTypeface(tf3);
                    }
                });

                font4 = (TextView) promptsView.findViewById(R.id.f4);
                font4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf4 = Typeface.createFromAsset(getAssets(), "fonts/Xoxoxa.ttf");
                        textInput.setTypeface(tf4);
                    }
                });

                font5 = (TextView) promptsView.findViewById(R.id.f5);
                font5.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf5 = Typeface.createFromAsset(getAssets(), "fonts/f5.ttf");
                        textInput.setTypeface(tf5);
                    }
                });

                font6 = (TextView) promptsView.findViewById(R.id.f6);
                font6.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf6 = Typeface.createFromAsset(getAssets(), "fonts/f18.ttf");
                        textInput.setTypeface(tf6);
                    }
                });

                font7 = (TextView) promptsView.findViewById(R.id.f7);
                font7.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf7 = Typeface.createFromAsset(getAssets(), "fonts/f7.ttf");
                        textInput.setTypeface(tf7);
                    }
                });

                font8 = (TextView) promptsView.findViewById(R.id.f8);
                font8.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf8 = Typeface.createFromAsset(getAssets(), "fonts/f8.ttf");
                        textInput.setTypeface(tf8);
                    }
                });

                font9 = (TextView) promptsView.findViewById(R.id.f9);
                font9.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf9 = Typeface.createFromAsset(getAssets(), "fonts/f9.ttf");
                        textInput.setTypeface(tf9);
                    }
                });

                font10 = (TextView) promptsView.findViewById(R.id.f10);
                font10.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf10 = Typeface.createFromAsset(getAssets(), "fonts/f19.ttf");
                        textInput.setTypeface(tf10);
                    }
                });

                font11 = (TextView) promptsView.findViewById(R.id.f11);
                font11.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf11 = Typeface.createFromAsset(getAssets(), "fonts/f11.ttf");
                        textInput.setTypeface(tf11);
                    }
                });

                font13 = (TextView) promptsView.findViewById(R.id.f13);
                font13.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf13 = Typeface.createFromAsset(getAssets(), "fonts/a3.ttf");
                        textInput.setTypeface(tf13);
                    }
                });

                font14 = (TextView) promptsView.findViewById(R.id.f14);
                font14.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf14 = Typeface.createFromAsset(getAssets(), "fonts/f14.ttf");
                        textInput.setTypeface(tf14);
                    }
                });

                font15 = (TextView) promptsView.findViewById(R.id.f15);
                font15.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf15 = Typeface.createFromAsset(getAssets(), "fonts/f15.ttf");
                        textInput.setTypeface(tf15);
                    }
                });

                font16 = (TextView) promptsView.findViewById(R.id.f16);
                font16.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // --- create the custom Typeface ---
                        Typeface tf16 = Typeface.createFromAsset(getAssets(), "fonts/f16.ttf");
                        textInput.setTypeface(tf16);
                    }
                });

                // --- create the custom Typeface ---
                Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/f2.ttf");
                // Preview faces: each font view is drawn in the face its click applies. The paths
                // repeat those in the handlers above.
                font2.setTypeface(tf2);

                Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/f3.ttf");
                font3.setTypeface(tf3);

                Typeface tf4 = Typeface.createFromAsset(getAssets(), "fonts/Xoxoxa.ttf");
                font4.setTypeface(tf4);

                Typeface tf5 = Typeface.createFromAsset(getAssets(), "fonts/f5.ttf");
                font5.setTypeface(tf5);

                Typeface tf6 = Typeface.createFromAsset(getAssets(), "fonts/f18.ttf");
                font6.setTypeface(tf6);

                Typeface tf7 = Typeface.createFromAsset(getAssets(), "fonts/f7.ttf");
                font7.setTypeface(tf7);

                Typeface tf8 = Typeface.createFromAsset(getAssets(), "fonts/f8.ttf");
                font8.setTypeface(tf8);

                Typeface tf9 = Typeface.createFromAsset(getAssets(), "fonts/f9.ttf");
                font9.setTypeface(tf9);

                Typeface tf10 = Typeface.createFromAsset(getAssets(), "fonts/f19.ttf");
                font10.setTypeface(tf10);

                Typeface tf11 = Typeface.createFromAsset(getAssets(), "fonts/f11.ttf");
                font11.setTypeface(tf11);

                Typeface tf13 = Typeface.createFromAsset(getAssets(), "fonts/a3.ttf");
                font13.setTypeface(tf13);

                Typeface tf14 = Typeface.createFromAsset(getAssets(), "fonts/f14.ttf");
                font14.setTypeface(tf14);

                Typeface tf15 = Typeface.createFromAsset(getAssets(), "fonts/f15.ttf");
                font15.setTypeface(tf15);

                Typeface tf16 = Typeface.createFromAsset(getAssets(), "fonts/f16.ttf");
                font16.setTypeface(tf16);

                // Each press picks a new random gradient sized to the field. It replaces any
                // texture shader chosen earlier.
                gradientButton = (Button) promptsView.findViewById(R.id.gradient);
                gradientButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Measured when the button is pressed, so the gradient spans the field's
                        // current size in pixels.
                        textWidth = textInput.getWidth();
                        textHeight = textInput.getHeight();
                        Point size = new Point(textWidth, textHeight);
                        shaderFactory = new ShaderFactory(appContext, size);

                        // pick one of three gradient shaders at random
                        int generateRandomNumber = random.nextInt(3);

                        // nextInt(3) returns 0, 1 or 2 with equal chance, one value per gradient.
                        if (generateRandomNumber == 0)
                            brushShader = shaderFactory.createFirstGradient();

                        else if (generateRandomNumber == 1) {
                            brushShader = shaderFactory.createSecondGradient();
                        } else {
                            brushShader = shaderFactory.createThirdGradient();
                        }
                        // The field switches to a software layer before the shader is set. The
                        // texture and color handlers do the same.
                        textInput.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
                        // A Paint shader replaces the paint's color when text is drawn. It stays
                        // on the paint until another gradient or texture is chosen.
                        textInput.getPaint().setShader(brushShader);

                    }
                });
                // Texture picker. A position i maps to textureIds[i] through the adapter built on
                // the next line.
                textGallery = (Gallery) promptsView.findViewById(R.id.simpleGallery1);
                frameAdapter = new FrameAdapter(getApplicationContext(), textureIds);    // create object of FrameAdapter class
                textGallery.setAdapter(frameAdapter);                // set the adapater to Gallery
                //Texture gallery
                textGallery.setSpacing(10); // set spacing in between images
                textGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // use the selected texture as a repeating shader
                        decodedBitmap = BitmapFactory.decodeResource(getResources(), textureIds[i]);
                        brushShader = new BitmapShader(decodedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        textInput.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
                        textInput.getPaint().setShader(brushShader);

                    }
                });

                // Not cancelable. OK builds the sticker, and Cancel closes the dialog, discarding
                // the styled field.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("OK",

                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // create a new text sticker
                                        textSticker = new TextSticker(getApplicationContext());
                                        textSticker.setText(textInput.getText());


                                        // Each text sticker joins textContainer, so every earlier
                                        // one stays on screen.
                                        textContainer.addView(textSticker);


                                        // setting attributed to the new text sticker to be displayed
                                        // change the text color
                                        textSticker.setTextColor(textInput.getTextColors());
                                        // change the text font
                                        textSticker.setTypeface(textInput.getTypeface());
                                        // change the text shader
                                        textSticker.setTextShader(textInput.getPaint().getShader());

                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // Cancel discards the field along with any font, color or
                                        // shader applied to it.
                                        dialog.cancel();
                                    }
                                });
                // create an alert dialog

                AlertDialog alertDialog = alertDialogBuilder.create();
                // The dialog is created and shown afresh each time the text category is clicked.
                alertDialog.show();
            }
        });


        // tattoo sticker related initialisation
        tattooOne = (ImageView) findViewById(R.id.tattoo1);
        // Both tattoo views are only looked up here and are not used again in this class.
        tattooTwo = (ImageView) findViewById(R.id.tattoo2);
        // Panel that holds the sticker grid. toggleCategory shows or hides it, and onBackPressed
        // closes it first.
        stickerLayout = (RelativeLayout) findViewById(R.id.allStickerLayout);
        // gridView initialized
        gridView = (GridView) findViewById(R.id.gridView);
        //attach a sticker
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position indexes assetPaths, which must come from the same loadAssetList call
                // that built the grid's adapter.
                System.out.println("Test:  " + assetPaths.get(position));
                // try-with-resources closes the stream after decoding. A failed open is logged and
                // adds no sticker, but the panel still hides.
                try (InputStream stickerStream = getAssets().open(assetPaths.get(position))) {
                    Drawable stickerDrawable = Drawable.createFromStream(stickerStream, null);

                    // adding the sticker to the view
                    addSticker(stickerDrawable);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // hide the sticker panel
                stickerLayout.setVisibility(View.GONE);
            }
        });

        // set the column width and padding of the sticker grid
        int paddingTop = (20 * screenHeight) / 1920;
        // Scales a 20 px design padding from a 1080 x 1920 base, with integer division that
        // truncates. Example: on a 720 px wide screen, 20 x 720 / 1080 = 13 px.
        int paddingLeft = (20 * screenWidth) / 1080;
        int paddingRight = (20 * screenWidth) / 1080;

        RelativeLayout.LayoutParams gridViewParams;
        // The params are read and set back unchanged. Only the column width and padding actually
        // change.
        gridViewParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        // A 200 px column at 1080 px width. Example: on a 720 px wide screen it becomes 133 px.
        gridView.setColumnWidth((200 * screenWidth) / 1080);
        gridView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        gridView.setLayoutParams(gridViewParams);
    }

    /**
     * Euclidean distance in pixels between pointers 0 and 1. It needs at least two pointers.
     * Example: points (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        //calculate pinch amount
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Creates a new DrawableSticker for each grid pick, adds it to frameContainer and tints it
     * with selectedColor. drawableSticker keeps only the newest one.
     */
    private void addSticker(final Drawable drawable) {

        drawableSticker = new DrawableSticker(getApplicationContext());
        drawableSticker.setImageDrawable(drawable);

        frameContainer.addView(drawableSticker);
        // The tint is applied after the sticker is added. It is 0 if no color picker has been
        // confirmed yet.
        drawableSticker.setColor(selectedColor);
    }

    /**
     * Lists an asset folder by name and hands the grid a new PhotoAdapter. A listing error is
     * swallowed: assetPaths keeps its earlier list and the grid is rebuilt from it, or left alone
     * if the list is still null.
     */
    private void loadAssetList(String folder) {
        try {
            String[] imageFiles = assets.list(folder);
            assetPaths = new ArrayList<String>();
            for (int i = 0; i < imageFiles.length; i++) {
                // On Android File.separator is "/", which matches asset path syntax. Example:
                // folder 1 with file a.png gives 1/a.png.
                String path = folder + File.separator + imageFiles[i];
                assetPaths.add(path);
            }
        } catch (Exception e) {
        }
        try {
            // The null check covers the case where listing failed before any list was ever built.
            if (assetPaths != null)
                // put the load images into gridview
                gridView.setAdapter(new PhotoAdapter(this, assetPaths));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, as given by atan2, in the range
     * -180 to 180. Example: dx 10 and dy 10 give 45.
     */
    private float rotation(MotionEvent event) {
        //calculate rotation angle
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Hides the panel only when it is open and the same category is clicked again. A closed panel
     * or a different category shows it. Example: 1 then 1 closes it, while 1 then 2 keeps it open
     * with folder 2.
     */
    private void toggleCategory(String category) {
        // category indicates the sticker pack folder
        if (stickerLayout.getVisibility() == View.VISIBLE && category.equals(lastCategory))
            stickerLayout.setVisibility(View.GONE);
        else
            stickerLayout.setVisibility(View.VISIBLE);
        // remember the category
        lastCategory = category;
    }

    /**
     * method to retrieve the icon view from layout
     */
    private void initIconView() {
        // Uses the same id as the earlier lookup in onCreate, so the field keeps pointing at the
        // same view.
        iconView = (ImageView) findViewById(R.id.icon1);

    }

    // * method for brush dialog creation and attachment
    private void showBrushDialog() {

        // create our dialog
        final Dialog brushDialog = new Dialog(this);
        // set the content and the title of the dialog
        brushDialog.setContentView(R.layout.dialog_brush_size);
        // Each of the six buttons sets both the current and the last brush size, so paintClicked
        // can restore the size after erasing. Each button then closes the dialog.
        brushDialog.setTitle("Brush size:");
        //listen for clicks on the image buttons
        ImageButton vvSmallBtn = (ImageButton) brushDialog.findViewById(R.id.vvsmall_brush);
        vvSmallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setBrushSize(vvSmallBrushSize);
                drawingView.setLastBrushSize(vvSmallBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton vsmallBtn = (ImageButton) brushDialog.findViewById(R.id.vsmall_brush);
        vsmallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setBrushSize(vSmallBrushSize);
                drawingView.setLastBrushSize(vSmallBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton smallBtn = (ImageButton) brushDialog.findViewById(R.id.small_brush);
        smallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setBrushSize(smallBrushSize);
                drawingView.setLastBrushSize(smallBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton vmediumBtn = (ImageButton) brushDialog.findViewById(R.id.vmedium_brush);
        vmediumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setBrushSize(vMediumBrushSize);
                drawingView.setLastBrushSize(vMediumBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton mediumBtn = (ImageButton) brushDialog.findViewById(R.id.medium_brush);
        mediumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setBrushSize(mediumBrushSize);
                drawingView.setLastBrushSize(mediumBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton largeBtn = (ImageButton) brushDialog.findViewById(R.id.large_brush);
        largeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setBrushSize(largeBrushSize);
                drawingView.setLastBrushSize(largeBrushSize);
                brushDialog.dismiss();
            }
        });
        // Erase mode is turned off as soon as the dialog opens, before any size is chosen. Closing
        // it without a choice still leaves drawing mode on.
        drawingView.setErase(false);
        // show the  dialog
        brushDialog.show();
    }

    /**
     * Reuses the brush size layout. Each button turns erase on and sets the size without touching
     * the last brush size, so the earlier drawing size is still there for paintClicked.
     */
    private void showEraserDialog() {
        final Dialog brushDialog = new Dialog(this);
        //brushes size
        brushDialog.setTitle("Eraser size:");
        // The layout is set after the title, which the brush dialog does in the opposite order.
        // The same six button ids are looked up in it.
        brushDialog.setContentView(R.layout.dialog_brush_size);
        ImageButton vvSmallBtn = (ImageButton) brushDialog.findViewById(R.id.vvsmall_brush);
        vvSmallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setErase(true);
                drawingView.setBrushSize(vvSmallBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton vsmallBtn = (ImageButton) brushDialog.findViewById(R.id.vsmall_brush);
        vsmallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setErase(true);
                drawingView.setBrushSize(vSmallBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton smallBtn = (ImageButton) brushDialog.findViewById(R.id.small_brush);
        smallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setErase(true);
                drawingView.setBrushSize(smallBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton vmediumBtn = (ImageButton) brushDialog.findViewById(R.id.vmedium_brush);
        vmediumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setErase(true);
                drawingView.setBrushSize(vMediumBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton mediumBtn = (ImageButton) brushDialog.findViewById(R.id.medium_brush);
        mediumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setErase(true);
                drawingView.setBrushSize(mediumBrushSize);
                brushDialog.dismiss();
            }
        });
        ImageButton largeBtn = (ImageButton) brushDialog.findViewById(R.id.large_brush);
        largeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setErase(true);
                drawingView.setBrushSize(largeBrushSize);
                brushDialog.dismiss();
            }
        });
        brushDialog.show();
    }

    /**
     * Clears drawingView only when Yes is pressed. Cancel leaves the drawing as it was.
     */
    private void confirmNewDrawing() {
        AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
        newDialog.setTitle("New drawing");
        newDialog.setMessage("Start new drawing (you will lose the current drawing)?");
        newDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                drawingView.clearCanvas();
                dialog.dismiss();
            }
        });
        newDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        newDialog.show();
    }

    /**
     * Turns the current drawing into an image sticker in drawingContainer. The bitmap is built
     * from the cache before the cache is destroyed, so the sticker still has its pixels.
     */
    private void saveDrawing() {
        drawingView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(drawingView.getDrawingCache(true));
        bitmapSticker = new PlainImageView(getApplicationContext());
        // Every save adds another PlainImageView, so earlier drawings stay on screen.
        drawingContainer.addView(bitmapSticker);
        bitmapSticker.setImageBitmap(bitmap);

        drawingView.destroyDrawingCache();
    }

    //user clicked paint
    public void paintClicked(View view) {
        //use chosen color
        if (view != paletteButton) {
            //update color
            ImageButton selectedButton = (ImageButton) view;
            // Each swatch's tag must be set, because its string form is the color passed to
            // setColor.
            String colorTag = selectedButton.getTag().toString();
            drawingView.setColor(colorTag);
            //update ui
            selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.pallet_pressed));
            // Clicking the swatch that is already pressed does nothing. A new swatch shows as
            // pressed, the old one is reset, and this one becomes the new paletteButton.
            paletteButton.setImageDrawable(getResources().getDrawable(R.drawable.pallet));
            paletteButton = (ImageButton) view;
            drawingView.setErase(false);
            // Choosing a color leaves erase mode and restores the last size picked in the brush
            // dialog.
            drawingView.setBrushSize(drawingView.getLastBrushSize());
        }
    }

    /**
     * Pick Paint Color
     */

    public void pickPaintColor() {
        // Opens at selectedColor. OK stores the color and applies it to drawingView, while cancel
        // changes neither. It relies on a paint dialog having already created drawingView.
        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(PhotoFrameMain.this, selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                selectedColor = color;
                drawingView.setColor(selectedColor);
            }
        });
        dialog.show();
    }

    /**
     * Color picker dialog *
     */
    public void pickTextColor() {
        // Shares selectedColor with the paint picker, so each starts from the last color either
        // one accepted. Asset stickers added later also take that color.
        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(PhotoFrameMain.this, selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                selectedColor = color;
                // Sets the text color on textInput, which the OK button then copies onto the new
                // TextSticker.
                textInput.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
                textInput.setTextColor(selectedColor);
            }
        });
        dialog.show();
    }

    /**
     * scanning the gallery and selecting the background to use for editing
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs an intent carrying a data Uri. Without one nothing changes. The
        // request code alone decides which branch runs.
        if (requestCode == PICK_IMAGE_REQUEST && data != null
                && data.getData() != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Replaces only the picture. The position, scale and rotation set by earlier
                // gestures stay as they were.
                iconView.setImageURI(uri);
            }

        }

        //handle picking a photo
        else if (requestCode == INTENT_REQUEST_GET_IMAGES1 && data != null && data.getData() != null) {
            // let's grab the user's photo
            Uri photoUri = data.getData();
            // check that it is not null
            if (photoUri != null) {

                // code for image sticker
                photoSticker = new OwnedImageView(getApplicationContext());
                // Each picked photo becomes a new OwnedImageView in photoContainer. Its Uri is set
                // after the view has been added.
                photoContainer.addView(photoSticker);

                photoSticker.setImageURI(photoUri);

            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes an open sticker panel first. The exit confirmation appears only when the
        // panel is not visible.
        if (stickerLayout.getVisibility() == View.VISIBLE) {
            stickerLayout.setVisibility(View.GONE);
        } else {

            // "No" has no listener, so it only closes the confirmation.
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("Are you sure you want to close this activity?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // With a loaded ad, the screen closes only from the listener's
                            // onAdClosed() callback. Otherwise it closes at once.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // Called from the ad's closing callback, so the screen
                                        // stays open while the ad is showing.
                                        PhotoFrameMain.this.finish();
                                    }
                                });
                            } else
                                PhotoFrameMain.this.finish();
                        }

                    })
                    .setNegativeButton("No", null)
                    .show();

        }
    }

    // adapter showing the sticker images of an asset folder
    public class PhotoAdapter extends BaseAdapter {
        /**
         * Holds the position and path of the last view built. getItem returns this same object for
         * every position.
         */
        StickerItem item;
        private Context context;
        ArrayList<String> paths;

        /**
         * Keeps the given list by reference. loadAssetList builds a new list for each load, so
         * each adapter sees only its own load.
         */
        public PhotoAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getCount() {
            // The grid shows one cell per listed path, and none for an empty folder.
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return item;
        }

        @Override
        public long getItemId(int position) {
            // Every item gets id 0.
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Reuses convertView when the grid supplies one. New cells are 150 x 150 px with 15 px
            // of padding on each side.
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));
                imageView.setPadding(15, 15, 15, 15);
            } else {
                imageView = (ImageView) convertView;
            }
            // The asset is decoded again on every bind. If it fails to open, a message is printed
            // and a recycled cell keeps its earlier image.
            try (InputStream stickerStream = getAssets().open(paths.get(position))) {
                imageView.setImageDrawable(Drawable.createFromStream(stickerStream, null));
            } catch (IOException e) {
                System.out.println("no image");
            }
            // A new StickerItem is made on each bind, overwriting the one that getItem returns.
            item = new StickerItem();
            item.setPosition(position);
            item.setPath(paths.get(position));
            return imageView;
        }
    }
}
