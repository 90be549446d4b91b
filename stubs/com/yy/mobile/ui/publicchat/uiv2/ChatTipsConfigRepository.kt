// Stand-in for the host's chat tips repository: only its tip model.
package com.yy.mobile.ui.publicchat.uiv2

class ChatTipsConfigRepository {
    data class HttpTipMessage(val id: Int, val sex: Int, val title: String?)
}
