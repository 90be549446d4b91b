// Stand-in for the host's template component: a support Fragment the component template creates into the room.
// It makes the presenter named by the subclass's @DelegateBind and attaches the view to it, and gives the subclass
// the template it lives in (getRoot).
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

public abstract class Component<P extends MvpPresenter<V>, V extends MvpView> extends Fragment implements IComponent {
    private P presenter;
    private AbstractComponentContainer root;

    public P getPresenter() {
        return presenter;
    }

    public AbstractComponentContainer getRoot() {
        return root;
    }

    public void setRoot(AbstractComponentContainer root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DelegateBind bind = getClass().getAnnotation(DelegateBind.class);
        if (bind != null) {
            try {
                presenter = (P) bind.presenter().getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }

    /** Asked when the room is left with back; true when the component consumed it. */
    public boolean onBackPressed() {
        return false;
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        return view;
    }
}
