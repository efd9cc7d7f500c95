/*
 * Robolectric tests that build OneSignal results by hand and hand them to the app's push handlers,
 * then read back what Android recorded: the next started activity intent or the latest toast. They
 * check that MyNotificationOpenedHandler opens the payload's launch URL and toasts the ID of a
 * pressed action button, and that NotificationExtenderBareBonesExample returns false for a
 * received notification.
 */
package app.zalsabex.selfiecamera.bothiecamera.brodcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Sets only the display type, the payload's launchURL and the action's type and ID; every
     * other field keeps its default.
     */
    private static OSNotificationOpenResult opened(String launchURL, OSNotificationAction.ActionType type, String actionID) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.displayType = OSNotification.DisplayType.Notification;
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.launchURL = launchURL;
        result.action = new OSNotificationAction();
        result.action.type = type;
        result.action.actionID = actionID;
        return result;
    }

    @Test
    public void openedPushOpensItsLaunchUrl() {
        new MyNotificationOpenedHandler().notificationOpened(opened("https://example.com/news", OSNotificationAction.ActionType.Opened, null));
        // getNextStartedActivity gives null when the handler started nothing, so a missing launch
        // makes the next line throw rather than fail its assertion.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
    }

    @Test
    public void actionButtonsToast() {
        MyNotificationOpenedHandler handler = new MyNotificationOpenedHandler();
        // The same handler is reused; each toast becomes the latest, so each assertion checks only
        // the call just before it.
        handler.notificationOpened(opened(null, OSNotificationAction.ActionType.ActionTaken, "ActionOne"));
        assertEquals("ActionOne Button was pressed", ShadowToast.getTextOfLatestToast());
        handler.notificationOpened(opened(null, OSNotificationAction.ActionType.ActionTaken, "ActionTwo"));
        assertEquals("ActionTwo Button was pressed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receivedPushIsLeftToOneSignal() {
        // An empty received result is passed, so the handler gets no notification data.
        assertFalse(new NotificationExtenderBareBonesExample().onNotificationProcessing(new OSNotificationReceivedResult()));
    }
}
