package com.belbeza.lovehj.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.SupportInfo;
import com.belbeza.lovehj.presenter.SupportPresenter;
import com.belbeza.lovehj.utils.SystemUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.List;

public class SupportActivity extends BaseActivity<SupportPresenter> {

    @BindView(R.id.tv_qq_number)
    TextView tvQQ;

    @BindView(R.id.tv_qq_group_number)
    TextView tvQQGroup;

    @BindView(R.id.tv_wechat_number)
    TextView tvWechat;

    private String groupKey = "";

    @Override
    protected SupportPresenter createPresenter() {
        return new SupportPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_support;
    }

    @Override
    public void initData() {
        mPresenter.getSupportInfo();
    }

    public void onGetSupportInfoSuccess(SupportInfo info) {
        tvQQ.setText(info.qq);
        tvQQGroup.setText(info.qq_group);
        tvWechat.setText(info.wechat);
        groupKey = info.group_key;
    }

    public void onGetSupportInfoError(String msg) {

    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    @OnClick(R.id.rl_qq)
    void onQQClicked() {
        if (isQQClientAvailable()) {
            String url="mqqwpa://im/chat?chat_type=wpa&uin=" + tvQQ.getText();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            SystemUtils.setClipString(this, tvQQ.getText().toString());
            UIUtils.showToast("没有检测到QQ客户端，已复制QQ号");
        }
    }

    @OnClick(R.id.rl_qq_group)
    void onQQGroupClicked() {
        if (isQQClientAvailable()) {
            String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";
            Intent intent = new Intent();
            intent.setData(Uri.parse(url + groupKey));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            SystemUtils.setClipString(this, tvQQGroup.getText().toString());
            UIUtils.showToast("没有检测到QQ客户端，已复制QQ群号");
        }
    }

    @OnClick(R.id.rl_wechat)
    void onWechatClicked() {
        SystemUtils.setClipString(this, tvWechat.getText().toString());
        UIUtils.showToast("复制微信号成功");

        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivityForResult(intent, 0);
        } catch (Exception e) {

        }

    }

    private boolean isQQClientAvailable() {
        final PackageManager packageManager = getPackageManager(); // 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0); // 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
