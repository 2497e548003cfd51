/*
 * Binds the password form's layout to the fragment's fields and sends clicks on the get-code and
 * confirm buttons to onViewClicked. The two show icons are bound as plain fields because the
 * fragment attaches their listeners itself. unbind clears the fields and detaches both listeners,
 * and may be called only once.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Keeps the fragment and the two clickable views so unbind can undo the constructor's work.
 */
public class ModifyPasswordFragment_ViewBinding implements Unbinder {

    /**
     * All lookups are required, so a missing id or a wrong view class throws with the field named
     * in the message.
     */
    public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The get-code button is both a field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", RoundTextView.class);
        tvGetCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'etEnsurePassword'", EditText.class);
        // Both listeners call the same handler, and the fragment tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", RoundTextView.class);
        tvEnsureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The top bar and the show icons get no listener here; the fragment attaches its own in
        // initView.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.ivShow1 = Utils.findRequiredViewAsType(source, R.id.iv_show_1, "field 'ivShow1'", ImageView.class);
        target.ivShow2 = Utils.findRequiredViewAsType(source, R.id.iv_show_2, "field 'ivShow2'", ImageView.class);
    }

    /**
     * Clears every bound field on the fragment and removes the two listeners. A second call
     * throws.
     */
    @Override

    public void unbind() {
        ModifyPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call is rejected even if a step below fails.
        this.target = null;

        target.etUser = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etPassword = null;
        target.etEnsurePassword = null;
        target.tvEnsure = null;
        target.mTopBar = null;
        target.ivShow1 = null;
        target.ivShow2 = null;

        // Listeners are removed through the views kept here, because the fragment's fields were
        // nulled just above.
        tvGetCodeClickView.setOnClickListener(null);
        tvGetCodeClickView = null;
        tvEnsureClickView.setOnClickListener(null);
        tvEnsureClickView = null;
    }

    /**
     * Non-null from construction until the first unbind.
     */
    private ModifyPasswordFragment target;

    /**
     * Needed only to detach the listeners, since the fragment's own fields are nulled first.
     */
    private View tvGetCodeClickView;

    private View tvEnsureClickView;
}
