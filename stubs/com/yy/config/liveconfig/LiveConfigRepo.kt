// Stand-in for the host's live config repository: a list of items of a config class.
package com.yy.config.liveconfig

import io.reactivex.Single

interface LiveConfigRepo {
    fun <T> requestConfig(cls: Class<T>): Single<List<T>>
}
