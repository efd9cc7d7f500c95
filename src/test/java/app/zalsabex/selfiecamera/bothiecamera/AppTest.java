/*
 * Robolectric tests of the photo flow, from the launcher through HomeScreen's two capture requests
 * into ShowImage. They then cover ShowImage's rotation, swap, save, share, close and cleanup. Each
 * test gets two fresh 60x40 JPEGs whose red left half shows where a rotation moved it, and the
 * output folder is brought back to its earlier listing afterwards. ShowImage starts through open,
 * which sets the static camera names as HomeScreen would and runs posted work so the screen has
 * loaded.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.zalsabex.selfiecamera.bothiecamera.Integration.GuideApplication;
import app.zalsabex.selfiecamera.bothiecamera.Uti.Notification;
import app.zalsabex.selfiecamera.bothiecamera.brodcast.MyNotificationOpenedHandler;

import com.github.ybq.android.spinkit.SpinKitView;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /**
     * The folder HomeScreen creates and ShowImage saves into; startsFromTheLauncher checks that
     * HomeScreen makes it.
     */
    private static final File FOLDER = new File("/sdcard/FrontBackCamera");
    /**
     * Names already in FOLDER before a test, so removeSavedFiles deletes just what that test
     * wrote.
     */
    private final Set<String> before = new HashSet<>();
    private File photo1;
    private File photo2;

    @Before
    public void setUp() throws Exception {
        // Clears a database file left by an earlier test, so the database gets a tree only in
        // tests that call TestData.
        System.clearProperty(com.google.firebase.database.FirebaseDatabase.FILE_PROPERTY);
        FOLDER.mkdirs();
        before.addAll(Arrays.asList(FOLDER.list()));
        photo1 = File.createTempFile("photo1", ".jpg");
        photo2 = File.createTempFile("photo2", ".jpg");
        writeWidePhoto(photo1);
        writeWidePhoto(photo2);
    }

    @After
    public void removeSavedFiles() {
        for (File file : FOLDER.listFiles()) {
            if (!before.contains(file.getName())) {
                file.delete();
            }
        }
    }

    /** 60x40, red on the left half and blue on the right. */
    private static void writeWidePhoto(File file) throws Exception {
        // A width of 60 and height of 40 make a rotation visible in the size: a quarter turn gives
        // 40 by 60.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // The clip limits the second fill to x 0 to 29, so only the left half turns red.
        canvas.clipRect(0, 0, 30, 40);
        canvas.drawColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private ActivityController<ShowImage> open(String file1) {
        // ShowImage reads these to choose each photo's rotation, so they are set before the screen
        // starts.
        HomeScreen.first = "Frunt";
        HomeScreen.second = "Back";
        // Only file1 varies, which lets missingPhotoToasts pass a path that was never written.
        Intent intent = new Intent().putExtra("file1", file1).putExtra("file2", photo2.getPath());
        ActivityController<ShowImage> controller = Robolectric.buildActivity(ShowImage.class, intent).setup();
        // Runs the work posted during setup, such as database deliveries, before the test looks at
        // the screen.
        TestData.idle();
        return controller;
    }

    private static Bitmap shown(Activity activity, int id) {
        // Assumes the view holds a BitmapDrawable. swapShowsSpinnerAndSwapsBack compares these
        // bitmaps by identity.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static boolean reddish(int pixel) {
        // Pure red is 255,0,0 and pure blue 0,0,255, so these limits tell the halves apart with
        // room for JPEG error.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        GuideApplication app = (GuideApplication) RuntimeEnvironment.getApplication();
        // A tree holding just the default sections, both switched off.
        TestData.database();
        // Removes the folder so the check below can see HomeScreen's onCreate make it.
        FOLDER.delete();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(HomeScreen.class, launch).setup();
        assertTrue(FOLDER.isDirectory());
        // The alarm and the service come from the broadcast GuideApplication sent at start, and
        // idling delivers it to the receiver.
        TestData.idle();
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertEquals(Notification.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // OneSignal keeps its init builder in a private static field and the handler in a private
        // field of that builder, so both are read by reflection.
        Field builder = OneSignal.class.getDeclaredField("mInitBuilder");
        builder.setAccessible(true);
        Field handler = builder.getType().getDeclaredField("mNotificationOpenedHandler");
        handler.setAccessible(true);
        assertTrue(handler.get(builder.get(null)) instanceof MyNotificationOpenedHandler);
    }

    @Test
    public void homeScreenTakesBothPhotosAndOpensShowImage() throws Exception {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The click starts the first request, and each OK result below starts the next, so they
        // are answered in order.
        home.findViewById(R.id.btnCapture).performClick();
        for (File photo : new File[] {photo1, photo2}) {
            ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // The first request asks for facing 1 and the second for 0.
            assertEquals(photo == photo1 ? 1 : 0, request.intent.getIntExtra("android.intent.extras.CAMERA_FACING", -1));
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Writes through the content resolver to the FileProvider URI, as the camera app
            // would, so the bytes land in HomeScreen's cache file.
            try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(photo.toPath()));
            }
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        }
        assertEquals("Frunt", HomeScreen.first);
        assertEquals("Back", HomeScreen.second);
        Intent show = shadowOf(home).getNextStartedActivity();
        ShowImage showImage = Robolectric.buildActivity(ShowImage.class, show).setup().get();
        // A width of 40 and a height of 60 show that each 60x40 photo was turned a quarter.
        assertEquals(40, shown(showImage, R.id.img1).getWidth());
        assertEquals(60, shown(showImage, R.id.img2).getHeight());
        // "&cd" is the tracker's screen-name parameter, so this checks that ShowImage reported its
        // screen as ShowImge.
        assertEquals("ShowImge", GuideApplication.getInstance().getGoogleAnalyticsTracker().get("&cd"));
    }

    @Test
    public void frontPhotoIsTurnedTheOtherWayFromBackPhoto() {
        ShowImage activity = open(photo1.getPath()).get();
        Bitmap front = shown(activity, R.id.img1);
        Bitmap back = shown(activity, R.id.img2);
        assertEquals(40, front.getWidth());
        assertEquals(60, front.getHeight());
        // 270 brings the photo's left (red) half to the bottom, 90 brings it to the top.
        assertFalse(reddish(front.getPixel(20, 5)));
        assertTrue(reddish(front.getPixel(20, 55)));
        assertTrue(reddish(back.getPixel(20, 5)));
    }

    @Test
    public void missingPhotoToasts() {
        open(new File(photo1.getParent(), "missing.jpg").getPath());
        assertEquals("Image not Exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapShowsSpinnerAndSwapsBack() {
        ShowImage activity = open(photo1.getPath()).get();
        // Keeps the very bitmaps so the swap is checked by identity, not by content.
        Bitmap left = shown(activity, R.id.img1);
        Bitmap right = shown(activity, R.id.img2);
        activity.findViewById(R.id.imgChange).performClick();
        assertSame(right, shown(activity, R.id.img1));
        assertSame(left, shown(activity, R.id.img2));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof Progress);
        assertTrue(progress.findViewById(R.id.spin_kit) instanceof SpinKitView);
        // A second tap restores the first order.
        activity.findViewById(R.id.imgChange).performClick();
        assertSame(left, shown(activity, R.id.img1));
    }

    @Test
    public void yesSavesThePairAsJpeg() {
        ShowImage activity = open(photo1.getPath()).get();
        // Save first asks in a dialog, and its yes button does the writing.
        activity.findViewById(R.id.imgSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // Only names that were absent before the test and end in .jpg count, so a length of 1
        // means the pair was written once.
        File[] saved = FOLDER.listFiles((dir, name) -> !before.contains(name) && name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(android.graphics.BitmapFactory.decodeFile(saved[0].getPath()).getWidth() > 0);
    }

    @Test
    public void failedSaveIsNotReportedAndNotShared() {
        ShowImage activity = open(photo1.getPath()).get();
        // Moving the folder away makes the save fail. The finally block moves it back so later
        // tests and removeSavedFiles still find it.
        File aside = new File(FOLDER.getPath() + ".aside");
        assertTrue(FOLDER.renameTo(aside));
        try {
            activity.findViewById(R.id.imgSave).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            assertEquals("Image not Saved", ShadowToast.getTextOfLatestToast());
            activity.findViewById(R.id.imgShare).performClick();
            // Share starts nothing when the pair could not be saved.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            aside.renameTo(FOLDER);
        }
    }

    @Test
    public void noGoesHomeAndBackOpensTheSaveDialog() {
        ShowImage activity = open(photo1.getPath()).get();
        activity.findViewById(R.id.imgClose).performClick();
        // Close shows a dialog, and a back press shows a different dialog object whose no button
        // returns to HomeScreen.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        activity.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        second.findViewById(R.id.no).performClick();
        assertEquals(HomeScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheSavedPair() {
        ShowImage activity = open(photo1.getPath()).get();
        // No save is done first, yet the shared file is expected in FOLDER, so sharing saves the
        // pair itself.
        activity.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file URI whose path lies under FOLDER, and the file exists when the intent is sent.
        assertEquals("file", stream.getScheme());
        assertTrue(stream.getPath().startsWith(FOLDER.getPath()));
        assertTrue(new File(stream.getPath()).exists());
    }

    @Test
    public void destroyDeletesBothPhotos() {
        // Destroying ShowImage is expected to remove both capture files.
        open(photo1.getPath()).destroy();
        assertFalse(photo1.exists());
        assertFalse(photo2.exists());
    }
}
