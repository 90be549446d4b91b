// Stand-in for the host's basic-function component: the room's basic function bar, inflated from the subclass's layout.
package com.yy.mobile.ui.basefunction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;

public abstract class BasicFuncitonComponent extends Component<MvpPresenter<MvpView>, MvpView> implements IBasicFunctionBehavior {
    public abstract int getRootViewResId();

    /** Top margin of the leave icon. */
    public float getLeaveIconTopMargin() {
        return 0f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getRootViewResId(), container, false);
    }
}
