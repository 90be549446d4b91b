// Stand-in for the host's component template (a room's "root"): it opens a trunk config into a view, hooks in the
// branch config that the ComponentsFactory maps extend it with, creates the configs' components in list order,
// drives the plug-in rooms (DLViewingRoom) registered with it, and finds components by class.
package com.duowan.mobile.basemedia.watchlive.template;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractComponentContainer {
    private final ComponentsMaker maker = new ComponentsMaker();
    private final Map<Class<?>, Fragment> components = new LinkedHashMap<>();
    private final List<DLViewingRoom> rooms = new ArrayList<>();
    private final List<TrunkContainerConfig> configs = new ArrayList<>();
    private FragmentActivity activity;
    private FrameLayout layer;
    private IViewingRoom<IChannelBaseParam> viewingRoom;

    public ComponentsMaker getMaker() {
        return maker;
    }

    public IViewingRoom<IChannelBaseParam> getViewingRoom() {
        return viewingRoom;
    }

    /** Places the template in {@code view} of {@code activity}; it follows the activity's resume and destroy. */
    public void attach(FragmentActivity activity, ViewGroup view, IViewingRoom<IChannelBaseParam> viewingRoom) {
        this.activity = activity;
        this.viewingRoom = viewingRoom;
        layer = new FrameLayout(activity);
        view.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.getLifecycle().addObserver((GenericLifecycleObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                for (DLViewingRoom room : new ArrayList<>(rooms)) room.onResume();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                close(false);
            }
        });
    }

    /** Called by each DLViewingRoom when it is made (the branch config makes the plug-in's room). */
    public void addViewingRoom(DLViewingRoom room) {
        rooms.add(room);
    }

    /**
     * Closes the open config, then opens {@code trunkConfig}: its branch config (mConfigExtendMap) is made with the
     * trunk config, both are initialised, the rooms get onCreate, the host's own components and the factories'
     * components of both configs are created in list order, and the rooms get onAllUIComponentDone (and onResume
     * when the activity is resumed).
     */
    public void open(Class<?> trunkConfig, Bundle arguments) {
        close(true);
        TrunkContainerConfig trunk = (TrunkContainerConfig) newInstance(trunkConfig);
        trunk.setViewingRoom(viewingRoom);
        configs.add(trunk);
        Class<?> branchConfig = maker.extendOf(trunkConfig);
        if (branchConfig != null) {
            try {
                configs.add((TrunkContainerConfig) branchConfig.getConstructor(TrunkContainerConfig.class).newInstance(trunk));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        activity.setRequestedOrientation(trunk.getOrientationWhenAsRoot());
        for (TrunkContainerConfig config : configs) config.onContainerInit(arguments);
        for (DLViewingRoom room : new ArrayList<>(rooms)) room.onCreate(null);

        List<Class<? extends IComponent>> list = new ArrayList<>(trunk.getHostComponents());
        for (TrunkContainerConfig config : configs) list.addAll(maker.componentsOf(config.getClass()));
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Class<? extends IComponent> cls : list) {
            Fragment fragment = (Fragment) newInstance(cls);
            if (fragment instanceof Component) ((Component<?, ?>) fragment).setRoot(this);
            components.put(cls, fragment);
            // Popup components (dialog fragments) are only shown on demand.
            if (fragment instanceof DialogFragment) continue;
            FrameLayout slot = new FrameLayout(activity);
            slot.setId(View.generateViewId());
            if (trunk.getSlidePanelComponents().contains(cls.getName())) slot.setVisibility(View.GONE);
            layer.addView(slot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            transaction.add(slot.getId(), fragment, cls.getName());
        }
        transaction.commitNow();

        for (TrunkContainerConfig config : configs) config.onInitDone();
        for (DLViewingRoom room : new ArrayList<>(rooms)) room.onAllUIComponentDone();
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            for (DLViewingRoom room : new ArrayList<>(rooms)) room.onResume();
        }
    }

    /** Destroys the rooms, uninitialises the configs and (when asked) removes the components. */
    public void close(boolean removeComponents) {
        for (int i = rooms.size() - 1; i >= 0; i--) rooms.get(i).onDestroy();
        rooms.clear();
        for (int i = configs.size() - 1; i >= 0; i--) configs.get(i).onContainerUninit();
        configs.clear();
        if (removeComponents && !components.isEmpty()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : components.values()) if (fragment.isAdded()) transaction.remove(fragment);
            transaction.commitNow();
            layer.removeAllViews();
        }
        components.clear();
    }

    /** The open config's components, in the order they were created. */
    public List<Fragment> getComponents() {
        return new ArrayList<>(components.values());
    }

    /** The open component that is a {@code cls}, or null. */
    public <T> T findComponent(Class<T> cls) {
        for (Fragment fragment : components.values()) {
            if (cls.isInstance(fragment)) return cls.cast(fragment);
        }
        return null;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            return cls.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
