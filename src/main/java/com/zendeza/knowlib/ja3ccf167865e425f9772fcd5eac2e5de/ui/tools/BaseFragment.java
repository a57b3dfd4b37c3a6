/*
 * Gives the tabs a fixed set-up. onCreateView stores the host activity in both mContext and
 * currentActivity, then the subclass inflates its content, finds its views in initView and binds
 * them in initListener, which relies on initView having run first.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tabs: inflates the content, then calls initView and initListener.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity currentActivity;

    protected abstract View initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle);

    public abstract void initView(View view);

    public abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = currentActivity = getActivity();
        View view = initContentView(inflater, container, savedInstanceState);
        initView(view);
        initListener();
        return view;
    }
}
