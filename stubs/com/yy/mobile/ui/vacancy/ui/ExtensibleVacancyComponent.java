// Stand-in for the host's extension slots component: it inflates the layout the subclass returns
// and loads the flavour's slot entries (SpdtExtensibleConfig) into configs. The co-hosting hooks
// (changeVacancyLayoutToLianMai / ToNormal) are called by the host room when co-hosting starts or ends.
package com.yy.mobile.ui.vacancy.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.standin.SpdtRegistry;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig;
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ExtensibleVacancyComponent extends Component<MvpPresenter<MvpView>, MvpView> {
    /** The slot entries the flavour answered, once it has. */
    public List<ExtensibleConfig> configs;

    private Disposable configDisposable;

    public int getRootViewResId() {
        return 0;
    }

    public void changeVacancyLayoutToLianMai() {
    }

    public void changeVacancyLayoutToNormal() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getRootViewResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpdtExtensibleConfig config = SpdtRegistry.of(SpdtExtensibleConfig.class);
        if (config != null) {
            configDisposable = config.requestConfig().subscribe(list -> configs = list, error -> { });
        }
    }

    @Override
    public void onDestroyView() {
        if (configDisposable != null) configDisposable.dispose();
        super.onDestroyView();
    }
}
