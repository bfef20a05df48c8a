/*
 * Fragment base that inflates getLayoutId into the container without attaching it, binds
 * ButterKnife views to that inflated tree, and releases them in onDestroyView.
 */
package com.velteza.helpmehelpyou.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId, binds it, then runs initEventAndData before
 * the view is returned.
 */
public abstract class BaseMvpFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here too would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so subclasses can already use their bound views here.
        initEventAndData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so the bindings of a destroyed view are not kept; the next onCreateView
            // binds afresh.
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();
}
