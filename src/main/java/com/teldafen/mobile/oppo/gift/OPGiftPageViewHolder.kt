/*
 * Holds the views of one gift page item: price, name, thumbnail, two tag images and the package
 * count. Each view stays null until code that binds the holder assigns it.
 */
package com.teldafen.mobile.oppo.gift

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class OPGiftPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  var tv_gift_price: TextView? = null
  var tv_gift_name: TextView? = null
  var img_gift_thumb: ImageView? = null
  var imageTag: ImageView? = null
  var imageArTag: ImageView? = null

  /**
   * 礼物包裹数量
   */
  var mPackageGiftNumber: TextView? = null
}
