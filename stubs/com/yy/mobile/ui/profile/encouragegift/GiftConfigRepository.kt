// Stand-in for the host's encourage-gift repository: only its info model.
package com.yy.mobile.ui.profile.encouragegift

class GiftConfigRepository {
    data class EncourageGiftInfo(
        val id: Int,
        val title: String?,
        val count: Int,
        val giftId: Int,
        val image: String?,
        val desc: String,
        val timeout: Int,
        val seqNum: Int
    )
}
