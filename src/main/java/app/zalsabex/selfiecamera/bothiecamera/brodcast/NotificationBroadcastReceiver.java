/*
 * Runs a repeating reminder chain. On each broadcast, if the device is online, the receiver reads
 * the database root once and arms an alarm that sends this same broadcast again after a duration
 * taken from that data. It also starts the Notification service on every broadcast, online or not.
 * This receiver arms no new alarm when the device is offline at a broadcast or when the data has
 * no reminder section.
 */
package app.zalsabex.selfiecamera.bothiecamera.brodcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.FirebaseSuccess;
import app.zalsabex.selfiecamera.bothiecamera.Uti.Notification;
import app.zalsabex.selfiecamera.bothiecamera.Uti.Utility;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference();
    private FirebaseSuccess firebaseModel;
    private int time;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utility.isOnline(context)) {
            startNotification(context);
        }
        // Runs whether or not the device is online, and before the asynchronous read has finished.
        context.startService(new Intent(context, Notification.class));
    }

    private void startNotification(final Context context) {
        // A single read. The listener fires asynchronously and arms the alarm with the duration
        // just read; an empty root or a missing section arms none.
        mRootRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                firebaseModel = dataSnapshot.getValue(FirebaseSuccess.class);
                if (firebaseModel == null || firebaseModel.getLocalReminder() == null) {
                    return;
                }
                time = firebaseModel.getLocalReminder().getDuration();
                Calendar calendar = Calendar.getInstance();
                System.out.println("check notis::::"+time);

                // This adds time seconds to the current time; for example, 90 gives 1 minute 30
                // seconds from now.
                calendar.add(Calendar.SECOND, time);

                Intent notificationIntent = new Intent(context, NotificationBroadcastReceiver.class);
                // The request code is always 0 and the explicit intent is always the same, so a
                // new alarm replaces any pending one from this receiver instead of adding a
                // second.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, 0);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC does not wake the device, so the alarm is delivered at the next wake after
                // the target time.
                alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.out.println("Notification Error::;"+databaseError.getMessage());
            }
        });
    }
}
