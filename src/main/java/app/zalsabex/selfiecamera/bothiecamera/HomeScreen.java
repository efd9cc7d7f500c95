/*
 * Runs a two-shot capture chain. The button asks the camera app for a photo into a cache file, and
 * each OK result records which camera was used and starts the next step. The second OK result
 * opens ShowImage with both file paths. The static first and second are how ShowImage learns the
 * cameras, so they must be set before it starts. A cancelled or failed capture ends the chain
 * silently, and the button starts it over from the first shot.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.File;

/**
 * Launcher. Takes one photo with the front camera and one with the back camera through the
 * device's camera app, then shows the pair in ShowImage.
 */
public class HomeScreen extends AppCompatActivity {

    /**
     * Which camera took each photo; ShowImage rotates a "Frunt" photo the other way.
     */
    public static String first, second;
    private static final int REQUEST_FIRST = 1;
    private static final int REQUEST_SECOND = 2;
    private File file1;
    private File file2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // ShowImage.saveScreenshot writes into this folder.
        new File("/sdcard/" + getString(R.string.folderName)).mkdirs();
        // Fixed names mean each new pair overwrites the last. If the activity is recreated while
        // the camera app is open, onCreate rebuilds the same paths for onActivityResult.
        file1 = new File(getCacheDir(), "first.jpg");
        file2 = new File(getCacheDir(), "second.jpg");
        findViewById(R.id.btnCapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(file1, Const.cameraOpenOne, REQUEST_FIRST);
            }
        });
    }

    private void takePhoto(File file, int cameraId, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app cannot write into the private cache itself, so the file is offered
        // through the FileProvider with this authority plus the write grant below.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("android.intent.extras.CAMERA_FACING", cameraId);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FIRST) {
            first = "Frunt";
            takePhoto(file2, Const.cameraOpenTwo, REQUEST_SECOND);
        } else if (requestCode == REQUEST_SECOND) {
            second = "Back";
            Intent intent = new Intent(this, ShowImage.class);
            intent.putExtra("file1", file1.getAbsolutePath());
            intent.putExtra("file2", file2.getAbsolutePath());
            startActivity(intent);
        }
    }
}
