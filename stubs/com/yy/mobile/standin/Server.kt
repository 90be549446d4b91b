// Stand-in for the host's servers (HTTP config and, later, the ent protocol): it keeps every request
// the plug-in sends, in order, and answers one only with what a caller hands it. It computes no answers.
package com.yy.mobile.standin

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

object Server {
    class HttpRequest(val url: String, val params: Map<String, String>) {
        internal val answer: SingleSubject<String> = SingleSubject.create()
        override fun toString() = "HttpRequest($url, $params)"
    }

    /** Every request sent, oldest first. */
    @JvmField
    val requests: MutableList<Any> = mutableListOf()

    @JvmStatic
    fun http(url: String, params: Map<String, String>): Single<String> {
        val request = HttpRequest(url, params)
        requests.add(request)
        return request.answer
    }

    /** Answers a pending HTTP request with the body a caller gives. */
    @JvmStatic
    fun answerHttp(request: HttpRequest, body: String) = request.answer.onSuccess(body)
}
