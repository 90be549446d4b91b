// Stand-in for the host's profile syncer: between init and unInit, each sync (the first one at init)
// runs pull -> transform -> push; a failed step is logged and the sync ends there.
package com.yy.mobile.base.profile;

import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;

public abstract class ProfileSyner<T, R> {
    private boolean inited;
    private Disposable running;

    public abstract ProfilePuller<T> getPuller();

    public abstract ProfilePusher<R> getPusher();

    public abstract ProfileTransformer<T, R> getTransformer();

    public void init() {
        inited = true;
        sync();
    }

    public void sync() {
        if (!inited) {
            return;
        }
        cancel();
        running = getPuller().pullUserInfo()
                .map(info -> getTransformer().transform(info))
                .subscribe(info -> getPusher().push(info), e -> MLog.error("ProfileSyner", e));
    }

    public void unInit() {
        inited = false;
        cancel();
    }

    private void cancel() {
        if (running != null) {
            running.dispose();
            running = null;
        }
    }
}
