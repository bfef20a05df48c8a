package com.velteza.helpmehelpyou.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velteza.helpmehelpyou.BaseApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: the layout from getLayoutId, the ButterKnife bindings, the
 * application's activity list, then initEventAndData. EventBus is left to the subclasses.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        BaseApplication.getApplication().addActivity(this);
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        BaseApplication.getApplication().removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();
}
