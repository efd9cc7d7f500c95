/*
 * Robolectric tests of the prompts ShowImage shows from the database tree. The update prompt needs
 * a version other than the app's 1.0 with isEnable true, and hides Cancel when forced. The rate-us
 * prompt comes after the first open, and a connection dialog appears when offline. ShowImage gets
 * photo paths that do not exist, since only its prompts matter here, and the looper is idled so
 * the tree's data arrives.
 */
package app.zalsabex.selfiecamera.bothiecamera.Uti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.zalsabex.selfiecamera.bothiecamera.R;
import app.zalsabex.selfiecamera.bothiecamera.ShowImage;
import app.zalsabex.selfiecamera.bothiecamera.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The store page link that the prompts open, ending in the app's package id.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=app.zalsabex.selfiecamera.bothiecamera";
    private static final String RATE = "\"RateUsManager\": {\"isEnable\": \"true\", \"Title\": \"Rate us\", \"Message\": \"Like it?\","
            + " \"YesButton\": \"Rate\", \"NoButton\": \"Mail\", \"Email\": \"a@example.com\"}";

    private static ShowImage showImage() {
        ShowImage activity = Robolectric.buildActivity(ShowImage.class,
                new Intent().putExtra("file1", "/nowhere/1.jpg").putExtra("file2", "/nowhere/2.jpg")).setup().get();
        TestData.idle();
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void updatePromptShowsRemoteTextsAndOpensStore() throws Exception {
        TestData.database(TestData.update("2.0", "true", false));
        ShowImage activity = showImage();
        // Version 2.0 against the app's 1.0, with isEnable true, brings up the prompt with the
        // tree's texts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version", text(dialog, R.id.tvDiaTitle));
        assertEquals("Please update", text(dialog, R.id.tvDiaMessage));
        assertEquals("Update", text(dialog, R.id.btnDiaOk));
        // Cancel stays visible because isForceUpdate is false.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnDiaCancel).getVisibility());
        dialog.findViewById(R.id.btnDiaOk).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updatePromptNeedsAnotherVersionAndIsEnable() throws Exception {
        // The same version as the app gives no prompt. The next tree has a new version but
        // isEnable false, so it gives none either.
        TestData.database(TestData.update("1.0", "true", false));
        showImage();
        TestData.database(TestData.update("2.0", "false", false));
        showImage();
        // getShownDialogs covers both screens, so neither may have shown a dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void forceUpdateHidesCancel() throws Exception {
        TestData.database(TestData.update("2.0", "true", true));
        showImage();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btnDiaCancel).getVisibility());
    }

    @Test
    public void rateUsComesAfterTheFirstOpenAndLaterStopsIt() throws Exception {
        TestData.database(RATE);
        ShowImage activity = showImage();
        SessionManager sm = new SessionManager(activity);
        // ShowImage marks the first open, and the rate prompt does not appear on that open.
        assertTrue(sm.getFirstTimeOpen());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A later start through the shared Dialogs instance, with its database read delivered by
        // idle, shows the rate prompt.
        Dialogs.getInstance().dialogStart();
        TestData.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rate us", text(dialog, R.id.tvDiaTitle));
        // Later closes the prompt and sets the second-open flag, and the next activity started
        // from the screen is the store link.
        dialog.findViewById(R.id.btnDiaLater).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(sm.getSecondtTimeOpen());
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyDatabaseShowsNoPrompt() throws Exception {
        TestData.tree("{}");
        showImage();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void destroyedScreenGetsNoPrompt() throws Exception {
        TestData.database(TestData.update("2.0", "true", false));
        Robolectric.buildActivity(ShowImage.class,
                new Intent().putExtra("file1", "/nowhere/1.jpg").putExtra("file2", "/nowhere/2.jpg")).create().destroy();
        TestData.idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void offlineShowsConnectionDialog() throws Exception {
        TestData.database(TestData.update("2.0", "true", false));
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes Utility.isOnline false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        showImage();
        // Exactly one dialog shows: the connection dialog, not the update prompt this tree would
        // otherwise give.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Connection Problem!", text(ShadowDialog.getLatestDialog(), R.id.tvDiaTitle));
    }

    @Test
    public void versionHelpers() {
        Dialogs dialogs = new Dialogs(RuntimeEnvironment.getApplication());
        assertEquals("1.0", dialogs.getVersionInfo());
        assertTrue(dialogs.compareVersion("1.2", "1.2"));
        assertFalse(dialogs.compareVersion("1.2", "1.3"));
        // Equal versions, and a longer version with the same leading parts, count as matching; 1.2
        // against 1.3 does not.
        assertTrue(dialogs.compareVersion("1.2.5", "1.2"));
    }
}
