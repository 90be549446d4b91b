/*
 * Backs a list of gift quantity choices, deciding which amounts are offered and which one is
 * selected for the gift being sent. Callers pick a mode through setCantSelectGiftAmount,
 * setCurrentPaidGiftAmount or setCurrentFreeGiftAmount. Each of these replaces
 * mSelectedGiftAmountInfos, sets mSelecedGiftGrade and lowers mCurrentAmount to the list's first
 * entry when that entry is smaller. The grade then decides how getCurrentAmount reports the
 * amount: fixed and free grades return it as stored, while other grades fall back to the amount
 * last saved by setCurrentAmount and cap it at the first entry. getView highlights the row whose
 * amount equals mCurrentAmount.
 */
package com.teldafen.mobile.oppo.gift;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.config.bean.AmountInfo;
import com.yymobile.core.gift.config.bean.GiftConfigBean;

import java.util.ArrayList;
import java.util.List;

public class OPGiftAmountListAdapter extends BaseAdapter {

    public static final String TAG = "OPGiftAmountListAdapter";
    /**
     * Paid grades are clamped into MINIGRAD..MAXGRAD. MINIGRAD also serves as the list-size limit,
     * so a list of one entry or fewer counts as offering no real choice.
     */
    private static final int MAXGRAD = 8;
    private static final int MINIGRAD = 1;

    /**
     * Both sentinel grades lie outside 1..8, so getCurrentAmount can tell them apart from a
     * clamped paid grade.
     */
    public static final int FREEGIFTGRADE = 100;
    public static final int FIXEDGRADE = 101;

    /**
     * Preference key written by setCurrentAmount and read back by getCurrentAmount when a paid
     * grade has no amount chosen yet.
     */
    private static final String LAST_SELECTED_GIFT_AMOUNT = "gift_last_amount";

    protected Context mContext;
    protected LayoutInflater mInflater;

    /**
     * Preset amounts in descending order, so index 0 is the largest. Every mode that caps at
     * get(0) relies on this order, and callers copy the list before removing entries.
     */
    private final List<AmountInfo> amoutInfoList;
    /**
     * Single entry of amount 1, used whenever the quantity cannot be changed.
     */
    private final List<AmountInfo> bowAmoutInfoList;

    /**
     * Holds 1..8 for paid and prepaid grades, or FREEGIFTGRADE or FIXEDGRADE otherwise; only
     * getCurrentAmount reads it.
     */
    private int mSelecedGiftGrade = 1;
    /**
     * The list the adapter actually shows. It starts as the full preset list until a mode setter
     * replaces it.
     */
    private List<AmountInfo> mSelectedGiftAmountInfos = new ArrayList<>();
    /**
     * Raw selected amount. For paid grades, 0 or 1 means nothing is chosen yet. It is only ever
     * compared with the list's first entry, never with the other entries.
     */
    protected int mCurrentAmount;

    public OPGiftAmountListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

        amoutInfoList = new ArrayList<AmountInfo>() {{
            add(new AmountInfo(1314, context.getString(R.string.str_gift_amount_1314)));
            add(new AmountInfo(520, context.getString(R.string.str_gift_amount_520)));
            add(new AmountInfo(188, context.getString(R.string.str_gift_amount_188)));
            add(new AmountInfo(66, context.getString(R.string.str_gift_amount_66)));
            add(new AmountInfo(30, context.getString(R.string.str_gift_amount_30)));
            add(new AmountInfo(10, context.getString(R.string.str_gift_amount_10)));
            add(new AmountInfo(1, context.getString(R.string.str_gift_amount_1)));
        }};

