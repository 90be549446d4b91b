/*
 * Fills the PK send-gift popup. updateDialogData first writes the price, tips and an optional
 * title and message from the component's fields. Then, when mItem is a paid or prepaid gift config
 * item, it hands that item's price and icon to setDataInfo, which overwrites the price text and
 * loads the gift image.
 */
package com.teldafen.mobile.oppo.gift

import com.yy.live.module.pk.PKSendGiftPopupComponent
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.FP
import com.yy.mobile.util.StringUtils
import com.yymobile.core.gift.GiftConfigParser

class OPPKSendGiftPopupComponent : PKSendGiftPopupComponent() {

    override fun updateDialogData() {
        tvPrice.text = String.format("%.01f%s", price, "水晶")
        tvTips.text = String.format("累计道具$maxCount，给主播加冕")
        if (!FP.empty(mTitle)) {
            tvTitle.text = mTitle
        }
        if (!FP.empty(mMsg)) {
            tvTips.text = mMsg
        }
        // This runs after the text setup, so an item price replaces the price text written above.
        // For any other mItem type, that earlier price text stays and no icon is loaded.
        if (mItem is GiftConfigParser.PaidGiftConfigItem) {
            val item = mItem as GiftConfigParser.PaidGiftConfigItem
            val price = item.price
            val icon = item.iconPath
            setDataInfo(price, icon)
        } else if (mItem is GiftConfigParser.PrePaidGiftConfigItem) {
            val item = mItem as GiftConfigParser.PrePaidGiftConfigItem
            val price = item.price
            val icon = item.iconPath
            setDataInfo(price, icon)
        }
    }

    /**
     * 设置信息
     */
    protected fun setDataInfo(price: Int?, iconPath: String?) {
        // A null price leaves the current price text untouched, but the icon below is still
        // loaded. For example, 1250 becomes 12.5 and is shown as "12.5" followed by the unit.
        if (price != null) {
            var balanceStrTemp: String
            var balanceVint: Double
            balanceStrTemp = price.toString()
            // 价格以分为单位，转换为元
            balanceVint = StringUtils.safeParseDouble(balanceStrTemp) / 100.0f
            // 显示余额
            balanceStrTemp = String.format("%.01f", balanceVint)

            tvPrice!!.text = String.format("%s%s", balanceStrTemp, "水晶")
        }

        ImageLoader.loadImage(imgviewGift, iconPath, R.drawable.lr_ic_default_gift)

    }

}
