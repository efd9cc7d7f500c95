/*
 * Shows the update, rate and connection prompts, all in the firebase_dialog layout. dialogStart
 * keeps a listener on the database root. Each change maps the data to FirebaseSuccess, reads the
 * installed version name, and may show the update prompt and then the rate prompt. Each prompt
 * gets a new Dialog from initializeDialog, which also rebinds the shared view fields, so a prompt
 * method must run right after the initializeDialog that built its Dialog. Clicks set the session's
 * second-open flag or open the store page or an email app.
 */
package app.zalsabex.selfiecamera.bothiecamera.Uti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.FirebaseSuccess;
import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.RateUsManager;
import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.UpdateApplication;
import app.zalsabex.selfiecamera.bothiecamera.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Dialogs {

    public static int NotificationTime = 60;
    private SessionManager sm;
    private UpdateApplication updateApplication;
    private RateUsManager rateUsManager;
    private FirebaseSuccess firebaseModel;
    private DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference();
    private ValueEventListener startListener;
    /**
     * Each constructor call sets this to the newest instance; getInstance returns null until one
     * is built.
     */
    public static Dialogs instance;

    private Context context;
    private Dialog dialog;
    /**
     * These are the views of the dialog most recently built by initializeDialog. The prompt
     * methods write text and listeners here, and use the Dialog they are passed only to show and
     * dismiss it.
     */
    private Button btnDiaOk, btnDiaCancel, btnDiaLater;
    private TextView tvDiaTitle, tvDiaMessage;
    public static String appVersion = "1.0";
    private String versionName = "";
    private RatingBar ratingBar;
    private RelativeLayout rel_fake;

    /**
     * Builds one dialog up front and keeps it in the dialog field, which only
     * dialogCheckInternetConnection replaces later. That method casts context to Activity.
     */
    public Dialogs(Context context) {
        this.context = context;
        dialog = initializeDialog(context);
        sm = new SessionManager(context);
        instance = this;
    }

    public static Dialogs getInstance() {
        return instance;
    }

    /**
     * Adds a lasting listener in place of the one that an earlier call added, and every later data
     * change can show the prompts again, until dialogStop.
     */
    public void dialogStart() {
        dialogStop();
        startListener = mRootRef.addValueEventListener(new ValueEventListener() {
                                           @Override
                                           public void onDataChange(DataSnapshot dataSnapshot) {
                                               // getValue returns null for an empty root, which
                                               // holds no sections.
                                               firebaseModel = dataSnapshot.getValue(FirebaseSuccess.class);
                                               // A missing section gives null here. The update
                                               // check below tests for it; the rate branch relies
                                               // on its try block.
                                               updateApplication = firebaseModel == null ? null : firebaseModel.getUpdateApplication();
                                               rateUsManager = firebaseModel == null ? null : firebaseModel.getRateUsManager();
                                               try {
                                                   PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                                                   // The version name is read on every change. If the
                                                   // lookup fails, the previous value stays.
                                                   versionName = pInfo.versionName;
                                               } catch (PackageManager.NameNotFoundException e) {
                                                   e.printStackTrace();
                                               }

                                               // The update prompt is shown when the remote version
                                               // text differs at all, e.g. "1.2" against "1.2.0",
                                               // and isEnable is exactly "true". A null Version
                                               // passes the equals test, but a null isEnable
                                               // throws.
                                               if (updateApplication != null && !versionName.equals(updateApplication.getVersion()) && updateApplication.getIsEnable().equals("true") ){
                                                   dialogUpdateApplication(initializeDialog(context), updateApplication);
                                               }
                                               // While the first-open flag is unset, a change only
                                               // sets it. After that, each change shows the rate
                                               // prompt while getSecondtTimeOpen reports false.
                                               if (!sm.getFirstTimeOpen()) {
                                                   sm.setFirstTimeOpen();
                                               } else if (!sm.getSecondtTimeOpen()) {
                                                   try {
                                                       if (rateUsManager.getIsEnable().equals("true")) {
                                                           dialogRateUsManager(initializeDialog(context), rateUsManager);
                                                       }
                                                   } catch (Exception e) {
                                                       // A missing rate section or flag is logged here
                                                       // instead of thrown out of the callback.
                                                       Log.d("crashreport", "rateusopen:" + e.toString());
                                                   }
                                               }
                                           }

                                           @Override
                                           public void onCancelled(DatabaseError databaseError) {
                                               System.out.println("Notification Error::;" + databaseError.getMessage());
                                           }
                                       }
        );
    }

    /**
     * Removes dialogStart's listener, so that no prompt comes once the activity is gone.
     */
    public void dialogStop() {
        // With no listener added yet, this does nothing. The field is not cleared afterwards.
        if (startListener != null) {
            mRootRef.removeEventListener(startListener);
        }
    }

    /**
     * Inflates firebase_dialog into a new untitled Dialog, sizes it, and rebinds all seven view
     * fields to this dialog's views. It also replaces the stored context with the one passed.
     */
    private Dialog initializeDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        this.context = context;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.firebase_dialog);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The width is the screen width in pixels less 20, e.g. 1080 becomes 1060.
        int width = size.x - 20;

        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());

        lWindowParams.width = width;

        dialog.getWindow().setAttributes(lWindowParams);

        btnDiaOk = dialog.findViewById(R.id.btnDiaOk);
        btnDiaCancel = dialog.findViewById(R.id.btnDiaCancel);
        tvDiaTitle = dialog.findViewById(R.id.tvDiaTitle);
        tvDiaMessage = dialog.findViewById(R.id.tvDiaMessage);
        btnDiaLater = dialog.findViewById(R.id.btnDiaLater);
        ratingBar = dialog.findViewById(R.id.rating_bar);
        rel_fake = dialog.findViewById(R.id.fake_relative);
        return dialog;
    }


    /**
     * The caller must pass the Dialog from the latest initializeDialog, because the text and
     * listeners go to the field views.
     */
    public void dialogUpdateApplication(Dialog dialog, final UpdateApplication updateApplication) {
        btnDiaOk.setText(updateApplication.getYesButton());
        btnDiaCancel.setText(updateApplication.getNoButton());
        tvDiaTitle.setText(updateApplication.getTitle());
        tvDiaMessage.setText(updateApplication.getMessage());
        // Back presses and outside touches do not close it; only the cancel button does.
        dialog.setCancelable(false);
        ratingBar.setVisibility(View.GONE);
        // Zero width with weight 1 lets the weight size the fake_relative view in its row; the
        // rate prompt uses weight 4 instead.
        LinearLayout.LayoutParams params_Win = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params_Win.weight = 1;
        rel_fake.setLayoutParams(params_Win);


        btnDiaLater.setVisibility(View.GONE);

        // Only a differing version with isForceUpdate true hides cancel, and then no button closes
        // the dialog.
        if (!versionName.equals(updateApplication.getVersion())) {
            if (updateApplication.getIsForceUpdate()) {
                btnDiaCancel.setVisibility(View.GONE);
            }
        }

        dialog.show();

        btnDiaOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the store page for this package name, and neither dismisses
                // the dialog, so it is still showing on return.
                if (versionName.equals(updateApplication.getVersion()) && !updateApplication.getIsForceUpdate()) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
            }
        });


        btnDiaCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
            }
        });

    }

    /**
     * The yes button sets the second-open flag false, while the later button and the hidden cancel
     * button set it true.
     */
    public void dialogRateUsManager(Dialog dialog, final RateUsManager rateUsManager) {

        btnDiaOk.setText(rateUsManager.getYesButton());
        btnDiaCancel.setText(rateUsManager.getNoButton());
        tvDiaTitle.setText(rateUsManager.getTitle());
        tvDiaMessage.setText(rateUsManager.getMessage());

        btnDiaLater.setVisibility(View.VISIBLE);
        btnDiaCancel.setVisibility(View.VISIBLE);
        btnDiaOk.setVisibility(View.VISIBLE);
        ratingBar.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams params_Win = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params_Win.weight = 4;
        rel_fake.setLayoutParams(params_Win);

        dialog.setCancelable(false);
        dialog.show();
        btnDiaOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // False keeps the rate branch in dialogStart open, so a later data change can show
                // this prompt again.
                sm.setSecondtTimeOpen(false);
            }
        });
        // Cancel is hidden after show, so this prompt offers only the yes button and the later
        // button relabelled OK. The cancel listener below stays attached.
        btnDiaCancel.setVisibility(View.GONE);
        btnDiaCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                sm.setSecondtTimeOpen(true);
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{rateUsManager.getEmail()});
                email.putExtra(Intent.EXTRA_SUBJECT, "Mail");
                email.putExtra(Intent.EXTRA_TEXT, "Hey, Please specify the deficiencies in the application. We will try to fix it!");
                // The message/rfc822 type limits the handlers to email apps; the recipient is the
                // database's Email value.
                email.setType("message/rfc822");

                context.startActivity(email);
            }
        });
        btnDiaLater.setText("OK");
        btnDiaLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is set true before the store page opens, so the rate branch in
                // dialogStart is skipped while the flag reads true.
                sm.setSecondtTimeOpen(true);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        });

    }

    //version getting

    public String getVersionInfo() {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("eeeeeeee :::::::::::::::::" + e.toString());
        }

        return version;
    }

    /**
     * Splits both versions on literal dots and compares them position by position over the
     * official version's length. A shorter current version is padded with zeros and its extra
     * parts are ignored. It returns false as soon as an official part is greater, and true
     * otherwise. For example, "1.2" against "1.2.0" gives true, and "2.0" against "1.5" gives
     * false, since 5 exceeds 0 at the second position. A non-numeric part throws
     * NumberFormatException.
     */
    public boolean compareVersion(String currrentsVersion, String officialVersion) {
        Boolean isEqual = false;
        // The regex [.] matches a dot only; a bare . would match every character.
        String[] array1 = currrentsVersion.split("[.]");
        String[] array2 = officialVersion.split("[.]");
        Integer[] number1 = new Integer[array2.length];
        Integer[] number2 = new Integer[array2.length];
        for (int i = 0; i < array2.length; i++) {
            if (array1.length - 1 < i) {
                number1[i] = 0;
            } else {
                number1[i] = Integer.parseInt(array1[i]);
            }
            System.out.println("number1 ::: " + number1[i]);
        }
        for (int i = 0; i < array2.length; i++) {
            number2[i] = Integer.parseInt(array2[i]);
            System.out.println("number2 ::: " + number2[i]);
        }
        for (int i = 0; i < number2.length; i++) {
            if (number2[i] > number1[i]) {
                isEqual = false;
                break;
            } else {
                isEqual = true;
            }
        }
        return isEqual;

    }

    /**
     * Replaces the stored dialog with a new one. Context must be an Activity, or the cast throws
     * ClassCastException. A finishing activity gets no dialog shown, and OK only dismisses.
     */
    public void dialogCheckInternetConnection() {
        dialog = initializeDialog(context);
        btnDiaOk.setText("OK");
        tvDiaTitle.setText("Connection Problem!");
        tvDiaMessage.setText("Please Check your Interet Connection..");
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

        btnDiaCancel.setVisibility(View.GONE);
        btnDiaLater.setVisibility(View.GONE);

        btnDiaOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

}
