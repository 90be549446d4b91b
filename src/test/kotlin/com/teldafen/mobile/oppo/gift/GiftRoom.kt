package com.teldafen.mobile.oppo.gift

import android.view.View
import android.widget.ImageView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.standin.Server
import com.yymobile.core.UriProvider
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftProtocol
import example.ExampleHost
import org.robolectric.Shadows.shadowOf

/** Opens the room and has the server answer the room's gift config request with gift/config.json. */
fun openGiftRoom(topMicUid: Long = 5555): ExampleHost.Room {
    val room = ExampleHost.openRoom(100, 200, topMicUid)
    // The !! fails fast when gift/config.json is missing from the test resources.
    answer(UriProvider.GIFT_CONFIG, OppoGiftComponent::class.java.getResource("/gift/config.json")!!.readText())
    // Idle so the config is handled before the caller opens the panel.
    return room.apply { idle() }
}

/** Answers the last HTTP request to [url]. */
fun answer(url: String, body: String) =
    Server.answerHttp(Server.requests.filterIsInstance<Server.HttpRequest>().last { it.url == url }, body)

/** Taps the gift bead of the bottom bar; the panel it opened, if any. */
fun openGiftPanel(room: ExampleHost.Room): OppoGiftComponent? {
    val bar = room.host.root.findComponent(OppoInteractiveExpandComponent::class.java)!!
    // The gift bead is found by its drawable, not its position. single fails on none or several.
    bar.necklaceView.findAll(ImageView::class.java)
        .single { it.drawable?.let { d -> shadowOf(d).createdFromResId } == R.drawable.op_ic_gift_mi }.performClick()
    room.idle()
    // Null when the tap opened no panel, such as while logged out or while the config is loading.
    return bar.childFragmentManager.findFragmentByTag("OppoGiftComponent") as OppoGiftComponent?
}

/** The grid cells under this view, by the gift each shows. */
fun View.giftCells(): Map<GiftConfigItemBase, View> = findAll(View::class.java)
    .mapNotNull { v -> (v.getTag(R.id.img_gift_item_thumb) as? GiftConfigItemBase)?.let { it to v } }.toMap()

/** Taps the panel's grid cell of gift [type]. */
fun OppoGiftComponent.pick(type: Int) = requireView().giftCells().entries.single { it.key.type == type }.value.performClick()

/** Taps the panel's view [id]. */
fun OppoGiftComponent.tap(id: Int) = requireView().findViewById<View>(id).performClick()

/** Sends the paid gift 20001 from the panel and hands the server's [answer] to the gift core. */
fun sendPaidGift(room: ExampleHost.Room, answer: GiftProtocol.PSendGiftRsp) {
    // Idle before responding so the request is sent. Idle after so the answer is handled.
    openGiftPanel(room)!!.apply { pick(20001); tap(R.id.sendGiftBtn) }
    room.idle()
    Server.respond(answer)
    room.idle()
}
