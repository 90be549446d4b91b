/*
 * Registers the class wiring for one live-room template. It records which wrapper class stands in
 * for each component class, and which component classes each config class brings up. It also
 * records which config a container uses and which plugin config extends a given config. All of it
 * goes into four maps inherited from ComponentsFactory, filled by the single method initClzMap.
 * Reading those maps is left to the base class. Three configs are covered here: a replay config,
 * an over config and a standard base config.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoOverBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.teldafen.mobile.oppo.barrage.basic.BaseBarrageComponent;
import com.teldafen.mobile.oppo.component.OPBasicFunctionComponent;
import com.teldafen.mobile.oppo.component.OPTouchComponent;
import com.teldafen.mobile.oppo.component.OppoBottomExpandFunctionsComponent;
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent;
import com.teldafen.mobile.oppo.component.OppoProgramInfoComponent;
import com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent;
import com.teldafen.mobile.oppo.liveover.OPLiveOverComponent;
import com.teldafen.mobile.oppo.onlineaudience.OppoOnlineAudienceComponent;
import com.teldafen.mobile.oppo.privatechat.OppoPrivateChatComponent;
import com.teldafen.mobile.oppo.privilege.UserPrivilegeComponent;
import com.teldafen.mobile.oppo.publicchat.OppoChatEmotionComponent;
import com.teldafen.mobile.oppo.replay.OPReplayControlFragment;
import com.teldafen.mobile.oppo.template.audience.OppoAudienceEndPluginConfig;
import com.teldafen.mobile.oppo.template.audience.OppoAudiencePluginConfig;
import com.teldafen.mobile.oppo.template.replay.OPReplayContainer;
import com.teldafen.mobile.oppo.template.replay.OPReplayContainerConfig;
import com.teldafen.mobile.oppo.vavany.OppoExtensibleVacancyComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;

public final class ComponentsFactoryIpml_oppo extends ComponentsFactory {

    /**
     * Only writes into the inherited maps and returns nothing. Each key below is put exactly once,
     * so no entry here overwrites another.
     */
    @Override
    public final void initClzMap() {
        // Fourteen pairs of component class and wrapper class. Every component class named in the
        // three config lists below also has an entry here, so keep that pairing when adding a
        // component to a list.
        mComponentWrappers.put(UserPrivilegeComponent.class, UserPrivilegeComponentWrapper.class);
        mComponentWrappers.put(OPTouchComponent.class, OPTouchComponentWrapper.class);
        mComponentWrappers.put(OppoLiveComponent.class, OppoLiveComponentWrapper.class);
        mComponentWrappers.put(OppoOnlineAudienceComponent.class, OppoOnlineAudienceComponentWrapper.class);
        mComponentWrappers.put(OPLiveOverComponent.class, OPLiveOverComponentWrapper.class);
        mComponentWrappers.put(OPBasicFunctionComponent.class, OPBasicFunctionComponentWrapper.class);
        mComponentWrappers.put(OppoChatEmotionComponent.class, OppoChatEmotionComponentWrapper.class);
        mComponentWrappers.put(OppoBottomExpandFunctionsComponent.class, OppoBottomExpandFunctionsComponentWrapper.class);
        mComponentWrappers.put(OppoInteractiveExpandComponent.class, OppoInteractiveExpandComponentWrapper.class);
        mComponentWrappers.put(OppoProgramInfoComponent.class, OppoProgramInfoComponentWrapper.class);
        mComponentWrappers.put(OPReplayControlFragment.class, OPReplayControlFragmentWrapper.class);
        mComponentWrappers.put(BaseBarrageComponent.class, BaseBarrageComponentWrapper.class);
        mComponentWrappers.put(OppoPrivateChatComponent.class, OppoPrivateChatComponentWrapper.class);
        mComponentWrappers.put(OppoExtensibleVacancyComponent.class, OppoExtensibleVacancyComponentWrapper.class);

        // The replay config brings up a single component, the replay control fragment. Because the
        // list holds Class<? extends IComponent>, that fragment class must implement IComponent
        // for this to compile.
        ArrayList<Class<? extends IComponent>> listReplay = new ArrayList<>();
        listReplay.add(OPReplayControlFragment.class);
        mConfigToComponentMap.put(OPReplayContainerConfig.class, listReplay);

        // The over config likewise lists just one component, which also has its own wrapper entry
        // above.
        ArrayList<Class<? extends IComponent>> listOver = new ArrayList<>();

        listOver.add(OPLiveOverComponent.class);
        mConfigToComponentMap.put(OppoOverBaseConfig.class, listOver);

        // The standard base config gathers twelve component classes into one list, and ArrayList
        // keeps them in the order they are added.
        ArrayList<Class<? extends IComponent>> listStandard = new ArrayList<>();
        listStandard.add(OppoBottomExpandFunctionsComponent.class);
        listStandard.add(OppoOnlineAudienceComponent.class);
        listStandard.add(OppoChatEmotionComponent.class);
        listStandard.add(OppoLiveComponent.class);
        listStandard.add(UserPrivilegeComponent.class);
        listStandard.add(BaseBarrageComponent.class);
        listStandard.add(OppoInteractiveExpandComponent.class);
        listStandard.add(OppoProgramInfoComponent.class);

        listStandard.add(OppoPrivateChatComponent.class);

        /**手势控制*/
        listStandard.add(OPTouchComponent.class);
        listStandard.add(OppoExtensibleVacancyComponent.class);
        listStandard.add(OPBasicFunctionComponent.class);
        mConfigToComponentMap.put(OppoBaseConfig.class, listStandard);

        // Only the replay container is given a config in this method; the base and over configs
        // get no container entry here.
        mContainerToConfigMap.put(OPReplayContainer.class, OPReplayContainerConfig.class);

        // The base config is linked to the audience plugin config, and the over config to the
        // audience end plugin config; the replay config gets no such link.
        mConfigExtendMap.put(OppoBaseConfig.class, OppoAudiencePluginConfig.class);

        mConfigExtendMap.put(OppoOverBaseConfig.class, OppoAudienceEndPluginConfig.class);
    }
}
