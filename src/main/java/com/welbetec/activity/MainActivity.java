/*
 * Hosts MainFragment directly in the window content and, on a fresh start where the stored
 * protocol flag is not yet true, shows a ProtocolDialog that cannot be cancelled on top of it. The
 * dialog reports taps back through onProtocolClick. Accepting stores the flag so later launches
 * skip the dialog, and any other button closes the activity.
 */
package com.welbetec.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welbetec.R;
import com.welbetec.fragment.dialog.ProtocolDialog;
import com.welbetec.fragment.main.MainFragment;
import com.welbetec.utils.SPHelper;

/**
 * 启动页：承载首页四个 tab 及其打开的页面，首次启动时先同意用户协议
 */
public class MainActivity extends AppCompatActivity implements ProtocolDialog.OnProtocolClickListener {

    private static final String PROTOCOL_ACCEPTED = "protocolAccepted";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After recreation the fragment manager restores MainFragment
        // and the dialog itself, so adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainFragment())
                    .commit();
            // The cast expects a Boolean back, matching the boolean default passed here and the
            // true stored in onProtocolClick.
            if (!(Boolean) SPHelper.get(this, PROTOCOL_ACCEPTED, false)) {
                ProtocolDialog dialog = new ProtocolDialog();
                // Back and outside taps cannot dismiss it, so only the dialog's own buttons end
                // the choice.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "protocol");
            }
        }
    }

    @Override
    public void onProtocolClick(View view) {
        if (view.getId() == R.id.tv_accept) {
            SPHelper.put(this, PROTOCOL_ACCEPTED, true);
        } else {
            // Any view other than tv_accept counts as declining and closes the activity.
            finish();
        }
    }
}
