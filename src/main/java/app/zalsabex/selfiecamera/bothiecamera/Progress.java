/*
 * A ProgressDialog that shows a SpinKit spinner from a custom layout. ctor builds an
 * indeterminate, non-cancelable instance with a transparent window background, so only the
 * layout's own content is visible. onCreate inflates custome_dialog and looks up the spinner. show
 * and dismiss then make the spinner visible or remove it.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;

public class Progress extends ProgressDialog {

    private RelativeLayout relativelayout_progress;
    private SpinKitView spinkitView;

    /**
     * Prefer this to the constructors: they skip the indeterminate, non-cancelable and
     * transparent-background setup that ShowImage relies on.
     */
    public static Progress ctor(Context context) {
        Progress dialog = new Progress(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public Progress(Context context) {
        super(context);
    }

    public Progress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custome_dialog);

        relativelayout_progress = findViewById(R.id.relativeProgress);
        spinkitView = findViewById(R.id.spin_kit);
    }

    @Override
    public void show() {
        super.show();
        // spinkitView is only set in onCreate, which Dialog runs during the first show, so
        // super.show() must come before this line.
        spinkitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        spinkitView.setVisibility(View.GONE);
    }



}
