/*
 * Sets up the whole process and handles analytics. onCreate records the singleton, starts
 * OneSignal with the opened-notification handler, and sends one broadcast to
 * NotificationBroadcastReceiver so the reminder is armed each time the process starts. The
 * analytics tracker is built on first use and shared. trackScreenView sets the screen name before
 * sending, so the name stays on the tracker after the hit, where AppTest reads it.
 */
package app.zalsabex.selfiecamera.bothiecamera.Integration;

import android.app.Application;
import android.content.Intent;

import app.zalsabex.selfiecamera.bothiecamera.Uti.NotificationBroadcastReceiver;
import app.zalsabex.selfiecamera.bothiecamera.brodcast.MyNotificationOpenedHandler;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

/**
 * The application: initialises OneSignal, arms the local reminder and sends screen views.
 */
public class GuideApplication extends Application {
    private static final String ANALYTICS_TRACKING_ID = "YOUR_ANALYTICS_TRACKING_ID";
    /**
     * Null until onCreate runs; getInstance hands this field back as is.
     */
    private static GuideApplication mInstance;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler())
                .init();
        // The receiver re-arms its own alarm and starts the reminder service.
        sendBroadcast(new Intent(this, NotificationBroadcastReceiver.class));
    }

    public static synchronized GuideApplication getInstance() {
        return mInstance;
    }

    public synchronized Tracker getGoogleAnalyticsTracker() {
        // The synchronized check lets concurrent callers create just one tracker.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(ANALYTICS_TRACKING_ID);
        }
        return tracker;
    }

    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
