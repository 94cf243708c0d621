/*
 * Builds its view once and loads data lazily. onCreateView creates the presenter, inflates, binds,
 * and calls initView, initData and initListener only the first time; later calls return the same
 * root view. lazyLoad then calls loadData at most once, after the view exists and while both this
 * fragment and its parent report visible. lazyLoad is tried from onActivityCreated and from each
 * setUserVisibleHint, and a parent that becomes visible also tries it on its BaseFragment
 * children. onDestroy dismisses the dialog, detaches the presenter and unregisters from EventBus.
 */
package com.belbeza.lovehj.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.belbeza.lovehj.ui.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    protected StateView mStateView;
    private View mRootView;
    /**
     * Set just before loadData and never reset in this class, so each instance loads once.
     */
    private boolean mIsDataLoaded = false;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 在ViewPager中重建时保留原来的View
        if (mRootView == null) {
            // The presenter comes first so the init methods below can use it.
            mPresenter = createPresenter();
            mRootView = inflater.inflate(provideContentViewId(), container, false);
            ButterKnife.bind(this, mRootView);
            mStateView = StateView.inject(mRootView);
            initView(mRootView);
            initData();
            initListener();
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers fragments outside a ViewPager, whose visible hint keeps its default of true and
        // so never changes through setUserVisibleHint.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView. In that case lazyLoad does nothing because mRootView
        // is null, and onActivityCreated tries again.
        lazyLoad();
        // 子Fragment随父Fragment一起显示
        if (isVisibleToUser && isAdded()) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).lazyLoad();
                }
            }
        }
    }

    /**
     * 第一次显示时才加载数据：自己和父Fragment都可见时（ViewPager外的Fragment默认可见）
     */
    private void lazyLoad() {
        Fragment parent = getParentFragment();
        // Example: an offscreen ViewPager page has a false hint, so its view is built but loadData
        // waits until the page is swiped in.
        if (mRootView != null && getUserVisibleHint() && !mIsDataLoaded
                && (parent == null || parent.getUserVisibleHint())) {
            mIsDataLoaded = true;
            loadData();
        }
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    protected abstract void loadData();

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * 切换到指定的频道
     */
    public void selectChannel(int position) {
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            // Created on first use and reused for this fragment.
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
