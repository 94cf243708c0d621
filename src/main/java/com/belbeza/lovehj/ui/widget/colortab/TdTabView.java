/*
 * Holds one tab's content, inflated from widget_td_tabview: a color-track text plus a badge made
 * of an icon and a number. The count is kept between 0 and 3, and the number shows only when the
 * count is above 0 and the tab layout has not hidden it. The icon and the badge width are turned
 * on only by setIconVisible.
 */
package com.belbeza.lovehj.ui.widget.colortab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.utils.UIUtils;

public class TdTabView extends LinearLayout{
    @BindView(R.id.td_tab_text)
    TdColorTrackView tdTabText;
    @BindView(R.id.fl_redbag)
    FrameLayout flRedbag;
    @BindView(R.id.iv_redbag)
    ImageView ivRedbag;
    @BindView(R.id.tv_redbag_num)
    TextView tvRedbagNum;

    private Context mContext;
    private int     mRedbagNum = 0;

    public TdTabView(Context context) {
        this(context,null);
    }

    public TdTabView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TdTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflates into this view before binding, so the four bound fields are null until this
        // point.
        inflate(mContext, R.layout.widget_td_tabview,this);
        ButterKnife.bind(this);
    }

    public void setIconVisible(){
        // Widens the badge frame to 19dp, converted to pixels, to make room for the icon.
        flRedbag.getLayoutParams().width = UIUtils.dip2px(19);
        ivRedbag.setVisibility(View.VISIBLE);
        tvRedbagNum.setText(""+mRedbagNum);
        if(mRedbagNum>0){
            tvRedbagNum.setVisibility(View.VISIBLE);
        }else {
            tvRedbagNum.setVisibility(View.GONE);
        }
    }

    public void setRedbagNum(int num){
        mRedbagNum = num;
        // Values are clamped to 0..3, so 5 is stored as 3 and -2 is stored as 0 with the number
        // hidden.
        if(mRedbagNum>3){
            mRedbagNum=3;
        }
        if(mRedbagNum>0){
            tvRedbagNum.setText(""+mRedbagNum);
            setRedbagNumVisible();
        }else {
            mRedbagNum=0;
            setRedbagNumGone();
        }
        KLog.d(mRedbagNum);
    }

    public int getRedbagNum(){
        return mRedbagNum;
    }

    public void setRedbagNumGone(){
        // INVISIBLE keeps the number's space in the layout while it is hidden.
        tvRedbagNum.setVisibility(INVISIBLE);
    }

    public void setRedbagNumVisible(){
        // Shows nothing when the count is 0, even if the tab layout asks for it.
        if(mRedbagNum>0){
            tvRedbagNum.setVisibility(View.VISIBLE);
        }
    }
}
