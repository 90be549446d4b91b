// Stand-in for the host's expect type of the encourage-gift ("send a gift to follow") feature.
package com.yy.mobile.ui.profile.encouragegift;

import io.reactivex.Flowable;
import java.util.List;

public interface SpdtEncourageGift {
    long getViewShowTime();

    Flowable<List<GiftConfigRepository.EncourageGiftInfo>> getEncourageGiftConfig();
}
