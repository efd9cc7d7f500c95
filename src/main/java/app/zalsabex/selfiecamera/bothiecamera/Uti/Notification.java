/*
 * NotificationBroadcastReceiver starts this service on each of its broadcasts, online or not. It
 * shares the stored app time with SessionManager: onStart reads that time before any database
 * read, and the read's callback writes it after posting. notificationGenerator turns the
 * reminder's title and message into one notification that opens ShowImage.
 */
package app.zalsabex.selfiecamera.bothiecamera.Uti;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.FirebaseSuccess;
import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.LocalReminder;
import app.zalsabex.selfiecamera.bothiecamera.R;
import app.zalsabex.selfiecamera.bothiecamera.ShowImage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * On each start, once the stored app time has passed, reads the LocalReminder section. If that
 * section is enabled, posts a reminder and stores a new app time.
 */
public class Notification extends Service {
    /**
     * Holds the last mapped root; only the read callback uses it.
     */
    private FirebaseSuccess firebaseModel;
    private DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference();
    private SessionManager sm;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        sm = new SessionManager(getApplicationContext());
        // When the stored time is still ahead, this start does nothing and makes no database read.
        if (System.currentTimeMillis() >= sm.getAppTime()) {
            // A single read on each start that passes the check.
            mRootRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                               @Override
                                               public void onDataChange(DataSnapshot dataSnapshot) {
                                                   firebaseModel = dataSnapshot.getValue(FirebaseSuccess.class);
                                                   LocalReminder localReminder = firebaseModel == null ? null : firebaseModel.getLocalReminder();
                                   // Only exact "true" enables the reminder; an empty root or a
                                   // missing section posts none. A null isEnable throws here.
                                   if (localReminder != null && localReminder.getIsEnable().equals("true")) {
                                    System.out.println("Notification w::;");
                                    notificationGenerator(localReminder);
                                    // Duration is read as seconds and stored as milliseconds, e.g.
                                    // 3600 becomes 3,600,000. The product is computed in long.
                                    sm.setAppTime(localReminder.getDuration() * 1000L);
                                   }
                                               }
                                               @Override
                                               public void onCancelled(DatabaseError databaseError) {
                                                   System.out.println("Notification Error::;" + databaseError.getMessage());
                                               }
                                           }
            );
        }
    }

    private void notificationGenerator(LocalReminder notific) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_os_notification_fallback_white_24dp)
                .setContentTitle(notific.getTitle())
                .setTicker(notific.getTitle())
                .setContentText(notific.getMessage());

        // Tapping opens ShowImage. With CLEAR_TOP and SINGLE_TOP, an existing ShowImage in the
        // task has the activities above it closed, and it receives the intent through onNewIntent
        // instead of being recreated.
        Intent notificationIntent = new Intent(getApplicationContext(), ShowImage.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and no flags mean each call gets the same PendingIntent for this intent.
        mBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0));
        // Tapping removes the notification. notify below uses id 0, so a new reminder replaces one
        // already shown rather than adding a second.
        mBuilder.setAutoCancel(true);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(0, mBuilder.build());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
