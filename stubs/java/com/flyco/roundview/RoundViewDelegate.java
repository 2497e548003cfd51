// Stand-in for FlycoRoundView (not served here): keeps a view's background colour on a rounded shape.
package com.flyco.roundview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

public class RoundViewDelegate {

    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundViewDelegate(View view) {
        mView = view;
        mBackground.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
        // a plain colour from android:background keeps its colour, now with rounded corners
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) background).getColor());
        }
    }

    public void setBackgroundColor(@ColorInt int color) {
        mBackground.setColor(color);
        mView.setBackground(mBackground);
    }
}
