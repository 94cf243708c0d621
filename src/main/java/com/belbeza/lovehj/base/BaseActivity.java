/*
 * Base for presenter-backed screens. onCreate creates the presenter before setContentView, binds
 * views, injects a StateView, then calls initView, initData and initListener in that order, so all
 * three can use bound views and mPresenter. A static field tracks the most recently created or
 * resumed activity and is cleared only if that same activity is destroyed. The class also wraps a
 * lazily made loading dialog, EventBus registration and runtime permission requests that report to
 * a single PermissionListener. onDestroy dismisses the dialog, detaches the presenter and
 * unregisters this activity from EventBus.
 */
package com.belbeza.lovehj.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.belbeza.lovehj.listener.PermissionListener;
import com.belbeza.lovehj.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Results with any other request code are ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    // 当前显示的Activity
    private static Activity mCurrentActivity;

    protected P mPresenter;
    protected StateView mStateView;
    private LoadingDialog mLoadingDialog;
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here as well as in onResume, so the reference points at this activity even before
        // its first onResume.
        mCurrentActivity = this;
        mPresenter = createPresenter();
        setContentView(provideContentViewId());
        // Binding must follow setContentView because it looks views up in the inflated layout;
        // StateView.inject also needs the content view in place.
        ButterKnife.bind(this);
        mStateView = StateView.inject(this);
        initView();
        initData();
        initListener();
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * 是否可以滑动关闭页面
     */
    public boolean enableSlideClose() {
        return true;
    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            // Created once per activity and then reused.
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void registerEventBus(Object subscriber) {
        // Checking first keeps EventBus from throwing when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 申请运行时权限，全部已授予时直接回调onGranted
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Only one listener is kept, so a second request made before the first result arrives
        // replaces it.
        mPermissionListener = listener;
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        // When every permission is already granted, the listener runs at once and no system dialog
        // is shown.
        if (deniedPermissions.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for another request code, or results that arrive with no listener set, are
        // dropped.
        if (requestCode != REQUEST_CODE_PERMISSION || mPermissionListener == null) {
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        // grantResults matches permissions by index, so a denied entry at index i names
        // permissions[i].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(deniedPermissions);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Only this activity is unregistered; other subscribers passed to registerEventBus stay
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The static reference is cleared only if no other activity has replaced it, so destroying
        // a background activity leaves the foreground one in place.
        if (mCurrentActivity == this) {
            mCurrentActivity = null;
        }
    }
}
