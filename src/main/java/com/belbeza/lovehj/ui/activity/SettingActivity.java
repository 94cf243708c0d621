package com.belbeza.lovehj.ui.activity;

import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.User;
import com.belbeza.lovehj.model.event.LogoutEvent;
import com.belbeza.lovehj.model.event.UpdateNicknameEvent;
import com.belbeza.lovehj.presenter.SettingPresenter;
import com.belbeza.lovehj.utils.GlideUtils;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresenter> {

    @BindView(R.id.head_back)
    View ivHeadBack;

    @BindView(R.id.ll_exit)
    View llExit;

    @BindView(R.id.iv_icon_user)
    ImageView ivAvatar;

    @BindView(R.id.ll_alter_nickname)
    View llNickname;

    @BindView(R.id.tv_nick_name)
    TextView tvNickname;

    private DialogFragment mDialog;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(MyApp.user.avatar)) {
            GlideUtils.load(this, MyApp.user.avatar, ivAvatar);
        }

        tvNickname.setText(MyApp.user.nickname);

    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    public void onUpdateNicknameSuccess(String nickname) {
        tvNickname.setText(nickname);
        MyApp.user.nickname = nickname;
        EventBus.getDefault().post(new UpdateNicknameEvent());
    }

    public void onUpdateNicknameError(String msg) {
        UIUtils.showToast("更新昵称失败 :(");
    }

    @OnClick(R.id.ll_exit)
    void onLogoutClicked() {
        new CircleDialog.Builder()
                .setTitle("提示")
                .setText("确定退出登录么？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TdUtils.updateUser(new User());
                        EventBus.getDefault().post(new LogoutEvent());
                        finish();
                    }
                })
                .setCancelable(true)
                .show(getSupportFragmentManager());
    }

    @OnClick(R.id.ll_alter_nickname)
    void onChangeNicknameClicked() {
        mDialog = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setInputManualClose(true)
                .setTitle("输入昵称")
                .autoInputShowKeyboard()
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.inputType = InputType.TYPE_CLASS_TEXT;
                        params.inputHeight = UIUtils.dip2px(45);
                    }
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        if (TextUtils.isEmpty(text)) {
                            UIUtils.showToast("内容不能为空！");
                        } else {
                            mPresenter.updateNickname(MyApp.user.id, text);
                            mDialog.dismiss();
                        }
                    }
                })
                .show(getSupportFragmentManager());

    }
}