        bowAmoutInfoList = new ArrayList<AmountInfo>() {{
            add(new AmountInfo(1, context.getString(R.string.str_gift_amount_1)));
        }};
        // Shows all seven presets until a mode setter is called.
        mSelectedGiftAmountInfos.addAll(amoutInfoList);
    }

    /**
     * Rows are recycled, and the holder stored as the view tag avoids repeated lookups. Every
     * branch below resets visibility, gravity, size and color, so a reused row does not keep the
     * previous row's look.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AmountItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(com.teldafen.mobile.oppo.R.layout.op_gift_link_amount_list_item, parent, false);
            holder = new AmountItemViewHolder();
            holder.amountTextView = (TextView) convertView.findViewById(com.teldafen.mobile.oppo.R.id.tv_amount);
            holder.descriptionTextView = (TextView) convertView.findViewById(com.teldafen.mobile.oppo.R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (AmountItemViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        if (item != null) {
            AmountInfo amountInfo = (AmountInfo) item;
            holder.descriptionTextView.setText(amountInfo.description);
            // An amount of -1 marks a label-only row: the number is hidden and the description is
            // centered in the larger font. Other rows show the number with a left-aligned
            // description in the smaller font.
            if (amountInfo.amount == -1) {
                holder.amountTextView.setVisibility(View.GONE);
                holder.amountTextView.setText("");
                holder.descriptionTextView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.oppo.R.color.white));
                holder.descriptionTextView.setGravity(Gravity.CENTER);
                holder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                holder.amountTextView.setVisibility(View.VISIBLE);
                holder.amountTextView.setText(String.valueOf(amountInfo.amount));
                holder.descriptionTextView.setGravity(Gravity.LEFT);
                holder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }
            // Selection compares the raw mCurrentAmount, not getCurrentAmount. So a paid-grade
            // value of 0 or 1, which getCurrentAmount would replace with the saved amount,
            // highlights whichever row matches that raw value.
            if (amountInfo.amount == mCurrentAmount) {
                convertView.setBackgroundResource(com.teldafen.mobile.oppo.R.color.op_gift_amount_selected_color);
                holder.descriptionTextView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.oppo.R.color.op_gift_white_p40));
            } else {
                convertView.setBackgroundResource(com.teldafen.mobile.oppo.R.color.transparent);
                if (amountInfo.amount == -1) {
                    holder.descriptionTextView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.oppo.R.color.op_gift_white_p40));
                } else {
                    holder.descriptionTextView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.oppo.R.color.op_gift_white_p40));
                }
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mSelectedGiftAmountInfos.size();
    }

    /**
     * Replaces the list with the single amount-1 entry. It is built as a fresh copy so later edits
     * cannot change bowAmoutInfoList. A paid grade makes getCurrentAmount cap the amount at it.
     */
    public void setCantSelectGiftAmount() {
        List<AmountInfo> giftItemInfos = new ArrayList<>();
        giftItemInfos.addAll(bowAmoutInfoList);
        mSelectedGiftAmountInfos = giftItemInfos;
        mSelecedGiftGrade = MINIGRAD;
        if (mSelectedGiftAmountInfos.size() > MINIGRAD) {
            int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > maxAmount) {
                mCurrentAmount = maxAmount;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置付费礼物数量选择.
     */
    public boolean setCurrentPaidGiftAmount(int priceXunbi, int giftId, boolean isDailyGift) {
        // Clamping to 1..8 keeps the switch below within its cases; grades 1 to 3 match no case
        // and keep all seven presets.
        if (priceXunbi < 1) {
            priceXunbi = 1;
        } else if (priceXunbi > MAXGRAD) {
            priceXunbi = MAXGRAD;
        }
        // A list configured for this gift takes priority over the presets, and the combo-effect
        // business check below overrides both.
        List<AmountInfo> amountInfos = GiftConfigParser.getInstance().getGiftAmountList(giftId);
        GiftConfigBean giftConfigBeanById = GiftConfigParser.getInstance().getGiftConfigBeanById(giftId);
        if (giftConfigBeanById != null && giftConfigBeanById.business == OppoGiftComponent.ComboEffectGiftType) { // 该业务的礼物不支持多数量
            setCantSelectGiftAmount();
            return true;
        } else {
            // With nothing configured, a daily gift gets the single fixed amount of 1, and any
            // other gift gets the presets trimmed by grade.
            if (amountInfos == null || amountInfos.size() == 0) { // 没有配置礼物数量
                if(isDailyGift){
                    setCantSelectGiftAmount();
                    return true;
                }
                // Copied so the removals below leave amoutInfoList intact.
                amountInfos = new ArrayList<>();
                amountInfos.addAll(amoutInfoList);
                // Cases fall through, and each removes the entry at index 1 so the largest amount,
                // 1314, stays first. Grade 4 gives 1314,188,66,30,10,1; grade 5 gives
                // 1314,66,30,10,1; grade 6 gives 1314,30,10,1; grade 7 gives 1314,10,1; grade 8
                // gives 1314,1.
                switch (priceXunbi) {
                    case 4:
                        amountInfos.remove(1);
                        break;
                    case 8:
                        amountInfos.remove(1);
                    case 7:
                        amountInfos.remove(1);
                    case 6:
                        amountInfos.remove(1);
                    case 5:
                        amountInfos.remove(1);
                        amountInfos.remove(1);
                        break;
                }
            }
        }
        mSelectedGiftAmountInfos = amountInfos;
        mSelecedGiftGrade = priceXunbi;
        // Only a list with two or more entries caps the amount. For example, grade 8 keeps 1314
        // first, so a current amount of 520 stays 520.
        if (mSelectedGiftAmountInfos.size() > MINIGRAD) {
            int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > maxAmount) {
                mCurrentAmount = maxAmount;
            }
        }
        notifyDataSetChanged();
        // True when the list offers at most one choice.
        return mSelectedGiftAmountInfos.size() <= MINIGRAD;
    }

    /**
     * 设置免费礼物数量选择.
     *
     * @param currencyAmount 当前需要刷新成的货币量
     */
    public boolean setCurrentFreeGiftAmount(int currencyAmount, int priceXunbi, int currId, GiftConfigParser.FreeGiftConfigItem.Business businessItem,boolean isPrePaid) {
        // Configured amounts are looked up by currId rather than by a gift id.
        List<AmountInfo> amountInfos = GiftConfigParser.getInstance().getGiftAmountList(currId);
        if (amountInfos == null || amountInfos.size() == 0) {//没有配置礼物数量
            // First-charge and first-send gifts lock the amount at 66 through the fixed grade and
            // return at once. The shown list is left as it was and no redraw is requested.
            if(businessItem == GiftConfigParser.FreeGiftConfigItem.Business.first_charge || businessItem == GiftConfigParser.FreeGiftConfigItem.Business.first_send){
                setCurrentGiftAmountFixed(66);
                return true;
            }
            // Below 10, only the single amount of 1 is offered. From 10 up, a prepaid gift gets
            // the grade-trimmed presets capped by currency, and any other gift gets currency tiers
            // whose result falls through to the final return.
            if(currencyAmount < 10){
                setCantSelectGiftAmount();
                return true;
            } else if (isPrePaid) { //预付费礼物  有数量限制
                return setCurrentPrePaidGiftGrade(currencyAmount,priceXunbi);
            }else{
                //免费礼物  有数量限制
                setCurrentFreeGiftGrade(currencyAmount);
            }
        } else {
            // With a configured list, the same two businesses take its first amount as the fixed
            // value.
            if(businessItem == GiftConfigParser.FreeGiftConfigItem.Business.first_charge || businessItem == GiftConfigParser.FreeGiftConfigItem.Business.first_send){
                setCurrentGiftAmountFixed(amountInfos.get(0).amount); //返回后台配置的第一个礼物数量作为默认值
                return true;
            }
            // The configured list is shown as given and priceXunbi is stored unclamped. The amount
            // is then capped at the list's first entry, as in the paid path.
            mSelectedGiftAmountInfos = amountInfos;
            mSelecedGiftGrade = priceXunbi;
            if (mSelectedGiftAmountInfos.size() > MINIGRAD) {
                int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
                if (mCurrentAmount > maxAmount) {
                    mCurrentAmount = maxAmount;
                }
            }
            notifyDataSetChanged();
        }

        // On the free-tier path the list holds at least 10 and 1 here, because currencyAmount is
        // at least 10, so this returns false.
        return mSelectedGiftAmountInfos.size() <= MINIGRAD;
    }

    /**
     * The fixed grade makes getCurrentAmount return this value untouched. The list is not
     * replaced, no redraw is requested and nothing is saved to preferences.
     */
    private void setCurrentGiftAmountFixed(int currentAmount) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setCurrentFreeGiftAmountFixed num=%d", currentAmount);
        }
        mSelecedGiftGrade = FIXEDGRADE;
        mCurrentAmount = currentAmount;
    }


    /**
     * 设置预付费礼物最多数量信息.
     *
     * @param currencyAmount 预付费礼物当前需要刷新成的货币量
     */
    private boolean setCurrentPrePaidGiftGrade(int currencyAmount,int priceXunbi) {
        ArrayList<AmountInfo> amountInfos = new ArrayList<>();
        amountInfos.addAll(amoutInfoList);
        if (priceXunbi < 1) {
            priceXunbi = 1;
        } else if (priceXunbi > MAXGRAD) {
            priceXunbi = MAXGRAD;
        }
        // Same fall-through as the paid path: grade 4 removes one entry after 1314, grade 8
        // removes five and leaves 1314,1, and grades 1 to 3 keep all seven. The list therefore
        // always has at least two entries.
        switch (priceXunbi) {
            case 8:
                amountInfos.remove(1);
            case 7:
                amountInfos.remove(1);
            case 6:
                amountInfos.remove(1);
            case 5:
                amountInfos.remove(1);
            case 4:
                amountInfos.remove(1);

        }
        mSelectedGiftAmountInfos = amountInfos;
        mSelecedGiftGrade = priceXunbi;
        // An unset amount is first resolved to the saved one, so the caps below also hold for it.
        mCurrentAmount = getCurrentAmount();
        // The amount is capped twice, first at the list's largest amount and then at the available
        // currency. For example, grade 8 (1314,1) with a saved amount of 520 and currencyAmount
        // 200 ends with mCurrentAmount 200.
        if (mSelectedGiftAmountInfos.size() > MINIGRAD) {
            int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > maxAmount) {
                mCurrentAmount = maxAmount;
            }
            if (mCurrentAmount > currencyAmount) { // 不超过当前货币量
                mCurrentAmount = currencyAmount;
            }
            notifyDataSetChanged();
        }
        // Since the list has at least two entries, this returns false.
        return mSelectedGiftAmountInfos.size() <= MINIGRAD;
    }


    /**
     * 设置免费礼物最多数量信息.
     *
     * @param currencyAmount 当前需要刷新成的货币量
     */
    private void setCurrentFreeGiftGrade(int currencyAmount) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setCurrentFreeGiftGrade num=%d", currencyAmount);
        }
        ArrayList<AmountInfo> currentAmoutList = new ArrayList<>();
        // Each tier lists the presets up to the largest one not above currencyAmount; for example,
        // 100 gives 66,30,10,1. Any value below 30, including negatives, gives 10,1, so the list
        // is never empty.
        if (currencyAmount < 30) {
            currentAmoutList.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            currentAmoutList.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (currencyAmount >= 30 && currencyAmount < 66) {
            currentAmoutList.add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            currentAmoutList.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            currentAmoutList.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (currencyAmount >= 66 && currencyAmount < 188) {
            currentAmoutList.add(new AmountInfo(66, mContext.getString(R.string.str_gift_amount_66)));
            currentAmoutList.add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            currentAmoutList.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            currentAmoutList.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (currencyAmount >= 188 && currencyAmount < 520) {
            currentAmoutList.add(new AmountInfo(188, mContext.getString(R.string.str_gift_amount_188)));
            currentAmoutList.add(new AmountInfo(66, mContext.getString(R.string.str_gift_amount_66)));
            currentAmoutList.add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            currentAmoutList.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            currentAmoutList.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (currencyAmount >= 520 && currencyAmount < 1314) {
            currentAmoutList.add(new AmountInfo(520, mContext.getString(R.string.str_gift_amount_520)));
            currentAmoutList.add(new AmountInfo(188, mContext.getString(R.string.str_gift_amount_188)));
            currentAmoutList.add(new AmountInfo(66, mContext.getString(R.string.str_gift_amount_66)));
            currentAmoutList.add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            currentAmoutList.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            currentAmoutList.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (currencyAmount >= 1314) {
            currentAmoutList.addAll(amoutInfoList);
        }
        mSelectedGiftAmountInfos = currentAmoutList;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "mSelectedGiftAmountInfos " + mSelectedGiftAmountInfos);
        }

        // The free grade makes getCurrentAmount skip the saved amount and its cap, so
        // mCurrentAmount must be capped here.
        mSelecedGiftGrade = FREEGIFTGRADE;

        // Capped only by the tier's top amount, not directly by currencyAmount: a current amount
        // of 188 with currencyAmount 100 becomes 66.
        if (mSelectedGiftAmountInfos != null && mSelectedGiftAmountInfos.size() > MINIGRAD) {
            int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > maxAmount) {
                mCurrentAmount = maxAmount;
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null, which getView and getAmount both handle.
        if (position >= 0 && position < mSelectedGiftAmountInfos.size()) {
            return mSelectedGiftAmountInfos.get(position);
        }
        return null;
    }

    public Integer getAmount(int position) {
        AmountInfo amountInfo = (AmountInfo) getItem(position);
        // Returns 0 for a missing position, so getCurrentAmount sees a maximum of 0 when the list
        // is empty.
        return amountInfo != null ? amountInfo.amount : Integer.valueOf(0);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    /**
     * Worked example for a paid grade with mCurrentAmount 0 and a saved amount of 520: the field
     * becomes 520. Against 1314,30,10,1 the result is 520. Against a configured list headed by 99
     * the result is 99, though the field keeps 520. A saved 0 leaves the field at 0 and yields 1.
     */
    public int getCurrentAmount() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "getCurrentAmount mCurrentAmount, %d", mCurrentAmount);
        }
        // 免费礼物和固定数量直接返回当前数量
        if (mSelecedGiftGrade == FREEGIFTGRADE) {
            return mCurrentAmount;
        } else if (mSelecedGiftGrade == FIXEDGRADE) {
            return mCurrentAmount;
        } else {
            if (mCurrentAmount <= MINIGRAD) { //更新礼物数量为最后一次保存数量
                mCurrentAmount = CommonPref.instance().getInt(LAST_SELECTED_GIFT_AMOUNT, 1);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getCurrentAmount mSaveAmount, %d", CommonPref.instance().getInt(LAST_SELECTED_GIFT_AMOUNT, 1));
            }
            int maxAmount = getAmount(0);
            if (maxAmount < mCurrentAmount) { //不超过列表中的最大数量
                return maxAmount;
            } else if (mCurrentAmount == 0) {
                return 1;
            } else {
                return mCurrentAmount;
            }
        }
    }

    /**
     * The amount is stored and saved as given, without a check against the list. Redrawing moves
     * the highlight, and the saved value becomes the fallback that getCurrentAmount loads for paid
     * grades.
     */
    public void setCurrentAmount(int amount) {
        mCurrentAmount = amount;
        notifyDataSetChanged();
        CommonPref.instance().putInt(LAST_SELECTED_GIFT_AMOUNT, amount);
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("mCurrentAmount", "mCurrentAmount, %d", mCurrentAmount);
    }

    /**
     * One holder per inflated row, kept in the view tag so recycled rows reuse their TextView
     * lookups.
     */
    public static class AmountItemViewHolder {

        public TextView amountTextView;

        public TextView descriptionTextView;
    }
}
