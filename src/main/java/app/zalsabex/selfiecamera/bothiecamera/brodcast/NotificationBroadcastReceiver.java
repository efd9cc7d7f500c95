package app.zalsabex.selfiecamera.bothiecamera.brodcast;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.FirebaseSuccess;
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
        context.startService(new Intent(context, Notification.class));
    }

    private void startNotification(final Context context) {
        // The listener fires asynchronously and stays registered, so later database changes keep
        // updating firebaseModel and time.
        mRootRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                firebaseModel = dataSnapshot.getValue(FirebaseSuccess.class);
                time = firebaseModel.getLocalReminder().getDuration();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.out.println("Notification Error::;"+databaseError.getMessage());
            }
        });
        Calendar calendar = Calendar.getInstance();
        System.out.println("check notis::::"+time);

        // This replaces the seconds field of the current time. Values above 59 roll into later
        // minutes; for example, 90 gives 30 seconds past the next minute.
        calendar.set(Calendar.SECOND, time);

        Intent notificationIntent = new Intent(context, NotificationBroadcastReceiver.class);
        // The same request code and intent mean each scheduling replaces the previously pending
        // alarm rather than adding another one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; the alarm fires once the device is next awake.
        alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
    }
}
