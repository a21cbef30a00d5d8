/*
 * Runs a full-screen touch effect: a press on the frame starts a chain of background tasks that
 * redraw a pair of image views at the latest touch point, and an optional border effect runs a
 * similar chain on a second pair. onTouch records the coordinates and sets the isOn and showBorder
 * flags. Each task's onPostExecute reads those flags to decide whether to queue the next frame or
 * to blank both views and clear its running flag. Settings come from static fields of Utils and
 * from the static clickBorder here, which SettingsActivity re-arms. The back button opens a menu
 * of store, settings, share and exit actions, most of which first request an interstitial ad.
 */
package imaginary.electricscreenprank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ElectricScreen extends Activity implements View.OnTouchListener {


private ImageView imageBorder1;
private ImageView imageBorder2;
private ImageView imageOnTouch1;
private ImageView imageOnTouch2;

private DrawOnTouch myDrawOnTouch;
private DrawView drawViewBorder;

private ArrayList<Integer> colourList;

private RelativeLayout relativeOnTouch;

/**
 * x and y hold the latest touch position in frame coordinates; each touch frame draws at whatever
 * they hold when its background step runs.
 */
private int lor,x,y;

private Vibrator vibrator;
private MediaPlayer mediaPlayer;

Vibrator vib;
MediaPlayer mp;

/**
 * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; the touch frame loop stops at the
 * first frame that sees it false.
 */
boolean isOn;

/**
 * While false the border chain stops at its next frame; in keep-border mode ACTION_DOWN clears it
 * and ACTION_UP sets it again.
 */
static boolean showBorder;
/**
 * Lets a press start the border chain only once: it is set false after that start and set back to
 * true by SettingsActivity when borders are switched on.
 */
static boolean clickBorder = true;

/**
 * True from the start of a frame loop until its last frame, so a press or release while one still
 * runs does not start a second.
 */
boolean touchRunning, borderRunning;

ArrayList<ImageView> images;

FrameLayout frame;

private int FINAL_SAVE = 1;

// Alternates which image view gets the touch drawing on each frame
boolean click = false;
int i = 0;

    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_screen);

        frame = findViewById(R.id.fram);

        // These six colours are passed to both the border drawer and the touch drawer.
        colourList = new ArrayList<Integer>();
        colourList.add(getResources().getColor(R.color.border_default_blue));
        colourList.add(getResources().getColor(R.color.violet));
        colourList.add(getResources().getColor(R.color.yellow));
        colourList.add(getResources().getColor(R.color.red));
        colourList.add(getResources().getColor(R.color.green));
        colourList.add(getResources().getColor(R.color.pink));


        vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        // Created here because ACTION_DOWN releases this player and ACTION_UP queries it, and
        // either can run before any other player exists.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.zapp );

        imageBorder1 = findViewById(R.id.borderImageView);
        imageBorder2 = findViewById(R.id.borderImageView2);
        imageOnTouch1 = findViewById(R.id.onTouchImageView);
        imageOnTouch2 = findViewById(R.id.onTouchImageView2);

        relativeOnTouch = findViewById(R.id.onTouchRelativeLy);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Each drawer is given only the first view of its pair; the frame tasks decide which view
        // of the pair shows each bitmap.
        drawViewBorder = new DrawView(getApplicationContext(), imageBorder1, colourList);
        myDrawOnTouch = new DrawOnTouch(getApplicationContext(), imageOnTouch1, colourList);


        // Only the frame receives touches, so all coordinates are relative to it.
        frame.setOnTouchListener(this);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:

                if(Utils.isVibrate){
                    vibrator.vibrate(1);
                }
                if(Utils.isSound){
                    // A fresh player is created on every press, replacing and releasing the one
                    // that ACTION_UP stopped.
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.zapp);
                    mediaPlayer.start();
                }

                // In keep-border mode the border shows only while the finger is up, so a press
                // clears showBorder and any running border chain ends at its next frame.
                if(Utils.isKeepBorder)
                    showBorder=false;

                isOn = true;
                x = (int) motionEvent.getX();
                y = (int) motionEvent.getY();
                Log.e("isBorders", Boolean.toString(Utils.isBorders));

                if(Utils.isBorders && clickBorder){
                    showBorder = true;
                    new UpdateImageViewBorderAsynk(imageBorder1, imageBorder2, drawViewBorder, true).execute("");
                    clickBorder = false;
                    Log.e("createBorders", "createBorders");
                }


                // Starts the self-repeating frame loop unless the last one is still running; each
                // frame queues the next while isOn holds.
                if(!touchRunning)
                    new UpdateImageViewOnTouchAsynk(imageOnTouch1, imageOnTouch2, myDrawOnTouch).execute("");

                break;

            // A move only updates the position; the running touch chain picks it up on its next
            // frame.
            case MotionEvent.ACTION_MOVE:
                x = (int) motionEvent.getX();
                y = (int) motionEvent.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing isOn ends the touch chain at its next frame, which then blanks both
                // touch views.
                isOn = false;
                if(mediaPlayer.isPlaying())
                    mediaPlayer.stop();

                // After release in keep-border mode the border restarts, unless the earlier border
                // chain has not yet reached its stopping frame and is still running.
                if(Utils.isKeepBorder){
                    showBorder = true;
                    if(!borderRunning)
                        new UpdateImageViewBorderAsynk(imageBorder1, imageBorder2, drawViewBorder, true).execute("");
                    clickBorder = false;
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what keeps MOVE and UP events for the same
        // gesture coming to this listener.
        return true;
    }

    /**
     * One frame of the touch effect: the background step draws into one view of the pair and
     * blanks the other, swapping roles each frame, and the UI-thread step shows both bitmaps and
     * queues the next frame while isOn holds.
     */
    public class UpdateImageViewOnTouchAsynk extends AsyncTask<String, Void, String> {

        DrawOnTouch drawView;
        ImageView imageView1;
        ImageView imageView2;
        Bitmap bitmap1;
        Bitmap bitmap2;



        public UpdateImageViewOnTouchAsynk(ImageView imageView1, ImageView imageView2, DrawOnTouch drawView) {
            this.drawView = drawView;
            this.imageView1 = imageView1;
            this.imageView2 = imageView2;
        }

        /**
         * The bitmaps passed here are replaced by doInBackground before they are shown.
         */
        public UpdateImageViewOnTouchAsynk(ImageView imageView1, ImageView imageView2, Bitmap bitmap1, Bitmap bitmap2, DrawOnTouch drawView) {
            this.drawView = drawView;
            this.imageView1 = imageView1;
            this.imageView2 = imageView2;
            this.bitmap1 = bitmap1;
            this.bitmap2 = bitmap2;
        }






        @Override
        protected void onPreExecute() {
            touchRunning = true;
        }

        @Override
        protected String doInBackground(String... urls) {

            // Example: on the first frame click is false, so view 2 is blanked and view 1 gets
            // draw(x, y), and click becomes true; the next frame blanks view 1 and puts draw2(x,
            // y) into view 2. Drawing goes through the activity's myDrawOnTouch.
            if(click){
                bitmap1 = myDrawOnTouch.emptyBitmap(imageView1.getWidth(), imageView2.getHeight());
                bitmap2 = myDrawOnTouch.draw2(x, y);
                click = false;
            }
            else{
                bitmap2 = myDrawOnTouch.emptyBitmap(imageView1.getWidth(), imageView2.getHeight());
                bitmap1 = myDrawOnTouch.draw(x, y);
                click = true;
            }




            return null;
        }

        @Override
        protected void onPostExecute(String a) {

            setImageBmp(bitmap1, imageView1);
            setImageBmp(bitmap2, imageView2);

            // Cancelling first and then vibrating for 1 ms gives one short pulse per frame.
            if(Utils.isVibrate){
                vibrator.cancel();
                vibrator.vibrate(1);
            }
            // Restarts the sound on each frame while pressed; once ACTION_UP has stopped it, isOn
            // being false keeps it from restarting.
            if(Utils.isSound && isOn){
                mediaPlayer.start();
            }

            // Keep animating while the finger is down
            if(isOn) {
                UpdateImageViewOnTouchAsynk task = new UpdateImageViewOnTouchAsynk(imageView1, imageView2, bitmap1, bitmap2, drawView);
                task.execute("");

            }
            else{
                // The flag is cleared here so that the next ACTION_DOWN can start a new chain.
                touchRunning = false;
                imageView1.setImageBitmap(myDrawOnTouch.emptyBitmap(imageView1.getWidth(), imageView2.getHeight()));
                imageView2.setImageBitmap(myDrawOnTouch.emptyBitmap(imageView1.getWidth(), imageView2.getHeight()));
            }
        }

        public void setImageBmp(Bitmap bitmap, ImageView thisImageView){
            thisImageView.setImageBitmap(bitmap);
        }



    }

    /**
     * One frame of the border effect: the visible flag chooses which view of the pair gets the
     * drawn border and which is blanked, and the chain continues while Utils.isBorders and
     * showBorder both hold.
     */
    public class UpdateImageViewBorderAsynk extends AsyncTask<String, Void, String> {

        DrawView drawView;
        ImageView imageView1;
        ImageView imageView2;
        Bitmap bitmap1;
        Bitmap bitmap2;
        boolean visible;




        public UpdateImageViewBorderAsynk(ImageView imageView1, ImageView imageView2, DrawView drawView, boolean visible) {
            this.drawView = drawView;
            this.imageView1 = imageView1;
            this.imageView2 = imageView2;
            this.visible = visible;
        }

        public UpdateImageViewBorderAsynk(ImageView imageView1, ImageView imageView2, Bitmap bitmap1, Bitmap bitmap2, DrawView drawView,
                                          boolean visible) {
            this.drawView = drawView;
            this.imageView1 = imageView1;
            this.imageView2 = imageView2;
            this.bitmap1 = bitmap1;
            this.bitmap2 = bitmap2;
            this.visible = visible;
        }






        @Override
        protected void onPreExecute() {
            borderRunning = true;
        }

        @Override
        protected String doInBackground(String... urls) {

                // Example: a chain starts with visible true, so view 1 is blanked, view 2 gets
                // drawView.draw() and visible becomes false; that value goes into the next task,
                // which blanks view 2 and puts drawViewBorder.draw() into view 1.
                if(visible){
                    bitmap1 = drawView.emptyBitmap(imageView1.getWidth(), imageView1.getHeight());
                    bitmap2 = drawView.draw();
                    visible = false;
                }
                else{
                    bitmap2 = drawView.emptyBitmap(imageView2.getWidth(), imageView2.getHeight());
                    bitmap1 = drawViewBorder.draw();
                    visible = true;
                }





            return null;
        }

        @Override
        protected void onPostExecute(String a) {

            setImageBmp(bitmap1, imageView1);
            setImageBmp(bitmap2, imageView2);

            // Switching borders off in settings, or a press in keep-border mode clearing
            // showBorder, stops the chain here and blanks both border views.
            if(Utils.isBorders && showBorder){
                UpdateImageViewBorderAsynk task = new UpdateImageViewBorderAsynk(imageView1, imageView2, bitmap1, bitmap2, drawView, visible);
                task.execute("");

            }
            else{
                borderRunning = false;
                imageView1.setImageBitmap(drawView.emptyBitmap(imageView1.getWidth(), imageView1.getHeight()));
                imageView2.setImageBitmap(drawView.emptyBitmap(imageView2.getWidth(), imageView2.getHeight()));
            }
        }

        public void setImageBmp(Bitmap bitmap, ImageView thisImageView){
            thisImageView.setImageBitmap(bitmap);
        }



    }

    /**
     * Replaces the default back action with a six-item menu; the chosen index selects the switch
     * case below, so items and cases must stay in the same order, and only the last item closes
     * the activity.
     */
    @Override
    public void onBackPressed() {

        CharSequence items[] = new CharSequence[] {"Rate App 5 stars if you like it.", "Settings", "More Apps", "Share App", "Privacy Policy", "Exit now"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please choose!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Tries the store app first and falls back to the web store page when no
                        // activity can handle the market URI.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;
                    case 1:
                        // showFullAd only starts loading; the ad appears whenever loading
                        // completes, which may be after the next screen has opened.
                        showFullAd();
                        startActivity(new Intent(ElectricScreen.this, SettingsActivity.class));
                        break;
                    case 2:
                        showFullAd();
                        Intent moreapps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                        startActivityForResult(moreapps, FINAL_SAVE);
                        break;
                    case 3:
                        showFullAd();
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The shared text is Glob.package_name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.package_name);
                        startActivity(Intent.createChooser(shareIntent, "Share App using"));
                        break;
                    case 4:
                        showFullAd();
                        Uri uri = Uri.parse("https://privacy.example/privacy-policy.html");
                        Intent pripol = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(pripol);
                        break;
                    case 5:
                        showFullAd();
                        // The activity finishes right after the ad request, without waiting for
                        // the ad.
                        finish();
                        break;
                }
            }
        });
        builder.create().show();

    }

    /**
     * Each call creates a new interstitial that replaces mInterstitialAd, and shows it from the
     * load callback rather than waiting here.
     */
    private void showFullAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }
    private void showInterstitial() {
        // The isLoaded check keeps show from running on an ad that has not loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
