// Stand-in for the host's gift container: the logged-in user's packet of free gifts, as the server
// answered to the packet request (IGiftCore.queryFreeGift): [{"type": 340, "num": 5}, ...].
package com.yymobile.core.gift;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GiftContainer {
    private static class PacketItem {
        int type;
        int num;
    }

    private final List<GiftConfigItemBase> freeGift = new ArrayList<>();
    private boolean smallGiftsNeedRecord;

    public List<GiftConfigItemBase> getFreeGift() {
        return freeGift;
    }

    /** Whether small gifts are recorded for the stream light. */
    public void setSmallGiftsNeedRecord(boolean need) {
        smallGiftsNeedRecord = need;
    }

    /** Fills the packet from the server's answer; types without a definition are left out. */
    public void setPacket(String json) {
        freeGift.clear();
        for (PacketItem item : new Gson().fromJson(json, PacketItem[].class)) {
            GiftConfigParser.FreeGiftConfigItem gift = GiftConfigParser.getInstance().getFreeGiftConfigByType(item.type);
            if (gift != null) {
                gift.num = item.num;
                freeGift.add(gift);
            }
        }
    }
}
