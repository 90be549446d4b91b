// Stand-in for the host's multi-login checker: between start and stop, each OnLineInfo the host learns
// for the logged-in account (posted on RxBus) is handed to multiLoginAction on the main thread.
package com.yy.mobile.bizmodel.login.multi;

import com.teldafen.mobile.magnet.core.repo.OnLineInfo;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AudienceMultiLoginChecker {
    private Disposable watching;

    public void start() {
        stop();
        watching = RxBus.getDefault().register(OnLineInfo.class)
                .filter(info -> LoginUtil.isLogined())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::multiLoginAction, RxUtils.errorConsumer("AudienceMultiLoginChecker"));
    }

    public void stop() {
        RxUtils.dispose(watching);
        watching = null;
    }

    /** The account's online endpoints; more than one means it is also in use elsewhere. */
    public void multiLoginAction(OnLineInfo info) {
    }
}
