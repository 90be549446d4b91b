// Stand-in for the host's replay controls component, inflated from the subclass's layout.
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public abstract class ReplayControlFragment extends Component<MvpPresenter<MvpView>, MvpView> {
    public abstract int getRootLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getRootLayoutResId(), container, false);
    }
}
