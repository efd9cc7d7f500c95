/*
 * Robolectric tests of the local reminder. A broadcast to NotificationBroadcastReceiver re-arms an
 * alarm for that receiver and starts the Notification service. The service posts the LocalReminder
 * texts when the section is enabled and the stored due time has passed, then moves that time on by
 * Duration seconds. SessionManager.setAppTime stores now plus the given milliseconds, so a
 * negative offset makes the reminder due. The last test checks that SessionManager and Preferences
 * keep what is set.
 */
package app.zalsabex.selfiecamera.bothiecamera.Uti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import app.zalsabex.selfiecamera.bothiecamera.ShowImage;
import app.zalsabex.selfiecamera.bothiecamera.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the reminder's broadcast and runs the service that its receiver starts. */
    private NotificationManager remind() {
        // First runs what was pending from app start, then clears started services, so the service
        // read next is the one this broadcast started.
        TestData.idle();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(app, NotificationBroadcastReceiver.class));
        TestData.idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Notification.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built and
        // run here.
        Robolectric.buildService(Notification.class, started).create().startCommand(0, 1);
        // Delivers the service's database read so it can post.
        TestData.idle();
        return app.getSystemService(NotificationManager.class);
    }

    /** When the alarm that the receiver arms for itself goes off; 0 when none is armed. */
    private long alarmFor(Class<?> receiver) {
        // Each scheduled alarm holds a PendingIntent, and its saved intent names the receiver it
        // will wake.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm.triggerAtTime;
            }
        }
        return 0;
    }

    @Test
    public void receiverArmsAlarmAndServicePostsTheReminder() throws Exception {
        // 30 days
        TestData.database(TestData.reminder("true", 2592000));
        SessionManager sm = new SessionManager(app);
        // Puts the due time one second in the past, so the reminder is due now.
        sm.setAppTime(-1000L);
        android.app.Notification posted = shadowOf(remind()).getAllNotifications().get(0);
        // The 10 s slack allows for time passing during the test. The long literal keeps 2591990
        // times 1000, about 2.59e9, from overflowing int.
        assertTrue(alarmFor(NotificationBroadcastReceiver.class) > System.currentTimeMillis() + 2591990 * 1000L);
        assertEquals("Reminder", shadowOf(posted).getContentTitle().toString());
        assertEquals("Take a pair", shadowOf(posted).getContentText().toString());
        assertEquals(ShowImage.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // The stored due time has also moved on by the 30 days.
        assertTrue(sm.getAppTime() > System.currentTimeMillis() + 2591990 * 1000L);
    }

    @Test
    public void otherReceiverStartsTheReminderAndArmsItsAlarm() throws Exception {
        TestData.database(TestData.reminder("true", 3600));
        TestData.idle();
        shadowOf(app).clearStartedServices();
        // A second receiver class, from the brodcast package, called directly instead of through a
        // broadcast.
        new app.zalsabex.selfiecamera.bothiecamera.brodcast.NotificationBroadcastReceiver().onReceive(app, new Intent());
        TestData.idle();
        assertEquals(Notification.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(alarmFor(app.zalsabex.selfiecamera.bothiecamera.brodcast.NotificationBroadcastReceiver.class)
                > System.currentTimeMillis() + 3590 * 1000L);
    }

    @Test
    public void nothingPostedWhenDisabledOrNotYetDue() throws Exception {
        SessionManager sm = new SessionManager(app);
        TestData.database(TestData.reminder("false", 3600));
        // A disabled section with a past due time posts nothing.
        sm.setAppTime(-1000L);
        assertTrue(shadowOf(remind()).getAllNotifications().isEmpty());
        TestData.database(TestData.reminder("true", 3600));
        // An enabled section due a minute from now posts nothing.
        sm.setAppTime(60000L);
        assertTrue(shadowOf(remind()).getAllNotifications().isEmpty());
        // An empty tree has no section, so nothing is posted.
        TestData.tree("{}");
        sm.setAppTime(-1000L);
        assertTrue(shadowOf(remind()).getAllNotifications().isEmpty());
    }

    @Test
    public void settingsKeepWhatIsSet() {
        SessionManager sm = new SessionManager(app);
        assertEquals("en", sm.getLanguageString());
        assertFalse(sm.getSecondtTimeOpen());
        assertFalse(Preferences.isLikeShowCaseShown(app));
        assertEquals(0, Preferences.getShareRateCount(app));
        sm.setLanguageString("fr");
        Preferences.setLikeShowCase(app, true);
        Preferences.setShareRateCount(app, 3);
        long before = System.currentTimeMillis();
        // With a 5000 ms offset, the stored time must fall between the clock before and after the
        // call, each plus 5000.
        sm.setAppTime(5000L);
        // A fresh SessionManager reads "fr", so the value was persisted and not just held in
        // memory.
        assertEquals("fr", new SessionManager(app).getLanguageString());
        assertTrue(app.getSharedPreferences("MyPrefs", 0).getBoolean("likeshowcase", false));
        assertEquals(3, Preferences.getShareRateCount(app));
        long stored = app.getSharedPreferences("Instagram", 0).getLong("firtInstallTime", 0);
        assertTrue(stored >= before + 5000 && stored <= System.currentTimeMillis() + 5000);
    }
}
