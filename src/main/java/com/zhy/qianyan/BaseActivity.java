package com.zhy.qianyan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zhy.qianyan.manager.ActivityManager;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.ProgressLoading;

import io.reactivex.disposables.Disposable;

/**
 * The React Native version's base of its Java screens: it sets the layout and hands the bus's
 * events to rxCall; each screen calls its own init steps after onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    private Disposable disposable;

    protected ProgressLoading mProgressLoading;

    /** A list screen's next answer adds a page (true) instead of replacing the list. */
    protected boolean isLoadMore;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        disposable = RxBus.getDefault().toObservable(RxBusEvent.class).subscribe(this::rxCall);
        ActivityManager.getInstance().pushOneActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobClickAgentUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobClickAgentUtil.onPause(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().popOneActivity(this);
        disposable.dispose();
        hideDialogLoading();
        super.onDestroy();
    }

    public void initIntent() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initRMethod() {
    }

    public void initObserver() {
    }

    public void setComplete() {
    }

    public void rxCall(RxBusEvent event) {
    }

    public void showDialogLoading() {
        if (mProgressLoading == null) {
            mProgressLoading = new ProgressLoading(this);
        }
        if (!isFinishing() && !isDestroyed()) {
            mProgressLoading.showLoading();
        }
    }

    public void hideDialogLoading() {
        if (mProgressLoading != null) {
            mProgressLoading.hideLoading();
        }
    }
}
