// Stand-in for the host's small cores (noble, revenue medals, official channel info, AR gift, live
// push, Hiido statistics): the viewer is no noble, has no medals, the channel is not official;
// requests to the server go to Server.requests (an AR lock status answered by the server is posted on PluginBus), statistics events are kept in `statistics`.
package com.yymobile.core;

import com.duowan.mobile.entlive.events.IArGiftClient_onQueryArGiftLockStatus_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.standin.Server;
import com.yymobile.core.channel.revenue.IChannelRevenueCore;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.gift.IArGiftCore;
import com.yymobile.core.livepush.ILivePushCore;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.NobleInfoBean;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostCores implements INNobleCore, IChannelRevenueCore, IChannelOfficialInfoCore, IArGiftCore,
        ILivePushCore, IHiidoStatisticCore, IHiidoStatisticNewCore {
    /** Statistics events sent, as "eventId/label", oldest first. */
    public final List<String> statistics = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public int getVulgarTag() {
        return 0;
    }

    @Override
    public boolean isNewNobleType() {
        return false;
    }

    @Override
    public NobleInfoBean getNobleInfoBean() {
        return null;
    }

    @Override
    public Map<String, String> getMedalInfo() {
        return new HashMap<>();
    }

    @Override
    public Object getOfficialProgramInfo(long topSid) {
        return null;
    }

    @Override
    public void queryArGiftLockStatus(long anchorUid, int type) {
        Server.sendAsSingle(IArGiftClient_onQueryArGiftLockStatus_EventArgs.class,
                new Server.Call("queryArGiftLockStatus", anchorUid, type)).subscribe(PluginBus.get()::post, e -> { });
    }

    @Override
    public void onLivePushList(long uid, int page, int pageSize) {
        Server.requests.add(new Server.Call("onLivePushList", uid, page, pageSize));
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        statistics.add(eventId + "/" + label);
    }

    @Override
    public void sendEventStatistic_Channel(long uid, String eventId, String label) {
        statistics.add(eventId + "/" + label);
    }

    /** This device has no Hiido device id. */
    @Override
    public String getHdid() {
        return "";
    }
}
