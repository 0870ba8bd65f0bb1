/*
 * Gives every page the same start-up order. onAttach keeps the context and host activity, and
 * onCreateView inflates getLayoutId without attaching it to the container. onViewCreated then
 * binds the views, runs init and then initView, and registers with EventBus only when the page has
 * subscriber methods.
 */
package com.quamedex.shqhxf.sokbwzt.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every page: inflates the layout, binds the views, then lets the page set itself up.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Context mContext;
    protected FragmentActivity activity;
    protected FragmentActivity mActivity;

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        // requireActivity throws when the fragment has no host; both activity fields end up
        // pointing at the same object.
        activity = requireActivity();
        mActivity = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        initView();
        if (BaseActivity.hasSubscriber(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the conditional registration in onViewCreated, so a page stays subscribed
        // only while its view exists.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
