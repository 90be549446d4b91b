package com.teldafen.mobile.spdt.annotation

/**
 * Names the expect type (its qualified name) that a factory creates actuals for.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SpdtIndex(val clsName: String)
