// Stand-in for the host's servers (HTTP config and the ent protocol): it keeps every request the
// plug-in sends, in order, and delivers only what a caller hands it. It computes no answers.
package com.yy.mobile.standin

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yymobile.core.ent.protos.IEntProtocol
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.util.Collections

object Server {
    class HttpRequest(val url: String, val params: Map<String, String>) {
        internal val answer: SingleSubject<String> = SingleSubject.create()
        override fun toString() = "HttpRequest($url, $params)"
    }

    /** A host request that has no message class of its own, e.g. Call("forbidUserComment", topSid, subSid, true, uid). */
    data class Call(val name: String, val args: List<Any?>) {
        constructor(name: String, vararg args: Any?) : this(name, args.toList())
    }

    private class Pending(val responseClass: Class<*>, val answer: SingleSubject<Any>)

    /** Every request sent, oldest first. */
    @JvmField
    val requests: MutableList<Any> = Collections.synchronizedList(mutableListOf())

    private val pending = mutableListOf<Pending>()
    private val broadcasts = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun http(url: String, params: Map<String, String>): Single<String> {
        val request = HttpRequest(url, params)
        requests.add(request)
        return request.answer
    }

    /** Answers a pending HTTP request with the body a caller gives. */
    @JvmStatic
    fun answerHttp(request: HttpRequest, body: String) = request.answer.onSuccess(body)

    /** An ent request whose answers, if any, arrive as IEntClient_onReceive_EventArgs (sendEntRequest). */
    @JvmStatic
    fun send(request: Any) {
        requests.add(request)
    }

    /** An ent request answered by the oldest response of responseClass a caller hands to [respond]. */
    @JvmStatic
    fun <T> sendAsSingle(responseClass: Class<T>, request: Any): Single<T> {
        val answer = SingleSubject.create<Any>()
        synchronized(this) {
            requests.add(request)
            pending.add(Pending(responseClass, answer))
        }
        return answer.map { responseClass.cast(it) }
    }

    @JvmStatic
    fun <T> sendAsFlowable(responseClass: Class<T>, request: Any): Flowable<T> = sendAsSingle(responseClass, request).toFlowable()

    /** The broadcasts of messageClass a caller hands to [broadcast]. */
    @JvmStatic
    fun <T> registerBroadcast(messageClass: Class<T>): Flowable<T> =
        broadcasts.ofType(messageClass).toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Completes the oldest pending request of the response's class whose sender still listens (else
     * the oldest one: a sender that cancelled drops its answer). An IEntProtocol
     * response is also posted on RxBus as IEntClient_onReceive_EventArgs, as the host does with every
     * protocol message it receives.
     */
    @JvmStatic
    fun respond(response: Any) {
        val waiting = synchronized(this) {
            val asked = pending.filter { it.responseClass.isInstance(response) }
            (asked.firstOrNull { it.answer.hasObservers() } ?: asked.firstOrNull())?.also { pending.remove(it) }
        }
        check(waiting != null || response is IEntProtocol) { "No request waits for ${response.javaClass.name}" }
        waiting?.answer?.onSuccess(response)
        if (response is IEntProtocol) RxBus.getDefault().post(IEntClient_onReceive_EventArgs(response))
    }

    /** Delivers message to the registerBroadcast subscribers of its class (and an IEntProtocol one also on RxBus). */
    @JvmStatic
    fun broadcast(message: Any) {
        broadcasts.onNext(message)
        if (message is IEntProtocol) RxBus.getDefault().post(IEntClient_onReceive_EventArgs(message))
    }

    /** Forgets every request and every pending answer. */
    @JvmStatic
    @Synchronized
    fun reset() {
        requests.clear()
        pending.clear()
    }
}
