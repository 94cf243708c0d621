/*
 * Shows a centred toast with a title line above a "+amount" line, building the view in code on
 * every call. One shared instance remembers the last toast, so each new call cancels it before
 * showing its own. The view uses the application context from BaseApp, not an activity's.
 */
package com.belbeza.lovehj.ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbeza.lovehj.base.BaseApp;
import com.belbeza.lovehj.utils.UIUtils;

/**
 * 获得积分的提示：居中的 Toast，上面是标题，下面是 "+N"。
 */
public class BountyToast {

    private static BountyToast sInstance;

    private Toast mToast;

    /**
     * Created lazily on first use, and every caller shares this instance and so its mToast.
     */
    public static BountyToast instance() {
        if (sInstance == null) {
            sInstance = new BountyToast();
        }
        return sInstance;
    }

    public void show(String title, String bounty) {
        Context context = BaseApp.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = UIUtils.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha CC, about 80 percent opaque, with the corner radius taken from
        // UIUtils.dip2px(8).
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(UIUtils.dip2px(8));
        layout.setBackground(bg);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.WHITE);
        // setTextSize without a unit takes sp, so this text follows the user's font scale.
        tvTitle.setTextSize(15);
        layout.addView(tvTitle);

        TextView tvBounty = new TextView(context);
        // The caller supplies the unit; TaskFragment passes "N金币", so the line reads "+N金币".
        tvBounty.setText("+" + bounty);
        tvBounty.setTextColor(Color.parseColor("#FB5932"));
        tvBounty.setTextSize(24);
        layout.addView(tvBounty);

        // 连续签到/完成任务时只显示最新的一条
        if (mToast != null) {
            mToast.cancel();
        }
        // A new Toast is built each time, because the previous one was just cancelled.
        mToast = new Toast(context);
        mToast.setView(layout);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
