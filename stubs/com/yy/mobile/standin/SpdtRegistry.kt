// Stand-in for the host's Spdt lookup: it finds the factory handed to it whose @SpdtIndex clsName is
// the expect type's qualified name, and asks it for the actual of the current flavour.
package com.yy.mobile.standin

import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex

object SpdtRegistry {
    private val factories = HashMap<String, SpdtExpectToActualFactory<*>>()

    @JvmStatic
    fun register(vararg list: SpdtExpectToActualFactory<*>) {
        list.forEach { factories[it.javaClass.getAnnotation(SpdtIndex::class.java).clsName] = it }
    }

    @JvmStatic
    fun <T : Any> of(expect: Class<T>): T? = factories[expect.canonicalName]?.create()?.let { expect.cast(it) }
}
