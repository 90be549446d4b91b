/*
 * Registers fifteen service implementations under the interface or base class that callers look
 * them up by, and serves each as one shared, lazily created object. The constructor runs init,
 * which puts one Darts entry per lookup key into a map. Each entry holds a callback that fetches
 * its object through a static getter, and each getter reads a static field in its own nested
 * holder class. For the four entries built with false, init also fetches the object at once and,
 * if it is a DartsTransfer whose state flag flips from false to true, calls its onDartsCreated
 * hook. getDartsMap hands the filled map to the caller.
 */
package com.yy.android.sniper.apt.darts;

import com.teldafen.mobile.oppo.component.revenue.objectfactory.OppoObjectFactoryImpl;
import com.teldafen.mobile.oppo.core.IOppoSubscribeCore;
import com.teldafen.mobile.oppo.core.OppoChannelControllerCoreImpl;
import com.teldafen.mobile.oppo.core.OppoChatEmotionCoreImpl;
import com.teldafen.mobile.oppo.core.OppoLiveCoreImpl;
import com.teldafen.mobile.oppo.core.OppoMobileLiveCoreImpl;
import com.teldafen.mobile.oppo.core.OppoPermissionCoreImpl;
import com.teldafen.mobile.oppo.core.OppoProfileImpl;
import com.teldafen.mobile.oppo.core.OppoRegisteBroadCastCore;
import com.teldafen.mobile.oppo.core.OppoRoleModuleCoreImpl;
import com.teldafen.mobile.oppo.core.OppoUserCoreImpl;
import com.teldafen.mobile.oppo.core.subscribe.OppoSubscribeBroadcastCoreImpl;
import com.teldafen.mobile.oppo.core.subscribe.OppoSubscribeCoreImpl;
import com.teldafen.mobile.oppo.gift.OPGiftCoreImpl;
import com.teldafen.mobile.oppo.privilege.IUserPrivilegeCore;
import com.teldafen.mobile.oppo.privilege.UserPrivilegeCoreImpl;
import com.teldafen.mobile.oppo.publicchat.broadcast.OppoPublicChatBroadcastCoreImpl;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.permission.AndroidPermission;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore;
import com.yymobile.core.broadcastgroup.IRegisteBroadCastCore;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.live.LiveCore.ILiveCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.objectfactory.IObjectFactoryCore;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.role.RoleModuleCore;
import com.yymobile.core.user.IUserCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the two fields; all implementation objects live in static holder classes,
 * so every factory instance shares them.
 */
public final class oppo$$$DartsFactory$$$proxy implements DartsFactory {

    private List<Darts> mDartsList;
    /**
     * Keyed by Class rather than by interface, so abstract classes such as
     * AbsChannelControllerCore and RoleModuleCore can be keys too; it is filled once in init and
     * never changed afterwards by this class.
     */
    private Map<Class, Darts> mDartsMap;

