// Stand-in for the host's gift core: gift config, the user's packet, sending gifts and gift chat lines.
package com.yymobile.core.gift;

import com.yymobile.core.medal.PenetrateInfoEntry;

import java.util.Map;

import io.reactivex.Flowable;

public interface IGiftCore {
    void queryGiftConfig();

    void queryFreeGift();

    GiftContainer getGiftContainer();

    void sendGift(int type, long toUid, int amount, int group);

    void sendGift(int type, long toUid, int amount, int group, Map<String, String> extend);

    void sendFreeGift(int type, long uid, int amount, Map<String, String> detailInfo);

    Flowable<Boolean> sendGiftWithResult(int type, long toUid, int amount, int group);

    void setExtendCacheForCombo(Map<String, String> extend);

    void sendFreeGiftText(String medalUrl, String fromName, long fromId, int giftType, int num, PenetrateInfoEntry entry);

    void sendPaidGiftText(String medalUrl, String fromName, long fromId, String specifyText, int giftType, int num,
                          String toName, long toId, Map<String, String> additional, PenetrateInfoEntry penetrateInfoEntry);

    void sendComboGiftText(String fromName, long fromId, int giftType, int num, int comboNum, PenetrateInfoEntry entry);
}
