package com.teldafen.mobile.spdt.annotation

import kotlin.reflect.KClass

/**
 * Marks a class as the actual of its expect type for the given flavours.
 */
@Target(AnnotationTarget.CLASS)
annotation class SpdtActual(vararg val values: KClass<*>)