    /**
     * Calling init here means the map is complete before any caller can reach getDartsMap, so a
     * fresh factory never hands out an empty or half-built registry.
     */
    public oppo$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        // A new map is made on each init call, so constructing a second factory gives it its own
        // map, though its entries still resolve to the same static objects.
        mDartsMap = new HashMap<Class, Darts>();
        // The anonymous InnerClass defers creation: nothing is built until getImplInstance runs,
        // and that only reads the holder field, so each call yields the same
        // UserPrivilegeCoreImpl.
        Darts mDartsForcom_yymobile_core_privilege_IUserPrivilegeCore = new Darts(false, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getUserPrivilegeCoreImplInstance();
            }
        });
        mDartsMap.put(IUserPrivilegeCore.class, mDartsForcom_yymobile_core_privilege_IUserPrivilegeCore);
        // Unlike the entries built with true, this one is resolved right away inside init, so its
        // holder class, and with it UserPrivilegeCoreImpl, is initialized while the factory is
        // constructed.
        Object mtransferObj_com_yymobile_core_privilege_IUserPrivilegeCore = mDartsForcom_yymobile_core_privilege_IUserPrivilegeCore.getDartsInstance();
        // The instanceof test already fails for null, so the explicit null check changes nothing;
        // objects that are not DartsTransfer skip the hook entirely.
        if(mtransferObj_com_yymobile_core_privilege_IUserPrivilegeCore!=null&&mtransferObj_com_yymobile_core_privilege_IUserPrivilegeCore instanceof DartsTransfer) {
            // compareAndSet(false, true) succeeds only for the first caller that finds the flag
            // false, so onDartsCreated runs at most once per object even if this factory is built
            // twice or the flag is flipped elsewhere.
            if(((DartsTransfer)mtransferObj_com_yymobile_core_privilege_IUserPrivilegeCore).state.compareAndSet(false,true)) {
                ((DartsTransfer)mtransferObj_com_yymobile_core_privilege_IUserPrivilegeCore).onDartsCreated();
            }
        }
        // Built with true and not fetched in init, so OppoObjectFactoryImpl is only created when
        // something first asks its Darts for the object.
        Darts mDartsForcom_yymobile_core_objectfactory_IObjectFactoryCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoObjectFactoryImplInstance();
            }
        });
        mDartsMap.put(IObjectFactoryCore.class, mDartsForcom_yymobile_core_objectfactory_IObjectFactoryCore);
        // Second of the four eagerly fetched entries; the same fetch-then-flag sequence follows so
        // its onDartsCreated hook fires during construction.
        Darts mDartsForcom_yy_mobile_ui_publicchat_core_IPublicChatBroadcastCore = new Darts(false, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoPublicChatBroadcastCoreImplInstance();
            }
        });
        mDartsMap.put(IPublicChatBroadcastCore.class, mDartsForcom_yy_mobile_ui_publicchat_core_IPublicChatBroadcastCore);
        Object mtransferObj_com_yy_mobile_ui_publicchat_core_IPublicChatBroadcastCore = mDartsForcom_yy_mobile_ui_publicchat_core_IPublicChatBroadcastCore.getDartsInstance();
        if(mtransferObj_com_yy_mobile_ui_publicchat_core_IPublicChatBroadcastCore!=null&&mtransferObj_com_yy_mobile_ui_publicchat_core_IPublicChatBroadcastCore instanceof DartsTransfer) {
            if(((DartsTransfer)mtransferObj_com_yy_mobile_ui_publicchat_core_IPublicChatBroadcastCore).state.compareAndSet(false,true)) {
                ((DartsTransfer)mtransferObj_com_yy_mobile_ui_publicchat_core_IPublicChatBroadcastCore).onDartsCreated();
            }
        }
        // Third eagerly fetched entry, handled exactly like the privilege entry above.
        Darts mDartsForcom_yy_mobile_ui_subscribebroadcast_ISubscribeBroadcastCore = new Darts(false, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoSubscribeBroadcastCoreImplInstance();
            }
        });
        mDartsMap.put(ISubscribeBroadcastCore.class, mDartsForcom_yy_mobile_ui_subscribebroadcast_ISubscribeBroadcastCore);
        Object mtransferObj_com_yy_mobile_ui_subscribebroadcast_ISubscribeBroadcastCore = mDartsForcom_yy_mobile_ui_subscribebroadcast_ISubscribeBroadcastCore.getDartsInstance();
        if(mtransferObj_com_yy_mobile_ui_subscribebroadcast_ISubscribeBroadcastCore!=null&&mtransferObj_com_yy_mobile_ui_subscribebroadcast_ISubscribeBroadcastCore instanceof DartsTransfer) {
            if(((DartsTransfer)mtransferObj_com_yy_mobile_ui_subscribebroadcast_ISubscribeBroadcastCore).state.compareAndSet(false,true)) {
                ((DartsTransfer)mtransferObj_com_yy_mobile_ui_subscribebroadcast_ISubscribeBroadcastCore).onDartsCreated();
            }
        }
        // The key IOppoSubscribeCore sits in the same package as its implementation, unlike most
        // keys here, but it is registered the same lazy way.
        Darts mDartsForcom_yymobile_core_IOppoSubscribeCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoSubscribeCoreImplInstance();
            }
        });
        mDartsMap.put(IOppoSubscribeCore.class, mDartsForcom_yymobile_core_IOppoSubscribeCore);
        // Requests for AndroidPermission are answered with OppoPermissionCoreImpl; the key type
        // and the implementation come from different packages, so replacing either side means
        // keeping the returned object assignable to AndroidPermission.
        Darts mDartsForcom_yymobile_library_sdkwrapper_Techsdkwrapper_premission_AndroidPermission = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoPermissionCoreImplInstance();
            }
        });
        mDartsMap.put(AndroidPermission.class, mDartsForcom_yymobile_library_sdkwrapper_Techsdkwrapper_premission_AndroidPermission);
        // The key is an abstract class, so the object returned through this entry must extend
        // AbsChannelControllerCore.
        Darts mDartsForcom_yy_mobile_channel_core_AbsChannelControllerCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoChannelControllerCoreImplInstance();
            }
        });
        mDartsMap.put(AbsChannelControllerCore.class, mDartsForcom_yy_mobile_channel_core_AbsChannelControllerCore);
        Darts mDartsForcom_yymobile_core_mobilelive_IMobileLiveCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoMobileLiveCoreImplInstance();
            }
        });
        mDartsMap.put(IMobileLiveCore.class, mDartsForcom_yymobile_core_mobilelive_IMobileLiveCore);
        // Lazy entry; OppoUserCoreImpl is created on first lookup through the holder, not here.
        Darts mDartsForcom_yymobile_core_user_IUserCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoUserCoreImplInstance();
            }
        });
        mDartsMap.put(IUserCore.class, mDartsForcom_yymobile_core_user_IUserCore);
        Darts mDartsForcom_yy_mobile_liveapi_chatemotion_uicore_IChatEmotionCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoChatEmotionCoreImplInstance();
            }
        });
        mDartsMap.put(IChatEmotionCore.class, mDartsForcom_yy_mobile_liveapi_chatemotion_uicore_IChatEmotionCore);
        // Last of the four eagerly fetched entries; OppoRegisteBroadCastCore is created during
        // construction and gets its onDartsCreated hook if it is a DartsTransfer.
        Darts mDartsForcom_yymobile_core_broadcastgroup_IRegisteBroadCastCore = new Darts(false, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoRegisteBroadCastCoreInstance();
            }
        });
        mDartsMap.put(IRegisteBroadCastCore.class, mDartsForcom_yymobile_core_broadcastgroup_IRegisteBroadCastCore);
        Object mtransferObj_com_yymobile_core_broadcastgroup_IRegisteBroadCastCore = mDartsForcom_yymobile_core_broadcastgroup_IRegisteBroadCastCore.getDartsInstance();
        if(mtransferObj_com_yymobile_core_broadcastgroup_IRegisteBroadCastCore!=null&&mtransferObj_com_yymobile_core_broadcastgroup_IRegisteBroadCastCore instanceof DartsTransfer) {
            if(((DartsTransfer)mtransferObj_com_yymobile_core_broadcastgroup_IRegisteBroadCastCore).state.compareAndSet(false,true)) {
                ((DartsTransfer)mtransferObj_com_yymobile_core_broadcastgroup_IRegisteBroadCastCore).onDartsCreated();
            }
        }
        // The key is the nested type ILiveCore inside LiveCore, so lookups must use that nested
        // class object, not LiveCore itself.
        Darts mDartsForcom_yymobile_core_live_LiveCore_ILiveCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoLiveCoreImplInstance();
            }
        });
        mDartsMap.put(ILiveCore.class, mDartsForcom_yymobile_core_live_LiveCore_ILiveCore);
        Darts mDartsForcom_yymobile_core_profile_IProfileCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoProfileImplInstance();
            }
        });
        mDartsMap.put(IProfileCore.class, mDartsForcom_yymobile_core_profile_IProfileCore);
        // Keyed by an abstract class, so OppoRoleModuleCoreImpl must extend RoleModuleCore for the
        // lookup to be usable.
        Darts mDartsForcom_yymobile_core_role_RoleModuleCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOppoRoleModuleCoreImplInstance();
            }
        });
        mDartsMap.put(RoleModuleCore.class, mDartsForcom_yymobile_core_role_RoleModuleCore);
        // No two puts in init share a key, so every one of the fifteen entries survives; adding a
        // line with an existing key would silently replace the earlier entry.
        Darts mDartsForcom_yymobile_core_gift_IGiftCore = new Darts(true, new Darts.InnerClass() {
            public Object getImplInstance() {
                return getOPGiftCoreImplInstance();
            }
        });
        mDartsMap.put(IGiftCore.class, mDartsForcom_yymobile_core_gift_IGiftCore);
    }

    /**
     * Returns a new, empty HashMap on every call and shares nothing with the instance map, so no
     * entry registered by init is visible through it.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> mDartsMap = new HashMap<Class, Darts>();
        return mDartsMap;
    }

    /**
     * Returns the field itself rather than a copy, so any put or remove by a caller changes this
     * factory's registry for every later lookup.
     */
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    /**
     * The returned text matches the simple class name; renaming the class without changing this
     * literal makes the two differ.
     */
    public String getDartsFactoryName() {
        return "oppo$$$DartsFactory$$$proxy";
    }

    /**
     * Public and static, so code can reach the shared UserPrivilegeCoreImpl without a factory; it
     * is the very object the Darts entry returns, not a separate copy.
     */
    public static UserPrivilegeCoreImpl getUserPrivilegeCoreImplInstance() {
        return UserPrivilegeCoreImplDartsInnerInstance.instance;
    }

    /**
     * First use of this getter triggers the holder's class initialization, which is when
     * OppoObjectFactoryImpl is actually constructed.
     */
    public static OppoObjectFactoryImpl getOppoObjectFactoryImplInstance() {
        return OppoObjectFactoryImplDartsInnerInstance.instance;
    }

    public static OppoPublicChatBroadcastCoreImpl getOppoPublicChatBroadcastCoreImplInstance() {
        return OppoPublicChatBroadcastCoreImplDartsInnerInstance.instance;
    }

    public static OppoSubscribeBroadcastCoreImpl getOppoSubscribeBroadcastCoreImplInstance() {
        return OppoSubscribeBroadcastCoreImplDartsInnerInstance.instance;
    }

    public static OppoSubscribeCoreImpl getOppoSubscribeCoreImplInstance() {
        return OppoSubscribeCoreImplDartsInnerInstance.instance;
    }

    public static OppoPermissionCoreImpl getOppoPermissionCoreImplInstance() {
        return OppoPermissionCoreImplDartsInnerInstance.instance;
    }

    /**
     * Returns the concrete type, while the map entry is keyed by AbsChannelControllerCore; both
     * paths lead to the one object.
     */
    public static OppoChannelControllerCoreImpl getOppoChannelControllerCoreImplInstance() {
        return OppoChannelControllerCoreImplDartsInnerInstance.instance;
    }

    public static OppoMobileLiveCoreImpl getOppoMobileLiveCoreImplInstance() {
        return OppoMobileLiveCoreImplDartsInnerInstance.instance;
    }

    public static OppoUserCoreImpl getOppoUserCoreImplInstance() {
        return OppoUserCoreImplDartsInnerInstance.instance;
    }

    public static OppoChatEmotionCoreImpl getOppoChatEmotionCoreImplInstance() {
        return OppoChatEmotionCoreImplDartsInnerInstance.instance;
    }

    /**
     * Named without the Impl suffix used by most getters, matching the OppoRegisteBroadCastCore
     * class it returns.
     */
    public static OppoRegisteBroadCastCore getOppoRegisteBroadCastCoreInstance() {
        return OppoRegisteBroadCastCoreDartsInnerInstance.instance;
    }

    public static OppoLiveCoreImpl getOppoLiveCoreImplInstance() {
        return OppoLiveCoreImplDartsInnerInstance.instance;
    }

    public static OppoProfileImpl getOppoProfileImplInstance() {
        return OppoProfileImplDartsInnerInstance.instance;
    }

    public static OppoRoleModuleCoreImpl getOppoRoleModuleCoreImplInstance() {
        return OppoRoleModuleCoreImplDartsInnerInstance.instance;
    }

    /**
     * Last getter; like the others it never returns a new object after the first call.
     */
    public static OPGiftCoreImpl getOPGiftCoreImplInstance() {
        return OPGiftCoreImplDartsInnerInstance.instance;
    }

    /**
     * Holder idiom: the JVM initializes this nested class only on first access to instance and
     * does so under its class-initialization lock, so the object is built once and lazily without
     * explicit locking.
     */
    private static class UserPrivilegeCoreImplDartsInnerInstance {
        /**
         * If the constructor throws, class initialization fails and later accesses get
         * NoClassDefFoundError instead of retrying, so a failing implementation stays unusable for
         * the process.
         */
        private static final UserPrivilegeCoreImpl instance = new UserPrivilegeCoreImpl();
    }

    private static class OppoObjectFactoryImplDartsInnerInstance {
        private static final OppoObjectFactoryImpl instance = new OppoObjectFactoryImpl();
    }

    private static class OppoPublicChatBroadcastCoreImplDartsInnerInstance {
        private static final OppoPublicChatBroadcastCoreImpl instance = new OppoPublicChatBroadcastCoreImpl();
    }

    private static class OppoSubscribeBroadcastCoreImplDartsInnerInstance {
        private static final OppoSubscribeBroadcastCoreImpl instance = new OppoSubscribeBroadcastCoreImpl();
    }

    private static class OppoSubscribeCoreImplDartsInnerInstance {
        private static final OppoSubscribeCoreImpl instance = new OppoSubscribeCoreImpl();
    }

    private static class OppoPermissionCoreImplDartsInnerInstance {
        private static final OppoPermissionCoreImpl instance = new OppoPermissionCoreImpl();
    }

    private static class OppoChannelControllerCoreImplDartsInnerInstance {
        private static final OppoChannelControllerCoreImpl instance = new OppoChannelControllerCoreImpl();
    }

    private static class OppoMobileLiveCoreImplDartsInnerInstance {
        private static final OppoMobileLiveCoreImpl instance = new OppoMobileLiveCoreImpl();
    }

    private static class OppoUserCoreImplDartsInnerInstance {
        private static final OppoUserCoreImpl instance = new OppoUserCoreImpl();
    }

    private static class OppoChatEmotionCoreImplDartsInnerInstance {
        private static final OppoChatEmotionCoreImpl instance = new OppoChatEmotionCoreImpl();
    }

    private static class OppoRegisteBroadCastCoreDartsInnerInstance {
        /**
         * Reached during init through the eager fetch of the broadcast-registration entry, so this
         * object exists as soon as any factory is constructed.
         */
        private static final OppoRegisteBroadCastCore instance = new OppoRegisteBroadCastCore();
    }

    private static class OppoLiveCoreImplDartsInnerInstance {
        private static final OppoLiveCoreImpl instance = new OppoLiveCoreImpl();
    }

    private static class OppoProfileImplDartsInnerInstance {
        private static final OppoProfileImpl instance = new OppoProfileImpl();
    }

    private static class OppoRoleModuleCoreImplDartsInnerInstance {
        private static final OppoRoleModuleCoreImpl instance = new OppoRoleModuleCoreImpl();
    }

    /**
     * Reached only when the IGiftCore entry or getOPGiftCoreImplInstance is first used, since that
     * entry is not fetched in init.
     */
    private static class OPGiftCoreImplDartsInnerInstance {
        private static final OPGiftCoreImpl instance = new OPGiftCoreImpl();
    }
}
