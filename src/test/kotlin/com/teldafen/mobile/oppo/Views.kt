package com.teldafen.mobile.oppo

import android.view.View
import android.view.ViewGroup

/** The views under (and including) this one that are a [cls], depth first. */
fun <T : View> View.findAll(cls: Class<T>): List<T> = listOfNotNull(if (cls.isInstance(this)) cls.cast(this) else null) +
    if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).findAll(cls) } else emptyList()
