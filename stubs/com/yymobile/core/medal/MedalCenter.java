// Stand-in for the host's medal center: the viewer has no medals, so nothing is added to requests,
// and the stand-in chat draws no medal icons.
package com.yymobile.core.medal;

import com.yymobile.core.channel.ChannelMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MedalCenter {
    private static final MedalCenter INSTANCE = new MedalCenter();

    private final Map<Long, PenetrateInfoEntry> trueLoveCache = new ConcurrentHashMap<>();

    public static MedalCenter getInstance() {
        return INSTANCE;
    }

    /** The viewer's own medal info to send along ("" for none). */
    public String penetrateInfoV3() {
        return "";
    }

    public PenetrateInfoEntry parserPenetraInfoV3(String info) {
        PenetrateInfoEntry entry = new PenetrateInfoEntry();
        entry.info = info;
        return entry;
    }

    public void penetrateInfoIncludeActMedal(Map<String, String> detailInfo) {
    }

    public void penetrateBaseInfo(Map<String, String> detailInfo) {
    }

    public void addActMedal(Map<String, String> detailInfo) {
    }

    public void createMedalEntry(ChannelMessage message, PenetrateInfoEntry entry) {
    }

    public void setTrueLoveMapCache(long uid, PenetrateInfoEntry entry) {
        if (entry != null) {
            trueLoveCache.put(uid, entry);
        }
    }
}
