/*
 * Abstract fragment base that runs a fixed chain of hooks: onCreate calls init(Bundle),
 * onCreateView inflates getLayout() and binds ButterKnife views, and onViewCreated calls
 * init(View) and then initView(). Loading is lazy. onActivityCreated marks the view ready, and
 * both it and setUserVisibleHint call prepareRequestData, which runs requestData once the fragment
 * is both visible and ready. The isViewInitiated and isDataLoaded flags are the shared state that
 * gates that call. hideInput closes the soft keyboard through one input manager shared by every
 * instance.
 */
package com.example.asus.gbzhitong.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseVcFragment extends Fragment {
    public ImmersionBar mImmersionBar;
    /**
     * Static, so it is fetched once from whichever fragment first calls hideInput and is then
     * reused by all instances.
     */
    public static InputMethodManager manager;

    protected boolean regEvent = false;
    protected Dialog loadingDialog;

    protected Context mContext;
    /**
     * 状态
     */
    protected boolean isViewInitiated;
    /**
     * Set after the first load and never cleared in this class, so later automatic triggers skip
     * loading and only prepareRequestData(true) loads again.
     */
    protected boolean isDataLoaded;

    private Unbinder unBinder;
    private CompositeDisposable compositeDisposable;


    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayout(), container, false);
        // Bound here so subclasses can use bound views from onViewCreated onward. The unbinder is
        // released in onDestroy.
        unBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        initView();
    }

    protected void init(View view) {
    }

    protected void init(Bundle savedInstanceState) {

    }

    protected abstract int getLayout();

    protected abstract void initView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can arrive before the view exists, and this flag keeps those early
        // calls inert until this point, where the check runs again. A fragment outside a pager
        // keeps the default visible hint of true, so it loads here.
        isViewInitiated = true;
        prepareRequestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareRequestData();
    }

    public boolean prepareRequestData() {
        return prepareRequestData(false);
    }

    // 仅在可见、视图已初始化且尚未加载过数据（或 forceUpdate 为 true）时请求
    public boolean prepareRequestData(boolean forceUpdate) {
        // The method returns true only on the call that triggered requestData. Every later call
        // returns false until isDataLoaded is reset, unless forceUpdate is true.
        if (getUserVisibleHint() && isViewInitiated && (!isDataLoaded || forceUpdate)) {
            requestData();
            // Set only after requestData returns, so if requestData throws the flag stays false
            // and the next trigger tries again.
            isDataLoaded = true;
            return true;
        }
        return false;
    }

    protected abstract void requestData();

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("当前运行的fragment:"+getClass().getName());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    public boolean onKeyBackPressed() {
        return false;
    }


    //收起键盘
    public void hideInput(View v) {
        // Only a focused view is handled. mContext must already be set, so call this while the
        // fragment is attached.
        if (v.isFocused()) {
            if (manager == null) {
                manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (manager != null) {
                manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
