// Stand-in for Android-PickerView (not served here): lets the caller wire up the custom picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
