// Stand-in for the host's slip channel: the list of neighbour rooms for swiping. On creation it asks
// the server stand-in for the list at the flavour's address (a JSON array of SlipChannelInfo; no
// request without a flavour) and calls the data-set callback when rooms are added.
package com.yymobile.core.slipchannel;

import com.google.gson.Gson;
import com.yy.mobile.standin.Server;
import com.yy.mobile.standin.SpdtRegistry;
import com.yymobile.core.channel.slipchannel.SlipChannelInfo;
import com.yymobile.core.channel.slipchannel.SlipParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

public class SlipChannel {
    /** Called when the room list changes. */
    public interface DataSetNotifyCallback {
        void onDataSetChanged();
    }

    protected String mRequestUrl;
    protected SlipParam mParam;
    protected ShareStack<SlipChannelInfo> mInfoShareStack;
    /** Uids already in the list. */
    protected final Set<Long> checkDuplicatedSet = new HashSet<>();
    private DataSetNotifyCallback dataSetNotifyCallback;

    public SlipChannel(SlipChannelInfo info, SlipParam param) {
        mParam = param;
        mInfoShareStack = new ShareStack<>(info);
        checkDuplicatedSet.add(info.uid);
        SpdtSlipChannel flavour = SpdtRegistry.of(SpdtSlipChannel.class);
        if (flavour != null) {
            mRequestUrl = flavour.getSlipChannelUrl();
            requestData(mRequestUrl, mParam).subscribe(this::setupBaseData, error -> { });
        }
    }

    public ShareStack<SlipChannelInfo> getInfoShareStack() {
        return mInfoShareStack;
    }

    public void setDataSetNotifyCallback(DataSetNotifyCallback callback) {
        dataSetNotifyCallback = callback;
    }

    /** Asks the server for rooms to swipe to. */
    public Observable<List<SlipChannelInfo>> requestData(String url, SlipParam param) {
        return Server.http(url, Collections.<String, String>emptyMap())
                .<List<SlipChannelInfo>>map(body -> new ArrayList<>(Arrays.asList(new Gson().fromJson(body, SlipChannelInfo[].class))))
                .toObservable();
    }

    /** Moves to the next (or previous) room of the list: emits it, or nothing when there is none. */
    public Observable<SlipChannelInfo> moveToNextOrPrev(boolean isNext) {
        SlipChannelInfo info = isNext ? mInfoShareStack.moveToNext() : mInfoShareStack.moveToPrev();
        return info == null ? Observable.<SlipChannelInfo>empty() : Observable.just(info);
    }

    /** Drops the rooms whose uid is already in the list. */
    public void filterDuplicated(List<SlipChannelInfo> list) {
        synchronized (checkDuplicatedSet) {
            Iterator<SlipChannelInfo> it = list.iterator();
            while (it.hasNext()) {
                if (!checkDuplicatedSet.add(it.next().uid)) {
                    it.remove();
                }
            }
        }
    }

    /** Appends the new rooms of list and tells the callback. */
    public void setupBaseData(List<SlipChannelInfo> list) {
        filterDuplicated(list);
        mInfoShareStack.addLastAll(list);
        if (dataSetNotifyCallback != null) {
            dataSetNotifyCallback.onDataSetChanged();
        }
    }
}
