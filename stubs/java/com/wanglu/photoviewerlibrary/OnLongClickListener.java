// Stand-in for PhotoViewer (not served here): long press on a shown image.
package com.wanglu.photoviewerlibrary;

import android.view.View;

public interface OnLongClickListener {
    void onLongClick(View view, String url);
}
