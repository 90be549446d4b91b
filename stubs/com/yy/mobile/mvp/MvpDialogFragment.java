// Stand-in for the host's MVP dialog fragment: it makes the presenter named by the class's
// @DelegateBind, attaches itself as the view in onCreate and detaches in onDestroy.
package com.yy.mobile.mvp;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.yy.android.sniper.annotation.mvp.DelegateBind;

public class MvpDialogFragment<P extends MvpPresenter<V>, V extends MvpView> extends DialogFragment {
    private final P presenter;

    @SuppressWarnings("unchecked")
    public MvpDialogFragment() {
        DelegateBind bind = getClass().getAnnotation(DelegateBind.class);
        try {
            presenter = bind == null ? null : (P) bind.presenter().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the presenter of " + getClass(), e);
        }
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
