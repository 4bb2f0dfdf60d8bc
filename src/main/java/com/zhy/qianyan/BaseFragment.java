package com.zhy.qianyan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import io.reactivex.disposables.Disposable;

/**
 * The React Native version's base of its Java fragments: each makes its own view (kept in root)
 * and init steps; the bus's events go to rxCall while its view stands.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    protected View root;

    protected Activity activity;

    private Disposable disposable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disposable = RxBus.getDefault().toObservable(RxBusEvent.class).subscribe(this::rxCall);
    }

    @Override
    public void onDestroyView() {
        disposable.dispose();
        super.onDestroyView();
    }

    public void initIntent() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initRMethod() {
    }

    public void setComplete() {
    }

    /** Whether the list's pending request loads a further page (true) or the first (false). */
    protected boolean isLoadMore;

    public void rxCall(RxBusEvent event) {
    }
}
