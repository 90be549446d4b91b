// Stand-in for the host's ShenYou (PK "special oil") bead of the bottom bar: its progress icon, the
// current gift type and the PK loser gift info (set when the PK server broadcasts it; none until then).
// A tap on the icon sends the PK scene gift.
package com.yy.mobile.ui.profile.bead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.standin.Server;
import com.yy.mobile.ui.profile.ui.ShenYouContext;

public class ShenYouBead extends Bead {
    /** The PK loser's gift (the PK server's broadcast): its type and how many are needed to clear it. */
    public static class PkLoserGiftInfo {
        public int giftType;
        public int cfLENNUM;
    }

    protected ShenYouContext shenYouContext;
    protected View progressView;
    protected PkLoserGiftInfo mPkLoserGiftInfo;
    protected int mCurrentGiftType;

    public ShenYouBead(ShenYouContext shenYouContext, NecklaceContext necklace) {
        super(necklace);
        this.shenYouContext = shenYouContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return BeadViews.root(inflater, parent, 0);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        progressView = BeadViews.icon(view, 0);
        progressView.setOnClickListener(v -> sendPkSenceGift());
        Server.registerBroadcast(PkLoserGiftInfo.class).subscribe(info -> {
            mPkLoserGiftInfo = info;
            mCurrentGiftType = info.giftType;
        });
    }

    /** Sends the PK scene gift; the flavour's bead sends its own. */
    public void sendPkSenceGift() {
    }
}
