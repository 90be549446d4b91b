// Stand-in for the host's necklace: the bead registry of an activity's bottom bar. Each registered factory makes its
// bead, whose view is strung onto the bar (NecklaceView) in registration order.
package com.yy.mobile.liveapi.necklace;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Necklace implements NecklaceContext {
    private static final Map<FragmentActivity, Necklace> NECKLACES = new WeakHashMap<>();

    private final FragmentActivity activity;
    private final Map<Integer, BeadFactory> factories = new LinkedHashMap<>();
    private final Map<Integer, Bead> beads = new LinkedHashMap<>();
    private final Map<Bead, View> views = new LinkedHashMap<>();
    private NecklaceView view;

    private Necklace(FragmentActivity activity) {
        this.activity = activity;
    }

    public static Necklace of(FragmentActivity activity) {
        Necklace necklace = NECKLACES.get(activity);
        if (necklace == null) {
            necklace = new Necklace(activity);
            NECKLACES.put(activity, necklace);
        }
        return necklace;
    }

    /** Registers the factory for slot {@code id} (replacing an earlier one) and strings its bead onto the bar. */
    public Necklace register(BeadFactory factory, int id) {
        removeBead(id);
        factories.put(id, factory);
        if (view != null) string(id, factory);
        return this;
    }

    /** Removes every bead and factory. */
    public void unregister() {
        for (Integer id : new ArrayList<>(beads.keySet())) removeBead(id);
        factories.clear();
    }

    /** The beads on the bar, in registration order. */
    public List<Bead> getBeads() {
        return new ArrayList<>(beads.values());
    }

    void attach(NecklaceView necklaceView) {
        for (Integer id : new ArrayList<>(beads.keySet())) removeBead(id);
        view = necklaceView;
        for (Map.Entry<Integer, BeadFactory> entry : factories.entrySet()) string(entry.getKey(), entry.getValue());
    }

    private void string(int id, BeadFactory factory) {
        Bead bead = factory.create(this, activity.getLifecycle(), new BeadsConfig(id));
        View beadView = bead.onCreateView(LayoutInflater.from(view.getContext()), view);
        view.addView(beadView);
        view.setViewLayoutParams(beadView);
        bead.onViewCreated(beadView);
        beads.put(id, bead);
        views.put(bead, beadView);
    }

    private void removeBead(int id) {
        Bead bead = beads.remove(id);
        if (bead != null) {
            View beadView = views.remove(bead);
            if (beadView.getParent() == view) view.removeView(beadView);
        }
    }
}
