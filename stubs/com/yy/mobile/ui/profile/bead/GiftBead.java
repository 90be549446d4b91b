// Stand-in for the host's gift bead of the bottom bar: the gift icon (giftIconResId) opens the gift
// panel through showGift; a hidden support button sits beside it and shows (supportIconState) when
// the server broadcasts that the anchor takes support gifts.
package com.yy.mobile.ui.profile.bead;

import android.arch.lifecycle.Lifecycle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.standin.Server;
import com.yy.mobile.ui.profile.ui.GiftContext;

public class GiftBead extends Bead {
    /** The server's broadcast that the room's anchor takes support gifts. */
    public static class SupportOn {
    }

    protected GiftContext giftContext;
    protected View icon;
    protected TextView supportIcon;

    public GiftBead(GiftContext giftContext, Lifecycle lifecycle, NecklaceContext necklace) {
        super(necklace);
        this.giftContext = giftContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return BeadViews.root(inflater, parent, 0);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        icon = BeadViews.icon(view, giftIconResId());
        icon.setOnClickListener(v -> showGift(false));
        if (view instanceof ViewGroup) {
            supportIcon = new TextView(view.getContext());
            supportIcon.setVisibility(View.GONE);
            ((ViewGroup) view).addView(supportIcon);
            Server.registerBroadcast(SupportOn.class).subscribe(on -> supportIconState());
        }
    }

    /** Shows the support button; the flavour's bead shows and styles its own. */
    public void supportIconState() {
        supportIcon.setVisibility(View.VISIBLE);
    }

    public int giftIconResId() {
        return 0;
    }

    /** Opens the gift panel; the flavour bead shows its own. */
    public void showGift(boolean loadBagFirst) {
    }
}
