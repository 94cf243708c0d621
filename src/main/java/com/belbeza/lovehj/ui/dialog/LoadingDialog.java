/*
 * A styled modal spinner dialog with an optional caption. Callers construct it, optionally set the
 * text with the chainable setContent, and then show it.
 */
package com.belbeza.lovehj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belbeza.lovehj.R;

public class LoadingDialog extends Dialog {

    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Binding must come after setContentView so the annotated views exist. The back button cancels
     * the dialog, but a touch outside it does not.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loadingDialog);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Null or empty text hides the caption view entirely. The method returns this, so creating and
     * captioning the dialog fit in one expression.
     */
    public LoadingDialog setContent(String content){
        if (TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        return this;
    }


}
