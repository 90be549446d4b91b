/*
 * Supplies the Oppo layout for the vacancy component and switches its two placeholder views
 * between hidden for LianMai and visible for normal.
 */
package com.teldafen.mobile.oppo.vavany

import android.view.View

import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent

/**
 * 占位桶、连麦组件布局样式定义
 */
open class OppoExtensibleVacancyComponent : ExtensibleVacancyComponent() {

    override fun getRootViewResId(): Int {
        return R.layout.op_fragment_extensible_component
    }

    override fun changeVacancyLayoutToLianMai() {
        // This reads the fragment's view, so it must be called after the view is created.
        val vacancy1 = view.findViewById<View>(R.id.extensible_vacancy1)
        // Visibility is written only when it differs, so repeated calls leave views untouched.
        if (vacancy1.visibility != View.GONE) {
            vacancy1.visibility = View.GONE
        }
        val vacancy2 = view.findViewById<View>(R.id.extensible_vacancy2)
        if (vacancy2.visibility != View.GONE) {
            vacancy2.visibility = View.GONE
        }
    }

    override fun changeVacancyLayoutToNormal() {
        val vacancy1 = view.findViewById<View>(R.id.extensible_vacancy1)
        // This mirrors changeVacancyLayoutToLianMai and restores both placeholders to VISIBLE.
        if (vacancy1.visibility != View.VISIBLE) {
            vacancy1.visibility = View.VISIBLE
        }
        val vacancy2 = view.findViewById<View>(R.id.extensible_vacancy2)
        if (vacancy2.visibility != View.VISIBLE) {
            vacancy2.visibility = View.VISIBLE
        }
    }
}
