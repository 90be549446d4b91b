/*
 * Supplies the views shown while the user drags vertically toward the previous or next live room,
 * backed by blurred cover images that Glide preloads. setSwipeDrawables clears both cached
 * drawables, records the requested URLs and starts one asynchronous blurred load per non-empty
 * URL. Each load's callback stores its result only if its URL still matches the latest request.
 * getDragView sends TOP and BOTTOM drags to getSlideChannelMask, which puts the matching cached
 * drawable, or the loading background when it is missing, into the mask image and hands that same
 * drawable to the video fragment. Drags in other directions go to the base class.
 */
package com.teldafen.mobile.oppo.component

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.touch.TouchComponent
import com.yy.mobile.util.log.MLog
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 *
 * @Description 左右滑动切换到下个直播间UI的
 */
class OPTouchComponent : TouchComponent() {
    /**
     * Blurred cover of the previous room, stored by the callback in setSwipeDrawables and shown
     * for a BOTTOM drag; null until that load succeeds.
     */
    var prevRoomDrawable: Drawable? = null
    /**
     * Blurred cover of the next room, shown for a TOP drag; null until its load succeeds.
     */
    var nextRoomDrawable: Drawable? = null
    /**
     * Fallback for any drag whose neighbour drawable is null.
     */
    var defaultDrawable: Drawable? = null
    /** The cover URLs of the last call; a load that ends for another URL is dropped. */
    private var shownNextUrl = ""
    private var shownPrevUrl = ""
    /**
     * defaultDrawable can still be null after this; getSlideChannelMask loads it again once it
     * finds it null and a context exists.
     */
    init {
        // 构造时还未 attach，没有 context 时退回到当前 Activity
        defaultDrawable = ContextCompat.getDrawable(
            context ?: GlobalActivityManager.INSTANCE.currentActivity,
            R.drawable.live_room_loading_bg
        )
    }

    /**
     * Chooses the drawable by direction: BOTTOM uses the previous room, TOP uses the next room,
     * and a missing cover falls back to the default. For example, a BOTTOM drag made before the
     * previous cover has loaded shows the loading background. The component's own view is returned
     * whatever drawable is chosen.
     */
    private fun getSlideChannelMask(direction: SwipeDirection): View? {
        super.getSlideChannelMask()
        var drawable: Drawable? = null
        val background = view?.findViewById<ImageView>(R.id.channel_mask_background)
        if (direction == SwipeDirection.BOTTOM && prevRoomDrawable != null) {
            background?.setImageDrawable(prevRoomDrawable)
            drawable = prevRoomDrawable
        } else if (direction == SwipeDirection.TOP && nextRoomDrawable != null) {
            background?.setImageDrawable(nextRoomDrawable)
            drawable = nextRoomDrawable
        } else {
            // Lazy retry for the case where the init lookup found nothing.
            if (defaultDrawable == null && context != null) {
                defaultDrawable = ContextCompat.getDrawable(context!!, R.drawable.live_room_loading_bg)
            }
            background?.setImageDrawable(defaultDrawable)
            drawable = defaultDrawable
        }
        MLog.debug("devuser", "drawable = $drawable")
        // The video fragment gets the same drawable, so its loading state matches the mask.
        // Nothing is set if that fragment is absent.
        root?.findComponent(AudienceVideoViewFragment::class.java)?.setLoadingDrawable(drawable)
        return view
    }

    /**
     * 预加载切换到前一个、后一个直播间时显示的模糊背景
     */
    fun setSwipeDrawables(prevUrl: String, nextUrl: String) {
        MLog.info(TAG, "setSwipeDrawables: nextUrl = $nextUrl, prevUrl = $prevUrl")
        // On this early return the old URLs and drawables stay as they were.
        if (!checkActivityValid()) {
            MLog.error(TAG, "setSwipeDrawables activity not valid")
            return
        }

        // The cached blurs are cleared first so a stale neighbour image is never shown for a room
        // that has none, or whose load fails or is still pending.
        shownNextUrl = nextUrl
        shownPrevUrl = prevUrl
        nextRoomDrawable = null
        prevRoomDrawable = null
        // With no next room, a TOP drag shows the default drawable.
        if (nextUrl.isEmpty()) {
            nextRoomDrawable = null
        } else {
            // Only success is handled, so a failed load leaves the drawable null and the default
            // is shown. The request is tied to this component's lifecycle through
            // Glide.with(this).
            Glide.with(this)
                .load(nextUrl)
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .placeholder(R.drawable.live_room_loading_bg)
                        .transform(BlurTransformation(10))
                )
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Suppose the method is called with URL A and then with B before A
                        // finishes. A's result then arrives with A != shownNextUrl and is
                        // discarded.
                        if (nextUrl == shownNextUrl) nextRoomDrawable = resource
                    }
                })
        }

        // This return also skips the debug log at the end of the method.
        if (prevUrl.isEmpty()) {
            prevRoomDrawable = null
            return
        }

        Glide.with(this)
            .load(prevUrl)
            .apply(
                RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.live_room_loading_bg)
                    .transform(BlurTransformation(10))
            )
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (prevUrl == shownPrevUrl) prevRoomDrawable = resource
                }
            })
        // Logged values may still be null because both loads complete later.
        MLog.debug("devuser", "prevD = $prevRoomDrawable, nextD = $nextRoomDrawable")
    }

    /**
     * Only vertical drags get the room-switch mask.
     */
    override fun getDragView(direction: SwipeDirection): View? {
        return if (direction == SwipeDirection.BOTTOM || direction == SwipeDirection.TOP) {
            getSlideChannelMask(direction)
        } else {
            super.getDragView(direction)
        }
    }

    /**
     * The behavior is taken from the OPBasicFunctionComponent found in the same root.
     */
    override fun getBasicFunctionBehavior(): IBasicFunctionBehavior {
        return root.findComponent(OPBasicFunctionComponent::class.java)
    }


    companion object {
        private const val TAG = "OPTouchComponent"
    }

}
