// Stand-in for the host's caching config repository: the first answer per config class is kept.
package com.yy.config.liveconfig

import io.reactivex.Single

class CacheLiveConfigRepo(private val remote: LiveConfigRepo) : LiveConfigRepo {
    private val cache = HashMap<Class<*>, List<*>>()

    @Suppress("UNCHECKED_CAST")
    override fun <T> requestConfig(cls: Class<T>): Single<List<T>> =
        cache[cls]?.let { Single.just(it as List<T>) } ?: remote.requestConfig(cls).doOnSuccess { cache[cls] = it }
}
