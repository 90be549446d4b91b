/*
 * Shows one page of an eight-cell gift grid for one tab, reading the shared gift list from
 * Middleware2OPGiftMgr on every bind, so cells reflect that list as it is at bind time.
 * onCreateViewHolder sizes each cell from the screen width and makes the adapter the click
 * listener for every cell. onBindViewHolder fills a cell or blanks it past the list end, and
 * stores the bound gift as a view tag. onClick reads that tag back, passes the gift to the
 * fragment and records its in-page slot in the tab's select recorder.
 */
package com.teldafen.mobile.oppo.gift

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftConfigParser

/**
 * The fragment supplies the current selectItem for highlighting and receives setSelect on click;
 * pageIndex picks which eight-item slice of the tabType list this page shows.
 */
class OPGridAdapter(var fragment: OppoGiftPageViewFragment,
                    val context: Context,
                    val pageIndex: Int, val tabType: Int)
        : RecyclerView.Adapter<OPGiftPageViewHolder>(), View.OnClickListener
{

    companion object {
        const val TAG = "OPGridAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OPGiftPageViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.op_live_gift_grid_item_view_live, null)
        val result = OPGiftPageViewHolder(convertView)
        val itemWidth = ResolutionUtils.getScreenWidth(BasicConfig.getInstance().appContext) / 4
        // Example: a 1080 px wide screen gives itemWidth 270 and itemHeight 270 / 0.7627119,
        // truncated to 354.
        val itemHeight = (itemWidth / 0.7627119f).toInt()
        convertView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        result.imageTag = convertView.findViewById(R.id.image_tag)
        result.img_gift_thumb = convertView.findViewById(R.id.img_gift_item_thumb)
        result.tv_gift_name = convertView.findViewById(R.id.tv_gift_item_name)
        result.tv_gift_price = convertView.findViewById(R.id.tv_gift_item_price)
        result.imageArTag = convertView.findViewById(R.id.op_jiaobiao_argift)
        result.mPackageGiftNumber = convertView.findViewById(R.id.package_gift_number)
        convertView.tag = result      // for ViewHolder and click-able
        convertView.setOnClickListener(this)
        return result
    }

    val EMPTY_GIFT_MATERIAL_BEAN = Any()     // only use this instance for empty item in the tail

    // each page shows 8 items
    fun getItem(position: Int): Any? {
        // Maps the in-page position to a list index, e.g. page 2, position 3 gives 2 * 8 + 3 = 19.
        val p = position + pageIndex * 8
        val dataList = Middleware2OPGiftMgr.instances.getGiftsData(tabType)
        // Any index at or past the list end yields the sentinel, so the last page is padded with
        // blank cells.
        return if (p >= dataList.size) EMPTY_GIFT_MATERIAL_BEAN else dataList[p]
    }

    override fun getItemCount(): Int {
        // Fixed at eight for every page, whatever the list size, matching the stride used in
        // getItem.
        return 8
    }

    override fun onBindViewHolder(holder: OPGiftPageViewHolder, position: Int) {
        val unCheckBean = getItem(position)
        // Compared by identity against the one sentinel instance; blank cells clear the selection
        // highlight and whatever gift a recycled holder showed, and skip all binding.
        if (unCheckBean == EMPTY_GIFT_MATERIAL_BEAN) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            holder.itemView.setTag(R.id.img_gift_item_thumb, null)
            // Cancels any pending or shown icon load on the recycled image view.
            Glide.with(context).clear(holder.img_gift_thumb!!)
            holder.tv_gift_name?.text = ""
            holder.tv_gift_price?.text = ""
            holder.imageTag?.visibility = View.GONE
            holder.imageArTag?.visibility = View.GONE
            holder.mPackageGiftNumber?.visibility = View.GONE
            return
        }

        // Anything other than the sentinel is cast to GiftConfigItemBase, so the list has to hold
        // only such items.
        val bean = getItem(position) as GiftConfigItemBase
        // The bound gift is stored under this view id so onClick can read it back; blank cells
        // have it cleared, so clicks on them do nothing.
        holder.itemView.setTag(R.id.img_gift_item_thumb, bean)
        Glide.with(context)
                .load(bean.iconPath)
                .apply(RequestOptions()
                        .placeholder(R.drawable.lr_ic_default_gift)
                        .fallback(R.drawable.lr_ic_default_gift)
                ).into(holder.img_gift_thumb!!)
        holder.tv_gift_name?.text = bean.name
        OPFontUtil.setFont(holder.tv_gift_name, true)

        // Matching is by gift type, not identity, so every cell whose gift shares the selected
        // type is highlighted.
        val isSelect = if (fragment.selectItem == null) false else bean.type == fragment.selectItem?.type
        holder.itemView.setBackgroundColor(if (isSelect)
            context.resources.getColor(R.color.op_gift_item_selected)
        else
            Color.TRANSPARENT)

        OPFontUtil.setFont(holder.tv_gift_price, false)
        // Tab 0 binds paid gifts and tab 1 free or package gifts; any other tab gets only the
        // icon, name and highlight set above.
        when(tabType) {
            0 -> {
                if(bean is GiftConfigParser.PaidGiftConfigItem) {
                    // Price is stored in hundredths, e.g. 1250 shows as 12.5 followed by the unit
                    // label.
                    holder.tv_gift_price?.text = String.format("%.1f水晶", 1.0f * bean.price / 100)
                    // Visibility is only written when it would change.
                    if (bean.isBig) {
                        holder.imageTag?.let {
                            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                        }
                    } else {
                        holder.imageTag?.let {
                            if (it.visibility != View.GONE) it.visibility = View.GONE
                        }
                    }
                    if (GiftConfigParser.getInstance().isArGift(bean.type)) {
                        holder.imageArTag?.let {
                            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                        }
                    } else {
                        holder.imageArTag?.let {
                            if (it.visibility != View.GONE) it.visibility = View.GONE
                        }
                    }
                    val configBean = GiftConfigParser.getInstance()
                            .getGiftConfigBeanById(bean.type)
                    // A combo-effect gift gets the combo badge and a visible tag even if it is not
                    // big; otherwise the drawable is cleared but the visibility chosen from isBig
                    // is left as it is.
                    if (configBean != null && configBean.business == OppoGiftComponent.ComboEffectGiftType) {
                        holder.imageTag?.setImageDrawable(context.resources.getDrawable(R.drawable.op_lr_combo_right_up_icon))
                        holder.imageTag?.let {
                            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                        }
                    } else {
                        holder.imageTag?.setImageDrawable(null)
                    }
                }
            }
            1 -> {
                if(bean is GiftConfigParser.FreeGiftConfigItem) {
                    // A zero price shows the fixed free-gift label instead of a formatted amount.
                    if (bean.price?.toInt() != 0) {
                        holder.tv_gift_price?.text = String.format("%.1f水晶", 1.0f * bean.price / 100)
                    } else {
                        holder.tv_gift_price?.text = "免费礼物"
                    }
                    holder.mPackageGiftNumber?.text = String.format("%d", bean.num)
                    holder.mPackageGiftNumber?.let {
                        if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                    }
                }
            }
            else -> {}
        }
    }

    /** for item click */
    override fun onClick(clickView: View?) {// firstly check view tag info
        val tag = clickView?.getTag(R.id.img_gift_item_thumb)
        if (tag is GiftConfigItemBase) {
            fragment.setSelect(tag)

            //set selectRecorder
            var updatePosition = Middleware2OPGiftMgr.instances.getGiftsData(tabType).indexOf(tag) % 8
            if (updatePosition < 0) { updatePosition = 0 }
            // 保存此次选择项
            if (tabType == 0) {
                //礼物的选中
                val mGiftSelectRecorder = Middleware2OPGiftMgr.instances.getMGiftSelectRecorder()
                // itemCount is always 8 here.
                mGiftSelectRecorder?.recordSelectPosition(pageIndex, updatePosition, itemCount)
            } else {
                //背包礼物的选中
                val mPackageRecorder = Middleware2OPGiftMgr.instances.getMPackageRecorder()
                mPackageRecorder?.recordSelectPosition(pageIndex, updatePosition, itemCount)
            }
        }
    }

}
