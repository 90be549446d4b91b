// Stand-in for the host's core registry: a key is looked up first in the Darts factories handed to it
// (the plug-ins' cores), then among the host's own cores.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.ui.basicfunction.uicore.BasicFunctionCoreImpl;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.dialog.IUnionDialogCore;
import com.yy.mobile.ui.dialog.UnionDialogCoreImpl;
import com.yy.mobile.ui.gift.core.GiftUICoreImpl;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCoreImpl;
import com.yymobile.core.basechannel.ChannelLinkCoreImpl;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.revenue.IChannelRevenueCore;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.ent.EntCoreImpl;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.gift.IArGiftCore;
import com.yymobile.core.livepush.ILivePushCore;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserCoreImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CoreFactory {
    private static final List<DartsFactory> factories = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, Object> hostCores = new ConcurrentHashMap<>();

    static {
        hostCores.put(IChannelLinkCore.class, new ChannelLinkCoreImpl());
        hostCores.put(IEntCore.class, new EntCoreImpl());
        hostCores.put(IUserCore.class, new UserCoreImpl());
        HostCores small = new HostCores();
        hostCores.put(INNobleCore.class, small);
        hostCores.put(IChannelRevenueCore.class, small);
        hostCores.put(IChannelOfficialInfoCore.class, small);
        hostCores.put(IArGiftCore.class, small);
        hostCores.put(ILivePushCore.class, small);
        hostCores.put(IHiidoStatisticCore.class, small);
        hostCores.put(IHiidoStatisticNewCore.class, small);
        hostCores.put(IBasicFunctionCore.class, new BasicFunctionCoreImpl());
        hostCores.put(IPrivateChatCore.class, new PrivateChatCoreImpl());
        hostCores.put(IGiftUICore.class, new GiftUICoreImpl());
        hostCores.put(IUnionDialogCore.class, new UnionDialogCoreImpl());
    }

    /** Hands over a plug-in's Darts factory; its eager cores were built when it was constructed. */
    public static void addDartsFactory(DartsFactory factory) {
        factories.add(factory);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> key) {
        for (DartsFactory factory : factories) {
            Darts darts = factory.getDartsMap().get(key);
            if (darts != null) {
                return (T) darts.getDartsInstance();
            }
        }
        return (T) hostCores.get(key);
    }
}
