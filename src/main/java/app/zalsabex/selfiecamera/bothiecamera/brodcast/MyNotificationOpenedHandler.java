/*
 * Reacts to a tapped OneSignal notification. If the notification carries a launch URL, it opens
 * that URL with a view intent started from the application instance. Independently, when the tap
 * was on an action button, it logs the button id and shows a toast for the ids "ActionOne" and
 * "ActionTwo".
 */
package app.zalsabex.selfiecamera.bothiecamera.brodcast;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import app.zalsabex.selfiecamera.bothiecamera.Integration.GuideApplication;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;

        System.out.println("result of NOtif"+result.toJSONObject().toString());

        if (result.notification.payload.launchURL != null) {
            Intent currentIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(result.notification.payload.launchURL));
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, which has no task of its own.
            currentIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);

            GuideApplication.getInstance().startActivity(currentIntent);
        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

            // Any other button id is only logged.
            if (result.action.actionID.equals("ActionOne")) {
                Toast.makeText(GuideApplication.getInstance(), "ActionOne Button was pressed", Toast.LENGTH_LONG).show();
            } else if (result.action.actionID.equals("ActionTwo")) {
                Toast.makeText(GuideApplication.getInstance(), "ActionTwo Button was pressed", Toast.LENGTH_LONG).show();
            }
        }


    }
}
