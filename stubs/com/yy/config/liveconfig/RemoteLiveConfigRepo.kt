// Stand-in for the host's remote config repository: asks the server stand-in for the config type of
// the class and reads the JSON list it answers into that class.
package com.yy.config.liveconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yy.mobile.standin.Server
import io.reactivex.Single

abstract class RemoteLiveConfigRepo : LiveConfigRepo {
    abstract fun getConfigClsMap(): Map<Int, Any>

    abstract fun getUrl(): String

    override fun <T> requestConfig(cls: Class<T>): Single<List<T>> {
        val type = getConfigClsMap().entries.first { it.value == cls }.key
        return Server.http(getUrl(), mapOf("type" to type.toString()))
            .map { Gson().fromJson<List<T>>(it, TypeToken.getParameterized(List::class.java, cls).type) }
    }
}
