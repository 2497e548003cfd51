/*
 * Binds the account-editing fragment's layout to its view fields and routes clicks from eleven
 * views to one handler, onViewClicked. The constructor looks up each view by id in the given root,
 * stores it on the fragment and, for clickable views, also keeps the view here so its listener can
 * be removed later. unbind reverses this: it clears the fragment's fields, then removes each
 * listener and drops the stored views. The constructor must run once with a fully inflated layout,
 * and unbind at most once afterwards.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the fragment and the clickable views between binding and unbinding, so unbind can clear
 * exactly what the constructor set.
 */
public class ModifyAccountFragment_ViewBinding implements Unbinder {

    /**
     * Every lookup uses a required-view call, so a missing id or a view of the wrong class throws
     * at once, naming the field in the message. Any partial binding done before the throw is left
     * on the target.
     */
    public ModifyAccountFragment_ViewBinding(final ModifyAccountFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view, because the view is needed both for the
        // field cast and for attaching the listener.
        View view;
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_account_value, "field 'tvAccountValue'", TextView.class);
        // The description names both the field and the handler, so a failure message shows both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onViewClicked'");
        target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
        // Kept here as well as on the fragment, because unbind nulls the fragment's field first
        // and still needs this view to detach its listener.
        rlAccountClickView = view;
        // A debouncing listener is used, so a click that arrives while an earlier one is being
        // handled is dropped instead of calling onViewClicked twice. Every clickable view shares
        // the one handler, which must tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGradeImage = Utils.findRequiredViewAsType(source, R.id.tv_grade_image, "field 'tvGradeImage'", TextView.class);
        target.tvGradeImageValue = Utils.findRequiredViewAsType(source, R.id.tv_grade_image_value, "field 'tvGradeImageValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rlGrade' and method 'onViewClicked'");
        target.rlGrade = Utils.castView(view, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
        rlGradeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNaughty = Utils.findRequiredViewAsType(source, R.id.tv_naughty, "field 'tvNaughty'", TextView.class);
        target.tvNaughtyValue = Utils.findRequiredViewAsType(source, R.id.tv_naughty_value, "field 'tvNaughtyValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_naughty_value, "field 'rlNaughtyValue' and method 'onViewClicked'");
        target.rlNaughtyValue = Utils.castView(view, R.id.rl_naughty_value, "field 'rlNaughtyValue'", RelativeLayout.class);
        rlNaughtyValueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNaughtyImage = Utils.findRequiredViewAsType(source, R.id.tv_naughty_image, "field 'tvNaughtyImage'", TextView.class);
        target.tvNaughtyImageValue = Utils.findRequiredViewAsType(source, R.id.tv_naughty_image_value, "field 'tvNaughtyImageValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_naughty_img, "field 'rlNaughtyImg' and method 'onViewClicked'");
        target.rlNaughtyImg = Utils.castView(view, R.id.rl_naughty_img, "field 'rlNaughtyImg'", RelativeLayout.class);
        rlNaughtyImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReceiveCity = Utils.findRequiredViewAsType(source, R.id.tv_receive_city, "field 'tvReceiveCity'", TextView.class);
        target.tvReceiveCityValue = Utils.findRequiredViewAsType(source, R.id.tv_receive_city_value, "field 'tvReceiveCityValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onViewClicked'");
        target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
        rlCityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
        target.tvReceiveAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_receive_address_value, "field 'tvReceiveAddressValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_receive_address, "field 'rlReceiveAddress' and method 'onViewClicked'");
        target.rlReceiveAddress = Utils.castView(view, R.id.rl_receive_address, "field 'rlReceiveAddress'", RelativeLayout.class);
        rlReceiveAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This row has no label or value text views bound beside it; only the container itself is
        // looked up and made clickable.
        view = Utils.findRequiredView(source, R.id.account_tag_set, "field 'accountTagSet' and method 'onViewClicked'");
        target.accountTagSet = Utils.castView(view, R.id.account_tag_set, "field 'accountTagSet'", RelativeLayout.class);
        accountTagSetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save, delete and modify buttons are cast to RoundTextView rather than TextView. If
        // the layout declares a different class there, castView throws.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
        tvSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", RoundTextView.class);
        tvDeleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", RoundTextView.class);
        tvModifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The following views are bound without click listeners, so unbind only clears their
        // fields.
        target.llModify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        // Like every other lookup, this tag layout is required, so binding fails if the layout
        // lacks the account_tags id.
        target.accountTags =Utils.findRequiredViewAsType(source, R.id.account_tags, "field 'accountTags'", TagFlowLayout.class);
        // This arrow view gets a click listener but no field on the fragment. Only this class
        // keeps a reference to it, so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_arrow11, "method 'onViewClicked'");
        ivArrow11ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the fragment's view references and removes every listener attached in the
     * constructor, so neither side keeps the other's views alive after the view is torn down.
     */
    @Override

    public void unbind() {
        ModifyAccountFragment target = this.target;
        // A second call throws, because target is cleared below; the same check also blocks use
        // after a failed first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step throws, a repeated call is still
        // rejected.
        this.target = null;

        // Every field set in the constructor is nulled, so code in the fragment that runs after
        // unbinding sees null rather than a detached view.
        target.tvAccount = null;
        target.tvAccountValue = null;
        target.rlAccount = null;
        target.tvGradeImage = null;
        target.tvGradeImageValue = null;
        target.rlGrade = null;
        target.tvNaughty = null;
        target.tvNaughtyValue = null;
        target.rlNaughtyValue = null;
        target.tvNaughtyImage = null;
        target.tvNaughtyImageValue = null;
        target.rlNaughtyImg = null;
        target.tvReceiveCity = null;
        target.tvReceiveCityValue = null;
        target.rlCity = null;
        target.tvReceiveAddress = null;
        target.tvReceiveAddressValue = null;
        target.rlReceiveAddress = null;
        target.accountTagSet = null;
        target.tvSave = null;
        target.tvDelete = null;
        target.tvModify = null;
        target.llModify = null;
        target.mTopBar = null;
        target.accountTags = null;

        // Each listener is removed before its view is dropped. The listeners capture the fragment,
        // so a view that outlives the fragment would otherwise keep it reachable.
        rlAccountClickView.setOnClickListener(null);
        rlAccountClickView = null;
        rlGradeClickView.setOnClickListener(null);
        rlGradeClickView = null;
        rlNaughtyValueClickView.setOnClickListener(null);
        rlNaughtyValueClickView = null;
        rlNaughtyImgClickView.setOnClickListener(null);
        rlNaughtyImgClickView = null;
        rlCityClickView.setOnClickListener(null);
        rlCityClickView = null;
        rlReceiveAddressClickView.setOnClickListener(null);
        rlReceiveAddressClickView = null;
        accountTagSetClickView.setOnClickListener(null);
        accountTagSetClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
        tvDeleteClickView.setOnClickListener(null);
        tvDeleteClickView = null;
        tvModifyClickView.setOnClickListener(null);
        tvModifyClickView = null;
        ivArrow11ClickView.setOnClickListener(null);
        ivArrow11ClickView = null;
    }

    /**
     * Non-null only between construction and the first unbind call.
     */
    private ModifyAccountFragment target;

    /**
     * Each of these fields pairs with one listener attached in the constructor. Each one is null
     * after unbind.
     */
    private View rlAccountClickView;

    private View rlGradeClickView;

    private View rlNaughtyValueClickView;

    private View rlNaughtyImgClickView;

    private View rlCityClickView;

    private View rlReceiveAddressClickView;

    private View accountTagSetClickView;

    private View tvSaveClickView;

    private View tvDeleteClickView;

    private View tvModifyClickView;

    private View ivArrow11ClickView;
}
