// Stand-in for the host's gift config: the gift definitions the server answered to the gift config
// request (IGiftCore.queryGiftConfig), read from this JSON:
// {"paid": {"1": [PaidGiftConfigItem...]}, "prePaid": [...], "free": [...], "arTypes": [type...],
//  "beans": [{"id":..,"business":..}], "amounts": {"<giftId>": [{"amount":..,"description":..}]}}
package com.yymobile.core.gift;

import com.google.gson.Gson;
import com.yymobile.core.gift.config.bean.AmountInfo;
import com.yymobile.core.gift.config.bean.GiftConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftConfigParser {
    public static class PaidGiftConfigItem extends GiftConfigItemBase {
        public int price;
        public boolean isBig;
        public int grade;
    }

    public static class FreeGiftConfigItem extends GiftConfigItemBase {
        public enum Business {
            first_charge, first_send
        }

        /** In the user's packet: how many the user owns. */
        public int num;
        public int grade;
        public Integer price = 0;
        public Business business;
    }

    public static class PrePaidGiftConfigItem extends FreeGiftConfigItem {
    }

    public static class FolwerFreeGiftConfigItem extends FreeGiftConfigItem {
    }

    private static class Config {
        Map<String, List<PaidGiftConfigItem>> paid = new HashMap<>();
        List<PrePaidGiftConfigItem> prePaid = new ArrayList<>();
        List<FreeGiftConfigItem> free = new ArrayList<>();
        List<Integer> arTypes = new ArrayList<>();
        List<GiftConfigBean> beans = new ArrayList<>();
        Map<Integer, List<AmountInfo>> amounts = new HashMap<>();
    }

    private static final GiftConfigParser INSTANCE = new GiftConfigParser();

    private volatile Config config = new Config();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    /** Replaces the config with the server's answer. */
    public void parse(String json) {
        config = new Gson().fromJson(json, Config.class);
    }

    public List<PaidGiftConfigItem> getPaidPropsList(String key) {
        List<PaidGiftConfigItem> list = config.paid.get(key);
        return list != null ? list : Collections.<PaidGiftConfigItem>emptyList();
    }

    public GiftConfigItemBase getGiftConfigItemByType(int type) {
        for (List<PaidGiftConfigItem> list : config.paid.values()) {
            for (PaidGiftConfigItem item : list) {
                if (item.type == type) return item;
            }
        }
        return getFreeGiftConfigByType(type);
    }

    public FreeGiftConfigItem getFreeGiftConfigByType(int type) {
        for (FreeGiftConfigItem item : config.prePaid) {
            if (item.type == type) return item;
        }
        for (FreeGiftConfigItem item : config.free) {
            if (item.type == type) return item;
        }
        return null;
    }

    public boolean isArGift(Integer type) {
        return type != null && config.arTypes.contains(type);
    }

    public GiftConfigBean getGiftConfigBeanById(int id) {
        for (GiftConfigBean bean : config.beans) {
            if (bean.id == id) return bean;
        }
        return null;
    }

    /** The amount choices configured for the gift, or null when it has none. */
    public List<AmountInfo> getGiftAmountList(int giftId) {
        return config.amounts.get(giftId);
    }
}
