/*
 * Registers a OneSignal notification extender service whose processing hook returns false for
 * every notification it receives.
 */
package app.zalsabex.selfiecamera.bothiecamera.brodcast;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class NotificationExtenderBareBonesExample extends NotificationExtenderService {

    // Leaves the notification to OneSignal's default handling.
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        return false;
    }


}
