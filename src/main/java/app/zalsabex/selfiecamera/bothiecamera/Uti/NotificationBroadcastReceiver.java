/*
 * Keeps a reminder loop going. On each broadcast, when Utility.isOnline passes, it reads the
 * database root once and sets an alarm that sends this same broadcast again after the
 * LocalReminder duration. Every broadcast also starts the Notification service, which decides
 * whether a reminder is due. The alarm is set only from the read callback, so a cancelled read
 * sets none.
 */
package app.zalsabex.selfiecamera.bothiecamera.Uti;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.FirebaseSuccess;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    /**
     * Duration in seconds from the last read, written only by the callback.
     */
    private int time;
    private FirebaseSuccess firebaseModel;
    private DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference();

    @Override
    public void onReceive(Context context, Intent intent) {
        // When offline, no read happens and no new alarm is set here, so the loop continues only
        // if another broadcast arrives.
        if (Utility.isOnline(context)) {
            startNotification(context);
        }
        // The service is started whether or not the device is online.
        context.startService(new Intent(context, Notification.class));

    }

    private void startNotification(final Context context) {
        // A single read. The callback runs asynchronously after this method returns, and arms
        // the alarm with the duration just read; an empty root or a missing section arms none.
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
                                                    // Adds time seconds to now. At 10:15:40, a time
                                                    // of 90 gives 10:17:10.
                                                    calendar.add(Calendar.SECOND, time);
                                                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                                    // RTC alarms use wall-clock time and do not wake the
                                                    // device, so a sleeping device gets the broadcast
                                                    // when it next wakes. Request code 0 with the same
                                                    // intent gives the same PendingIntent, so this
                                                    // replaces any pending alarm rather than adding one.
                                                    // A zero or negative duration sets a time now or
                                                    // earlier, and the alarm fires at once.
                                                    alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationBroadcastReceiver.class), 0));
                                                }
                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {
                                                    System.out.println("Notification Error::;" + databaseError.getMessage());
                                                }
                                            }
        );
    }

}
