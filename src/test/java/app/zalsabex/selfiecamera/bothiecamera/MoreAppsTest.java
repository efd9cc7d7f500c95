/*
 * Robolectric tests of the MoreApps list. The list is opened from ShowImage and filled from the
 * MoreApps section of the database tree, and tapping a row opens that app's link. A tree without
 * that section shows an Error toast, and a screen destroyed before the data arrives keeps an empty
 * list.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private static String app(String name) {
        // Icon links point at a path that does not exist, so no image loads. The name also ends
        // the store link, which lets the click check tell the rows apart.
        return "{\"Name\": \"" + name + "\", \"IconLink\": \"file:///nowhere/" + name + ".png\","
                + " \"OriginalLink\": \"https://play.google.com/store/apps/details?id=" + name + "\"}";
    }

    @Test
    public void listsTheAppsAndOpensTheTappedOne() throws Exception {
        TestData.database("\"MoreApps\": {\"Apps\": [" + app("one") + ", " + app("two") + "]}");
        // ShowImage needs the two file extras, but they need not exist for the apps button to
        // work.
        ShowImage showImage = Robolectric.buildActivity(ShowImage.class,
                new Intent().putExtra("file1", "/nowhere/1.jpg").putExtra("file2", "/nowhere/2.jpg")).setup().get();
        showImage.findViewById(R.id.imgApps).performClick();
        Intent open = shadowOf(showImage).getNextStartedActivity();
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class, open).setup().get();
        // Delivers the database read that was posted while MoreApps was created.
        TestData.idle();
        RecyclerView list = moreApps.findViewById(R.id.recycler_view);
        // A RecyclerView makes no child views until it is measured and laid out, so this gives it
        // a 480 by 800 area to fill.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("one", ((TextView) list.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        assertEquals("two", ((TextView) list.getChildAt(1).findViewById(R.id.appName)).getText().toString());
        list.getChildAt(1).performClick();
        // The view intent is started from the application, so it is looked up there and not on the
        // activity.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=two", view.getDataString());
    }

    @Test
    public void treeWithoutMoreAppsToastsError() throws Exception {
        TestData.database();
        Robolectric.buildActivity(MoreApps.class).setup();
        TestData.idle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the second check cannot pass on it.
        ShadowToast.reset();
        TestData.tree("{}");
        Robolectric.buildActivity(MoreApps.class).setup();
        TestData.idle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyedScreenStopsListening() throws Exception {
        TestData.database("\"MoreApps\": {\"Apps\": [" + app("one") + "]}");
        // The screen is only created, then destroyed before idle, so the database delivery arrives
        // after destroy.
        ActivityController<MoreApps> controller = Robolectric.buildActivity(MoreApps.class).create();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        controller.destroy();
        TestData.idle();
        // An empty adapter shows that the late delivery was not applied.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
