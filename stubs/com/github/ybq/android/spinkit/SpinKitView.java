/*
 * Stand-in for the SpinKit library's spinner view, which is not served here: a plain indeterminate
 * spinner that layouts can hold.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    /**
     * SpinKit style and color attributes are ignored here.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
