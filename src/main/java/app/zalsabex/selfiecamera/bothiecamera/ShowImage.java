/*
 * Shows two captured photos side by side and lets the user swap them, save the combined layout,
 * share it, or open MoreApps. onCreate starts loading an interstitial ad and shows a start or
 * no-connection dialog. It then reads the two file paths from the "file1" and "file2" extras,
 * decodes each file and rotates it by 270 or 90 degrees depending on HomeScreen.first or
 * HomeScreen.second. Saving draws linearLayout into a bitmap and writes it as a JPEG, and sharing
 * sends the file just written. Back and the save button both open saveDialog, and onDestroy
 * deletes both source files.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.FirebaseSuccess;
import app.zalsabex.selfiecamera.bothiecamera.Integration.GuideApplication;
import app.zalsabex.selfiecamera.bothiecamera.Uti.Dialogs;
import app.zalsabex.selfiecamera.bothiecamera.Uti.Utility;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ShowImage extends AppCompatActivity implements View.OnClickListener {

    /**
     * The rotated bitmaps are kept so that a swap only reassigns them and never decodes the files
     * again.
     */
    private Bitmap rotated;
    private Bitmap rotatedImage2;
    private ImageView image1;
    private ImageView image2;
    private ImageView share;
    private ImageView save;
    private ImageView imgChange;
    private File imgFile;
    private File imgFile2;
    private LinearLayout linearLayout;
    private ImageView close;
    private String SavedImageName;
    private Dialog dialog;
    private Dialogs dialogs;
    /**
     * Set to 1 only when the first file loads, meaning image1 shows the first photo; 0 means the
     * photos are swapped.
     */
    private int checkImage = 0;
    boolean deleteImage = false;
    private ImageView moreApp;
    private MoreApps moreApps;
    private FirebaseSuccess firebaseModel;
    private DatabaseReference mDatabase;
    private boolean ifShareClick1 = false;
    private boolean ifShareClick2 = false;
    private String newFile;
    private InterstitialAd mInterstitialAd;


    private Progress progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_image);
        loadInterstitial();
        setSupportActionBar(findViewById(R.id.toolbar));
        // Status and navigation bar colors can only be set from Lollipop on, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#20111111"));
            getWindow().setNavigationBarColor(Color.parseColor("#20111111"));
        }
        GuideApplication.getInstance().trackScreenView("ShowImge");
       dialogs = new Dialogs(this);
       // Dialogs shows its start dialog when online and a connection warning otherwise; onDestroy
       // calls dialogStop.
       if(Utility.isOnline(this)){
           dialogs.dialogStart();
       }else {
           dialogs.dialogCheckInternetConnection();
       }

        // init must run before the listeners are set, because it assigns every view they attach
        // to.
        init();
        imgChange.setOnClickListener(this);
        save.setOnClickListener(this);
        share.setOnClickListener(this);
        close.setOnClickListener(this);
        moreApp.setOnClickListener(this);


        // A missing extra gives null, and File's String constructor throws NullPointerException on
        // null, ending onCreate.
        imgFile  = new  File(getIntent().getStringExtra("file1"));
        imgFile2  = new  File(getIntent().getStringExtra("file2"));


        if(imgFile.exists()){

            // If the file exists but cannot be decoded, decodeFile returns null and the getWidth
            // call below throws.
            Bitmap myImg = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            Matrix matrix = new Matrix();
            image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Front camera shots need the opposite rotation of back camera shots
            if(HomeScreen.first.equals("Frunt")){
                matrix.postRotate(270);
            }else {
                matrix.postRotate(90);}

             // A 90 or 270 degree turn swaps the sides, so for example a 640x480 decode becomes a
             // 480x640 bitmap.
             rotated = Bitmap.createBitmap(myImg, 0, 0, myImg.getWidth(), myImg.getHeight(), matrix, false);

            try {
                image1.setImageBitmap(rotated);

            } catch (Exception e) {
                e.printStackTrace();
            }
            checkImage = 1;

        }else{
            Toast.makeText(this, "Image not Exist", Toast.LENGTH_SHORT).show();
        }


        if(imgFile2.exists()){
            Bitmap myImg = BitmapFactory.decodeFile(imgFile2.getAbsolutePath());
            Matrix matrix = new Matrix();
            image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The second photo follows the same rule, keyed on HomeScreen.second.
            if(HomeScreen.second.equals("Frunt")){
                matrix.postRotate(270);
            }else {
                matrix.postRotate(90);}

             rotatedImage2 = Bitmap.createBitmap(myImg, 0, 0, myImg.getWidth(), myImg.getHeight(), matrix, false);

            try {
                image2.setImageBitmap(rotatedImage2);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            Toast.makeText(this, "Image not Exist", Toast.LENGTH_SHORT).show();
        }




    }



    private void init() {
        image1 = findViewById(R.id.img1);
        image2 = findViewById(R.id.img2);
        share = findViewById(R.id.imgShare);
        save = findViewById(R.id.imgSave);
        imgChange = findViewById(R.id.imgChange);
        imgFile = new File(getIntent().getStringExtra("file1"));
        imgFile2 = new  File(getIntent().getStringExtra("file2"));
        linearLayout = findViewById(R.id.linearLayout);
        close = findViewById(R.id.imgClose);
        moreApp = findViewById(R.id.imgApps);
        progress = Progress.ctor(ShowImage.this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // Tracing the swap: starting from checkImage 1, the first tap puts the second photo in
            // image1 and sets 0, and the next tap restores the original order and sets 1.
            case R.id.imgChange:
                progress.show();
                if(checkImage == 1){
                    image1.setImageBitmap(rotatedImage2);
                    image2.setImageBitmap(rotated);
                    checkImage = 0;
                    progress.dismiss();

                }else {
                    image2.setImageBitmap(rotatedImage2);
                    image1.setImageBitmap(rotated);
                    checkImage = 1;
                    progress.dismiss();

                }
                break;
            case R.id.imgSave:

                saveDialog();

                break;
            case R.id.imgShare:

                // The share stream is the file that saveImage has just written. When the write
                // fails, there is nothing to share.
                if (!saveImage()) {
                    Toast.makeText(this, "Image not Saved", Toast.LENGTH_SHORT).show();
                    break;
                }

                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The share text is the app name followed by a store link built from this
                    // package's name.
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
                    // SavedImageName is only read after saveImage has returned true, so it names
                    // the file written just now.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SavedImageName)));
                    share.setType("image/png");
                    startActivity(share);

                }catch (Exception e){
                    Toast.makeText(this, "Please Restart Your App", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgClose:
                // Close goes through onBackPressed, which opens the save dialog and does not leave
                // right away.
                onBackPressed();
                break;
            case R.id.imgApps:
                startActivity(new Intent(this,MoreApps.class));
                break;
            default:
                break;

        }
    }


    /**
     * The capture is taken from the views as they look now, so a swapped order is saved as
     * swapped.
     */
    private boolean saveImage() {

           Bitmap pic = getBitmapOFRootView(linearLayout);
        return saveScreenshot(pic);

    }


    /**
     * The bitmap uses the view's measured size; an unmeasured view gives 0, createBitmap throws,
     * the exception is caught and null is returned, and saveScreenshot then fails on that null.
     */
    public static Bitmap getBitmapOFRootView(View v) {
        Bitmap screenshot = null;
        try {
            screenshot = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            v.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenshot;
    }

    /**
     * Writes bm as a quality-40 JPEG under /sdcard/<folderName>. A missing folder or a null bm
     * throws; the exception is printed and false returned.
     */
    public boolean saveScreenshot(Bitmap bm)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // Quality 40 out of 100 trades image detail for a smaller file.
            bm.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
            // The current time in milliseconds becomes the file name, so saves made at different
            // milliseconds never overwrite each other.
            String file = String.format("/sdcard/"+ getResources().getString(R.string.folderName) +"/%d.jpg", System.currentTimeMillis());
            // The name is recorded before the write, so after a failed write it still holds the
            // path that was attempted.
            SavedImageName = file;
            newFile = file;
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(bytes.toByteArray());
            outputStream.close();

            if(deleteImage){
                imgFile.delete();
                imgFile2.delete();
            }
            return true;
        } catch(Exception e) {

            e.printStackTrace();
            return false;
        }
    }



    /**
     * The two source photos are deleted on every exit, saved or not, so the JPEG written by
     * saveScreenshot is the only output that remains.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imgFile.delete();
        imgFile2.delete();
        dialogs.dialogStop();
    }

    /**
     * Back never finishes directly; it opens the same save dialog as the save button.
     */
    @Override
    public void onBackPressed() {
        saveDialog();
    }
    private void showDialogAndExit() {

        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit without save?")
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // performClick goes through onClick for imgSave, which opens saveDialog
                        // and does not save directly.
                        save.performClick();
                        startActivity(new Intent(getApplicationContext(),HomeScreen.class));

                    }
                })
                .setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Discarding deletes both photos and puts the shared Const fields back to
                        // their declared starting values before HomeScreen opens.
                        imgFile.delete();
                        imgFile2.delete();

                        Const.image1Download = 0;
                        Const.image2Download = 0;
                        Const.cameraOpenOne = 1;
                        Const.cameraOpenTwo = 0;
                        startActivity(new Intent(getApplicationContext(),HomeScreen.class));

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Each call builds a new Dialog, replaces this.dialog, and sets a new listener on the
     * interstitial that replaces the previous one.
     */
    private void saveDialog(){


        final Dialog dialog = new Dialog(this);
        this.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);


        this.dialog.setContentView(R.layout.activity_save);



        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown before saving, and the toast reports whether saveImage wrote the
                // file.
                mInterstitialAd.show();
                Toast.makeText(getApplicationContext(), saveImage() ? "Image Saved" : "Image not Saved", Toast.LENGTH_SHORT).show();
                dialog.dismiss();


            }
        });


        // onAdLoaded shows the ad once it finishes loading, and closing the ad opens HomeScreen,
        // so after the ad the user lands on HomeScreen.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.

                Intent intent = new Intent(ShowImage.this, HomeScreen.class);
                startActivity(intent);

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No leaves for HomeScreen without writing anything.
                Intent intent = new Intent(ShowImage.this, HomeScreen.class);
                startActivity(intent);

            }
        });
        this.dialog.show();

    }
    /**
     * Called first in onCreate, so the ad loads while the photos are decoded and is ready by the
     * time saveDialog asks to show it.
     */
    public void loadInterstitial() {
        // Creates the interstitial ad and starts loading it
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConstant.INTRESTITIAL_AD_PUB_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
