/*
 * Shows a centered consent dialog whose message contains two tappable document titles and has two
 * buttons that close it. initData builds the styled message, makes its links tappable, and then
 * calls initListener to wire the buttons. Each title opens WebViewActivity with a page address and
 * a localized title. Both buttons dismiss the dialog and then, only if the hosting activity
 * implements OnProtocolClickListener, pass it the clicked view, leaving the activity to decide
 * what accept or refuse means.
 */
package com.welbetec.fragment.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welbetec.R;
import com.welbetec.activity.WebViewActivity;
import com.welbetec.base.BaseCenterDialog;
import com.flyco.roundview.RoundTextView;

public class ProtocolDialog extends BaseCenterDialog {
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_accept)
    RoundTextView tvAccept;
    @BindView(R.id.tv_refuse)
    RoundTextView tvRefuse;

    @Override
    protected void initData() {
        // The span offsets below index into this fixed text: 20 to 28 covers the first bracketed
        // title including its brackets (characters 20 through 27, end exclusive), and 29 to 38
        // covers the second (29 through 37), so 和 at 28 stays plain; any change to the text means
        // recounting these offsets.
        SpannableString ss = new SpannableString("在你使用酷客App前，请你认真阅读并了解《酷客用户协议》和《酷客隐私权政策》，点击同意即表示你已阅读并同意全部条款");

        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 20, 28, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")),  29, 38, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // This span reacts to taps only because a LinkMovementMethod is set on the TextView
        // further down.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("EXTRA_URL", "http://app-site.example/agreement");
                // The title comes from a string resource, so the web page heading follows the
                // app's locale.
                intent.putExtra("EXTRA_TITLE", getString(R.string.protocol));
                startActivity(intent);
            }
        }, 20, 28, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("EXTRA_URL", "http://app-site.example/privacy");
                intent.putExtra("EXTRA_TITLE", getString(R.string.privacy));
                startActivity(intent);
            }
        }, 29, 38, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // This subclass overrides updateDrawState to set its own color and turn underlining off,
        // rather than adding an underline.
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#7696ed"));
                ds.setUnderlineText(false);
            }
        }, 20, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#7696ed"));
                ds.setUnderlineText(false);
            }
        }, 29, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(ss);
        // Without this movement method the TextView would not send taps to the ClickableSpans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        initListener();
    }

    /**
     * The two handlers are identical, so a listener must compare the view's id to tell accept from
     * refuse; if the activity lacks the interface, either button only closes the dialog.
     */
    protected void initListener() {
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() instanceof OnProtocolClickListener) {
                    ((OnProtocolClickListener) getActivity()).onProtocolClick(v);
                }
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() instanceof OnProtocolClickListener) {
                    ((OnProtocolClickListener) getActivity()).onProtocolClick(v);
                }
            }
        });
    }


    @Override
    public int getDialogResId() {
        // The inflated layout must contain tv_protocol, tv_accept and tv_refuse, or binding the
        // fields throws.
        return R.layout.dialog_protocol;
    }


    /**
     * The hosting activity implements this to learn which button closed the dialog.
     */
    public interface OnProtocolClickListener {
        void onProtocolClick(View view);
    }
}
