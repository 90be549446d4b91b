// Stand-in for the host's core registration annotation: the core key a class implements.
package com.yy.android.sniper.annotation.sneak

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class DartsRegister(val dependent: KClass<*>, val lazyLoad: Boolean = true)
