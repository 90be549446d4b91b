/*
 * Runs a gift panel as a full-screen, transparent dialog anchored to the bottom, with two tabs:
 * paid gifts and the user's free package, each shown in its own ViewPager. A tap on a gift page
 * reaches onSelect, which stores the selection, clears the other pages, sets up the amount button
 * and, for AR gifts, asks for lock status; the answer comes back through the view model's
 * LiveData. The send button runs sendGift, which checks for an anchor on mic and AR permission.
 * doSendGift then picks the paid or free send call and records the position that goLastGiftPager
 * and goLastPackagePager read back when the pager is restored. Balance updates and package changes
 * arrive as bus events or LiveData and refresh the views; the event binder ties those handlers to
 * the component's bind and unbind calls.
 */
package com.teldafen.mobile.oppo.gift

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.duowan.mobile.entlive.events.IGiftClient_onUserPacketPropChangeNotify_EventArgs
import com.duowan.mobile.entlive.events.IGiftComboClient_onSend_EventArgs
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.api.YY2OPRechargeAction
import com.teldafen.mobile.oppo.datareport.OppoDataReport
import com.teldafen.mobile.oppo.gift.vm.YYGiftComponentViewModel
import com.teldafen.mobile.oppo.gift.widget.OppoCircleIndicator
import com.teldafen.mobile.oppo.gift.widget.OppoRoundRectLayout
import com.teldafen.mobile.oppo.gift.widget.UnderLineRadioBtn
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.RxBus
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.pay.PayComponentDelegation
import com.yy.mobile.plugin.main.events.Gift_OnGiftBannerStatusListener_args
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUISelected_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.firstrecharge.FirstRechargeBanner
import com.yy.mobile.ui.gift.SceneBannerController
import com.yy.mobile.ui.gift.core.IGiftUICore
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.UriProvider
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.GiftContainer
import com.yymobile.core.gift.IArGiftCore
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.gift.SendGiftBtnClickEventArgs
import com.yymobile.core.statistic.OppoHiidoReport

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.jvm.JvmStatic

/**
 * Created through newInstance. The tab listener, onSelect and the send path share its fields, so
 * mSelectGiftMaterialBean has to stay in step with the tab that mCurrentTab names.
 */
class OppoGiftComponent : BasePopupComponent() {

    /**
     * Only created by initSceneBannerController when the business id is "entertainment"; otherwise
     * it stays null, which is why onDestroyView reaches it through a ?. call.
     */
    private var mSceneBannerController : SceneBannerController? = null

    /**
     * 首冲礼包
     */
    private var firstRechargeController: FirstRechargeBanner? = null

    /**
     * Starts at 0, so the first package adapter gets id 0. showPackageData adds one each time it
     * replaces an existing package adapter and hands the new value to the replacement, so adapters
     * built in turn get 0, 1, 2 and so on.
     */
    private var mPackageAadapterId = 0

    /**
     * Computed in onCreateDialog, which the fragment runs before the view exists; onViewCreated
     * uses vHeight to size both pagers.
     */
    private var vWidth = 0
    private var vHeight = 0


    /**
     * Paid-gift pager adapter, built once in init; mPakagerAdapter stays null until
     * showPackageData finds a non-empty free gift list.
     */
    private var mViewPagerAdapter: OPViewPagerAdapter? = null
    private var mPakagerAdapter: OPViewPagerAdapter? = null
    /**
     * The gift that the send and amount buttons act on, for the visible tab only. The tab listener
     * swaps it with mSelectGift or mSelectPackage; null blocks sending with a toast and makes the
     * amount button do nothing.
     */
    private var mSelectGiftMaterialBean: GiftConfigItemBase? = null
    /**
     * Assigned in init; doSendGift depends on it, so init must have run before any send.
     */
    private lateinit var mGiftCore: IGiftCore
    //計費禮物緩存
    private var mSelectGift: GiftConfigItemBase? = null
    //免費禮物緩存
    private var mSelectPackage: GiftConfigItemBase? = null
    //當前選擇tab
    private var mCurrentTab: Int = 0

    /**
     * Set in onViewCreated before initLiveData observes it and before sendGift reads its anchor
     * permission map.
     */
    private lateinit var viewModel: YYGiftComponentViewModel

    private lateinit var mAmountListPopupView: PopupWindow
    private lateinit var mArAmountListPopupView: PopupWindow
    private lateinit var mGiftAmountApdapter: OPGiftAmountListAdapter
    private lateinit var mARGiftAmountApdapter: OPArGiftListAdapter
    private lateinit var mAmountListView: ListView
    private lateinit var mArAmountListView: ListView
    /**
     * AR gift type whose level info the AR amount adapter expects; initLiveData drops LiveData
     * results for any other type, so a late answer for a previously selected gift is ignored.
     */
    private var curArGiftType : Int = 0
    private var mComboLevelGiftView: View? = null

    /**
     * Bottom-centred layout params, 320 dp wide and EffectDescHeight (56 dp) tall, with a 57 dp
     * bottom margin, built once in the init block.
     */
    private val subLp: RelativeLayout.LayoutParams
    private var levelGiftDesc: TextView? = null

    /**
     * 请求礼物列表中
     */
    private var mIsRequestingPackage = false


    /**
     * The field keeps a strong reference to the callback, so the WeakReference handed to
     * queryBalances is not cleared while this component lives.
     */
    private var mYY2OPQueryBalanceCallBack: YY2OPQueryBalanceCallBack = OppoGiftComponentQueryBalanceCallBack()
    private var callBackRef: WeakReference<YY2OPQueryBalanceCallBack> = WeakReference<YY2OPQueryBalanceCallBack>(mYY2OPQueryBalanceCallBack)

    /**
     * Converts dp to pixels against the app context, so subLp can be built before the fragment has
     * a view or context of its own.
     */
    init {
        val width = ResolutionUtils.convertDpToPixel(320f, BasicConfig.getInstance().appContext).toInt()
        subLp = RelativeLayout.LayoutParams(width, ResolutionUtils.convertDpToPixel(EffectDescHeight,
                BasicConfig.getInstance().appContext).toInt())
        subLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        subLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        subLp.bottomMargin =
                ResolutionUtils.convertDpToPixel(57f, BasicConfig.getInstance().appContext).toInt()
    }

    companion object {
        const val TAG: String = "OppoGiftComponent"

        // 当前tab
        const val GIFT_TYPE: Int = 0
        /**
         * Tab indices; they are also passed to OPViewPagerAdapter and
         * Middleware2OPGiftMgr.getGiftsData to pick which gift list to use.
         */
        const val PACKAGE_TYPE: Int = 1

        // 记录上次选择礼物的个数
        const val LAST_AMOUNT_KEY: String = "gift_last_amount"

        const val GeneralComponentAddValue: Float = 146f

        const val EffectDescHeight = 56f
        /**
         * Compared with a gift config's business value in isSelectLevelGiftDesc to decide whether
         * the level description text is shown.
         */
        const val ComboEffectGiftType = 17

        @JvmStatic
        fun newInstance(): OppoGiftComponent = OppoGiftComponent()
    }

    /**
     * No frame plus a fullscreen no-title theme, so the dialog window can later be stretched to
     * the whole screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    /**
     * Touching outside cancels the dialog. The window gets a transparent background and a
     * bottom-gravity animation, fills both dimensions, and has the dim flag cleared so the screen
     * behind stays undimmed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        // 底部弹出
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.GiftDialogAnimation)
        // Example: on a 1080 px wide screen, vWidth is 270; 270 / 0.7627119 truncates to about
        // 354, and doubling gives vHeight of about 708 px.
        vWidth = ResolutionUtils.getScreenWidth(BasicConfig.getInstance().appContext) / 4
        vHeight = (vWidth / 0.7627119f).toInt() * 2

        // 铺满宽高、去掉背景变暗
        dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.op_live_gift_component_layout, container)
    }

    /**
     * Runs on every resume, not only on first open, so the balance is re-queried and the show
     * event posted each time the panel returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        queryBalance()
        RxBus.getDefault().post(IGiftUIListener_onGiftUIShow_EventArgs())
    }

    /**
     * Posts the hide event for every dismissal, whether it comes from the send button, the top
     * space or a touch outside.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        RxBus.getDefault().post(IGiftUIListener_onGiftUIHide_EventArgs())
    }

    /**
     * The order matters: banners need the inflated view, the gift UI core is flagged as shown
     * before the created event is posted, and init must run before initLiveData because the
     * observers use adapters that init assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MLog.info(TAG, "onViewCreated paidGiftSize = ${Middleware2OPGiftMgr.instances.getGiftsData(mCurrentTab).size}")

        initFirstRecahrgeController()
        initSceneBannerController()
        viewModel = ViewModelProviders.of(this).get(YYGiftComponentViewModel::class.java)
        ICoreManagerBase.getCore(IGiftUICore::class.java).setGiftComponentShow(true)
        RxBus.getDefault().post(IGiftUIListener_onGiftUICreated_EventArgs(null))
        view.findViewById<UnderLineRadioBtn>(R.id.gift_radbtn).setChecked(true)
        init()
        initLiveData()

        // One layout params object with height vHeight is shared by both pagers. When the paid
        // pager has none, MATCH_PARENT by vHeight params are created.
        var layoutparam: ViewGroup.LayoutParams? = view.findViewById<ViewPager>(R.id.gift_selector_viewpager).layoutParams
        if (layoutparam == null) {
            layoutparam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    vHeight)
        } else {
            layoutparam.height = vHeight
        }
        requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).layoutParams = layoutparam
        requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).layoutParams = layoutparam
        // Opens on the page of the last sent paid gift, using the send-side fields of the recorder
        // rather than the last selection.
        goLastGiftPager(true)

        // Requests the free gift list on every open, so package data can be ready before the user
        // switches tabs.
        ICoreManagerBase.getCore(IGiftCore::class.java).queryFreeGift()

    }

    /**
     * Clears the shown flag set in onViewCreated and releases both banner controllers along with
     * the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ICoreManagerBase.getCore(IGiftUICore::class.java).setGiftComponentShow(false)
        firstRechargeController?.onDestroy()
        mSceneBannerController?.destory()
    }

    /**
     * Wires every view of the panel. The amount adapter starts from the last amount saved under
     * LAST_AMOUNT_KEY, or 1 when none is stored.
     */
    private fun init() {
        mGiftCore = CoreFactory.getCore(IGiftCore::class.java)
        mViewPagerAdapter = OPViewPagerAdapter(childFragmentManager, GIFT_TYPE, 0)
        mARGiftAmountApdapter = OPArGiftListAdapter(context)
        mGiftAmountApdapter = OPGiftAmountListAdapter(context)
        mGiftAmountApdapter.setCurrentAmount(CommonPref.instance().getInt(LAST_AMOUNT_KEY, 1))

        // The arrow drawable is scaled to 16 dp and placed at the right of the amount button.
        val drawable = getContent().resources.getDrawable(R.drawable.op_gift_amount_arrow)
        val arrowSize = ResolutionUtils.convertDpToPixel(16f, BasicConfig.getInstance().appContext)
        drawable.setBounds(0, 0, arrowSize.toInt(), arrowSize.toInt())
        requireView().findViewById<YYTextView>(R.id.btnAmount).setCompoundDrawables(null, null, drawable, null)
        // Shows the page indicator only when the paid pager has more than one page.
        mViewPagerAdapter?.getCount()?.let {
            refreshCircleIndicator(mCurrentTab, it > 1)
        }
        mViewPagerAdapter?.onGiftSelectCallBack { giftItem, pageIndex ->
            onSelect(giftItem, pageIndex)
        }
        requireView().findViewById<UnderLineRadioBtn>(R.id.gift_radbtn).apply{
            OPFontUtil.setFont(this, true)
        }
        requireView().findViewById<UnderLineRadioBtn>(R.id.package_radbtn).apply{
            OPFontUtil.setFont(this, true)
        }
        requireView().findViewById<YYTextView>(R.id.sendGiftBtn).apply{
            OPFontUtil.setFont(this, true)
        }
        requireView().findViewById<YYTextView>(R.id.btnAmount).apply{
            OPFontUtil.setFont(this, true)
        }
        requireView().findViewById<YYTextView>(R.id.tvRecharge).apply{
            OPFontUtil.setFont(this, true)
        }
        requireView().findViewById<TextView>(R.id.tvBlance).apply{
            OPFontUtil.setFont(this, true)
        }
        requireView().findViewById<UnderLineRadioBtn>(R.id.gift_radbtn).apply{
            OPFontUtil.setFont(this, true)
        }
        requireView().findViewById<UnderLineRadioBtn>(R.id.package_radbtn).apply{
            OPFontUtil.setFont(this, true)
        }

        requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).adapter = mViewPagerAdapter
        requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).setViewPager(requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager))


        // The recharge label and the balance text both open the pay dialog.
        requireView().findViewById<YYTextView>(R.id.tvRecharge).setOnClickListener {
            PayComponentDelegation.getInstances().showPayDialog(context)
        }
        requireView().findViewById<TextView>(R.id.tvBlance).setOnClickListener {
            PayComponentDelegation.getInstances().showPayDialog(context)
        }

        // Checks run in order: network, then selection, then login. Only a logged-in user with a
        // selection posts the click event, sends and closes the panel.
        requireView().findViewById<YYTextView>(R.id.sendGiftBtn).setOnClickListener(View.OnClickListener {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            if (mSelectGiftMaterialBean == null) {
                ToastCompat.makeText(context!!, "请选择您要赠送的礼物", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            if (LoginUtil.isLogined()) {
                PluginBus.get().post(SendGiftBtnClickEventArgs())
                sendGift()
                // The panel closes right after sendGift returns, including when sendGift stopped
                // early with a toast such as an empty mic.
                dismissAllowingStateLoss()
            } else {
                ToastCompat.makeText(context!!, "你未登录哦~", Toast.LENGTH_SHORT).show()
            }
        })

        // Does nothing without a selection. AR gifts open their own list and return early; free
        // and paid gifts first load the allowed amounts for that gift into the adapter, then show
        // the common list.
        requireView().findViewById<YYTextView>(R.id.btnAmount).setOnClickListener { view ->
            if (mSelectGiftMaterialBean != null) {
                if (mSelectGiftMaterialBean != null) {
                    if (GiftConfigParser.getInstance().isArGift(mSelectGiftMaterialBean?.type)) {
                        curArGiftType = mSelectGiftMaterialBean?.type ?: 0
                        showPopupArAmountList(view)
                        return@setOnClickListener
                    }
                }
                if (mSelectGiftMaterialBean is GiftConfigParser.FreeGiftConfigItem) {
                    val isPrepaid: Boolean = mSelectGiftMaterialBean is GiftConfigParser.PrePaidGiftConfigItem
                    val freeGiftConfigItem = mSelectGiftMaterialBean as GiftConfigParser.FreeGiftConfigItem
                    mGiftAmountApdapter.setCurrentFreeGiftAmount(freeGiftConfigItem.num, freeGiftConfigItem.grade, freeGiftConfigItem.type, freeGiftConfigItem.business,
                            isPrepaid)
                } else if (mSelectGiftMaterialBean is GiftConfigParser.PaidGiftConfigItem) {
                    val paidGiftConfigItem = mSelectGiftMaterialBean as GiftConfigParser.PaidGiftConfigItem
                    mGiftAmountApdapter.setCurrentPaidGiftAmount(paidGiftConfigItem.grade,
                            paidGiftConfigItem.type, paidGiftConfigItem.isBig)
                }
                showPopupAmountList(view)
            }
        }
        // Each tab keeps its own last selection. On a switch, the current selection is stored for
        // the tab being left, then the stored pick of the tab being entered is restored, or none
        // when that tab has none. The amount is reset to 1 on every switch.
        requireView().findViewById<RadioGroup>(R.id.rgTablebar).setOnCheckedChangeListener { radioGroup, indexId ->
            if (indexId == R.id.gift_radbtn) {
                mCurrentTab = GIFT_TYPE
                if (mSelectGiftMaterialBean != null) {
                    mSelectPackage = mSelectGiftMaterialBean
                }
                mSelectGiftMaterialBean = mSelectGift
                mViewPagerAdapter?.refreshPage(false)?.let {
                    refreshCircleIndicator(mCurrentTab, it > 1)
                }

                mGiftAmountApdapter.setCurrentAmount(1)
                if (mSelectGiftMaterialBean != null) {
                    setAmountButtonStatus(mSelectGiftMaterialBean!!)
                }
                // Shows or hides the level description for the restored paid selection, or passes
                // 0 when none is stored.
                isSelectLevelGiftDesc(mSelectGiftMaterialBean?.type ?:0)
                goLastGiftPager(true)
                requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).visibility = View.INVISIBLE
                requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.INVISIBLE
                requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).visibility = View.VISIBLE
            } else if (indexId == R.id.package_radbtn) {
                mCurrentTab = PACKAGE_TYPE
                if (mSelectGiftMaterialBean != null) {
                    mSelectGift = mSelectGiftMaterialBean
                }
                mSelectGiftMaterialBean = mSelectPackage
                requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).visibility = View.GONE
                // With no stored package pick, the description is reset with type 0 instead of the
                // restored gift's type.
                if (mSelectPackage == null) {
                    isSelectLevelGiftDesc(0)
                } else {
                    isSelectLevelGiftDesc(mSelectGiftMaterialBean?.type ?:0)
                }

                requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.VISIBLE
                mGiftAmountApdapter.setCurrentAmount(1)

                if (mSelectGiftMaterialBean != null) {
                    setAmountButtonStatus(mSelectGiftMaterialBean!!)
                }
                updateAmountButton()

                // When offline, the amount button has already been updated, but the indicator
                // stays as it was and no data is requested.
                if (!NetworkUtils.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
                    ToastCompat.makeText(context!!, "网络异常", Toast.LENGTH_SHORT).show()
                    return@setOnCheckedChangeListener
                }
                requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).visibility = View.INVISIBLE
                // Empty package data starts at most one request at a time; the observer in
                // initLiveData calls showPackageData once the update LiveData turns true.
                if (Middleware2OPGiftMgr.instances.getGiftsData(mCurrentTab).isEmpty()) {
                    if (!mIsRequestingPackage) {
                        mIsRequestingPackage = true
                        ICoreManagerBase.getCore(IGiftCore::class.java).queryFreeGift()
                    }
                } else {
                    // With data and an existing adapter, the pager is refreshed in place and
                    // returns to the page of the last selection, not the last send.
                    if (mPakagerAdapter != null) {
                        requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.GONE
                        requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).visibility = View.VISIBLE
                        mPakagerAdapter?.refreshPage(false)?.let {
                            refreshCircleIndicator(mCurrentTab, it > 1)
                        }
                        goLastPackagePager(false)
                    } else {
                        showPackageData()
                    }

                }
            }
        }
        // Holds the level gift description text; isSelectLevelGiftDesc toggles it and fills it.
        levelGiftDesc = view?.findViewById(R.id.effect_gift_desc)
        OPFontUtil.setFont(levelGiftDesc, false)
        // The space above the panel acts as a close area.
        requireView().findViewById<View>(R.id.top_space).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Sets the amount button text from the restored amount before any gift is selected.
        updateAmountButton()
    }

    /**
     * Both observers are tied to this fragment's lifecycle. AR info is applied only when its type
     * still matches curArGiftType. A true package update rebuilds the package pager, while false
     * or null is ignored.
     */
    private fun initLiveData() {
        viewModel.getMARGiftInfoLiveData().observe(this, Observer {  arGiftInfo ->
            val type = curArGiftType
            arGiftInfo?.let {
                if (type == it.type) {
                    mARGiftAmountApdapter.setArGiftInfo(it.type, it.level, it.curLevelGiftSetNum)
                }
            }
        })
        viewModel.getMUpDataPackageDataLiveData().observe(this, Observer {
            it?.let {
                if (it) {
                    showPackageData()
                }
            }

        })
    }

    /**
     * 用户道具发生变化更新
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onUserPacketPropChangeNotify(busEventArgs: IGiftClient_onUserPacketPropChangeNotify_EventArgs) {
        // Each prop change triggers a fresh free gift query and marks a request in flight, so a
        // tab switch in the meantime does not query again.
        ICoreManagerBase.getCore(IGiftCore::class.java).queryFreeGift()
        mIsRequestingPackage = true
    }
    /**
     * 首次请求完整免费礼物数据或包裹页签更新
     */
    private fun showPackageData() {
        // Only the package tab is rebuilt. On the paid tab the in-flight flag is simply cleared,
        // and the next switch to packages either requests again or uses the existing adapter.
        if (mCurrentTab != PACKAGE_TYPE) {
            mIsRequestingPackage = false
            return
        }
        // The free gifts from the gift core's container are copied into a new list, so the
        // emptiness check below uses the container's contents at this moment.
        val freeGiftList: MutableList<GiftConfigItemBase> = ArrayList()
        val giftCore = CoreFactory.getCore<IGiftCore>(IGiftCore::class.java)
        val container: GiftContainer = giftCore.giftContainer
        val prepaidGiftList = container.freeGift
        freeGiftList.addAll(prepaidGiftList)

        // Every rebuild resets the amount to 1, because the previous amount may not be allowed for
        // the new package contents.
        mGiftAmountApdapter.setCurrentAmount(1)
        if (freeGiftList.isNotEmpty()) {
            if (mPakagerAdapter != null) {
                mPackageAadapterId++
            }
            if (mCurrentTab == PACKAGE_TYPE) {
                requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).visibility = View.VISIBLE
            }
            requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.GONE
            // A new adapter is built and set on each rebuild instead of refreshing the old one;
            // its select callback goes to the same onSelect as the paid pager.
            mPakagerAdapter = OPViewPagerAdapter(childFragmentManager, PACKAGE_TYPE, mPackageAadapterId)
            mPakagerAdapter?.onGiftSelectCallBack { giftItem, pageIndex ->
                onSelect(giftItem, pageIndex)
            }
            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).adapter = mPakagerAdapter
            requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).setViewPager(requireView().findViewById<ViewPager>(R.id.package_selector_viewpager))
            // After a rebuild, the pager jumps to the page of the last sent package item.
            goLastPackagePager(true)
        } else {
            // An empty package clears the current selection. onSelect returns at once for null, so
            // no page is touched.
            onSelect(null, 0)

            if (mCurrentTab == PACKAGE_TYPE) {
                // The empty area is shown and the pager hidden only if the empty area is not
                // already visible, so repeated empty results leave the views alone.
                if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility != View.VISIBLE) {
                    updateAmountButton()
                    requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.VISIBLE
                    requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).visibility = View.GONE
                }
            }
        }
        mIsRequestingPackage = false
    }

    /**
     * Computes a one-based overall position as page index times items per page plus position plus
     * one, then turns it into a page with eight gifts per page. Example: index 1, count 8,
     * position 3 gives 12; ceil(12 / 8) is 2, minus 1 selects page 1. All zeros give 1, which
     * selects page 0.
     */
    private fun goLastGiftPager(send: Boolean) {
        //恢復到上次選中的頁面
        val mGiftSelectRecorder = Middleware2OPGiftMgr.instances.mGiftSelectRecorder
        if (mGiftSelectRecorder != null) {
            MLog.info(TAG, mGiftSelectRecorder.toString())
            val lastPagerCount = if (send) mGiftSelectRecorder.lastSendPagerCount else mGiftSelectRecorder.lastSelectPagerCount
            val lastPagerIndex = if (send) mGiftSelectRecorder.lastSendPageIndex else mGiftSelectRecorder.lastSelectIndex
            val lastPosition = if (send) mGiftSelectRecorder.lastSendPosition else mGiftSelectRecorder.lastSelectPosition
            val lastFinalPostion = lastPagerIndex * lastPagerCount + lastPosition + 1
            try {
                // The adapter is refreshed before currentItem is set, so the pager knows the
                // current page count. Any failure is logged with the three inputs and the pager
                // stays where it is.
                mViewPagerAdapter?.notifyDataSetChanged()
                requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).currentItem = (Math.ceil(lastFinalPostion.toDouble() / 8).toInt()) - 1
            } catch (t: Throwable) {
                MLog.error(TAG, "goLastGiftPager error =$t,lastPagerCount=$lastPagerCount,lastPagerIndex=$lastPagerIndex,lastPosition=$lastPosition")
            }
        }
    }

    /**
     * Same page arithmetic as goLastGiftPager, on the package recorder and pager, without the
     * adapter refresh or error catch. It does nothing when no package recorder exists.
     */
    private fun goLastPackagePager(send: Boolean) {
        //恢復到上次選中的頁面
        val mPackageRecorder = Middleware2OPGiftMgr.instances.mPackageRecorder
        if (mPackageRecorder != null) {
            val lastPagerCount = if (send) mPackageRecorder.lastSendPagerCount else mPackageRecorder.lastSelectPagerCount
            val lastPagerIndex = if (send) mPackageRecorder.lastSendPageIndex else mPackageRecorder.lastSelectIndex
            val lastPosition = if (send) mPackageRecorder.lastSendPosition else mPackageRecorder.lastSelectPosition
            val lastFinalPostion = (lastPagerIndex * lastPagerCount) + lastPosition + 1
            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).currentItem = (Math.ceil(lastFinalPostion.toDouble() / 8).toInt()) - 1
        }
    }

    /**
     * One indicator serves both tabs; it is re-bound to the pager of the given tab and shown only
     * when isShow is true.
     */
    private fun refreshCircleIndicator(type: Int, isShow: Boolean) {
        requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        if (type == GIFT_TYPE) {
            requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager)?.let {
                requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).setViewPager(requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager))
            }
        } else {
            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager)?.let {
                requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).setViewPager(requireView().findViewById<ViewPager>(R.id.package_selector_viewpager))
            }
        }
    }

    /**
     * Stores the pick, or null, as the current selection. For a real item, the selection is
     * cleared in every page fragment of the current tab except the one at pageIndex, so only one
     * gift stays highlighted across pages.
     */
    private fun onSelect(item: GiftConfigItemBase?, pageIndex: Int) {
        mSelectGiftMaterialBean = item
        if (item == null) return
        val fragments = if (mCurrentTab == GIFT_TYPE) {
            mViewPagerAdapter?.getFragments()
        } else {
            mPakagerAdapter?.getFragments()
        }
        // Assumes the current tab's adapter exists; the package tab only calls this after
        // showPackageData has built mPakagerAdapter.
        val size = fragments!!.size()
        for (i in 0 until size) {
            val key: Int = fragments.keyAt(i)
            if (key != pageIndex) {
                val fragment: OppoGiftPageViewFragment = fragments[key] as OppoGiftPageViewFragment
                fragment.setSelect(null)
            }
        }
        // An AR gift resets the AR amount list to level 1 with 0 sets and queries the lock status
        // for the anchor on mic; the result arrives through the LiveData observed in initLiveData.
        if (GiftConfigParser.getInstance().isArGift(item.type)) {
            val anchorUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
            mARGiftAmountApdapter.setArGiftInfo(item.type, 1, 0)
            curArGiftType = item.type
            ICoreManagerBase.getCore(IArGiftCore::class.java).queryArGiftLockStatus(anchorUid, item.type)
        }
        // Amount limits are set up before the selection event is posted and before the description
        // is updated.
        setAmountButtonStatus(item);
        onGiftSelectedNotify(item)
        isSelectLevelGiftDesc(item.type)
    }

    /**
     * The description is shown only when the gift config for type exists and its business equals
     * ComboEffectGiftType; its text is fetched for the current selection's type. Any other case
     * hides it.
     */
    private fun isSelectLevelGiftDesc(type: Int): Boolean {
        val giftConfigBeanById = GiftConfigParser.getInstance().getGiftConfigBeanById(type)
        val window = dialog.window
        val lp: WindowManager.LayoutParams?
        lp = window?.attributes
        if (giftConfigBeanById != null && giftConfigBeanById.business == ComboEffectGiftType) {
            levelGiftDesc?.visibility = View.VISIBLE
            levelGiftDesc?.text = Middleware2OPGiftMgr.instances.getLevelGiftDescInfo(mSelectGiftMaterialBean?.type ?: 0)
            return false
        } else {
            levelGiftDesc?.visibility = View.GONE
            return false
        }
    }

    private fun onGiftSelectedNotify(giftItem: GiftConfigItemBase?) {
        RxBus.getDefault().post(IGiftUIListener_onGiftUISelected_EventArgs(giftItem))
    }

    /**
     * The list view and popup are built anew on each call. The popup is shown 120 dp wide, offset
     * 21 dp from the right and 52 dp from the bottom of the button's parent, and can be closed by
     * touching outside.
     */
    private fun showPopupAmountList(targetView: View) {
        val anchorView = targetView.parent as ViewGroup
        mAmountListView = activity?.layoutInflater?.inflate(R.layout.op_gift_link_amount_list, null) as ListView
        mAmountListView.adapter = mGiftAmountApdapter

        mAmountListView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, pos, id ->
            mAmountListPopupView.dismiss()

            // A row without an amount closes the popup and leaves the current amount unchanged.
            val newAmount = mGiftAmountApdapter.getAmount(pos)

            if (newAmount != null) {
                mGiftAmountApdapter.setCurrentAmount(newAmount)
                updateAmountButton()
            }
        }

        mAmountListPopupView = PopupWindow(activity)
        mAmountListPopupView.contentView = mAmountListView
        mAmountListPopupView.setBackgroundDrawable(BitmapDrawable())
        mAmountListPopupView.isOutsideTouchable = true
        mAmountListPopupView.isFocusable = true
        mAmountListPopupView.width = ResolutionUtils.convertDpToPixel(120f, BasicConfig.getInstance().appContext).toInt()
        mAmountListPopupView.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val y = ResolutionUtils.convertDpToPixel(52f, BasicConfig.getInstance().appContext)
        val x = ResolutionUtils.convertDpToPixel(21f, BasicConfig.getInstance().appContext)
        mAmountListPopupView.showAtLocation(anchorView, Gravity.BOTTOM or Gravity.RIGHT, x.toInt(), y.toInt())
    }

    /**
     * Same popup setup as the common list but 124 dp wide, offset 17 dp, using the AR adapter and
     * its own click rules.
     */
    private fun showPopupArAmountList(targetView: View) {
        val anchorView = targetView.parent as ViewGroup
        mArAmountListView = activity!!.layoutInflater.inflate(R.layout.op_gift_link_amount_list, null) as ListView
        mArAmountListView.adapter = mARGiftAmountApdapter

        mArAmountListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (position == 0) {
                toArGiftLockWeb()
                dismissPopupArAmountList()
            } else {
                val isLock = mARGiftAmountApdapter.getLockState(position)
                if (!isLock) {
                    val newAmount = mARGiftAmountApdapter.getAmount(position)
                    if (newAmount != 0) {
                        mARGiftAmountApdapter.setCurrentAmount(newAmount)
                        requireView().findViewById<YYTextView>(R.id.btnAmount).text = "$newAmount"
                    }
                    dismissPopupArAmountList()
                } else {
                    toArGiftLockWeb()
                }
            }
        }

        mArAmountListPopupView = PopupWindow(activity)
        mArAmountListPopupView.contentView = mArAmountListView
        mArAmountListPopupView.setBackgroundDrawable(BitmapDrawable())
        mArAmountListPopupView.isOutsideTouchable = true
        mArAmountListPopupView.isFocusable = true
        mArAmountListPopupView.width = ResolutionUtils.convertDpToPixel(124f, BasicConfig.getInstance().appContext).toInt()
        mArAmountListPopupView.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val y = ResolutionUtils.convertDpToPixel(52f, BasicConfig.getInstance().appContext)
        val x = ResolutionUtils.convertDpToPixel(17f, BasicConfig.getInstance().appContext)
        mArAmountListPopupView.showAtLocation(anchorView, Gravity.BOTTOM or Gravity.RIGHT, x.toInt(), y.toInt())
    }

    /**
     * The button shows the AR adapter's amount when the selection is an AR gift, and the common
     * adapter's amount otherwise, including when nothing is selected.
     */
    private fun updateAmountButton() {
        var amt = mGiftAmountApdapter.getCurrentAmount()
        mSelectGiftMaterialBean?.let {
            if (GiftConfigParser.getInstance().isArGift(it.type)) {
                amt = mARGiftAmountApdapter.getCurrentAmount()
            }
        }
        requireView().findViewById<YYTextView>(R.id.btnAmount).text = amt.toString()
    }

    private fun dismissPopupArAmountList() {
        if (mArAmountListPopupView.isShowing()) {
            mArAmountListPopupView.dismiss();
        }
    }

    private fun toArGiftLockWeb() {
        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java).toJSSupportedWebViewStateBarBlack(activity,
                UriProvider.OPPO_AR_GIFT_DESC, false)
    }

    /**
     * 按礼物类型设置可选数量及数量按钮是否可点
     */
    private fun setAmountButtonStatus(giftItem: GiftConfigItemBase) {
        // FolwerFreeGiftConfigItem is tested first, so it takes this branch even if it is also a
        // FreeGiftConfigItem. The two adapter setters report whether the amount can't be chosen,
        // and the button is made unclickable in that case. Other gift types leave clickability
        // unchanged.
        if (giftItem is GiftConfigParser.FolwerFreeGiftConfigItem) {
            mGiftAmountApdapter.setCantSelectGiftAmount()
            requireView().findViewById<YYTextView>(R.id.btnAmount).isClickable = false
        } else if (giftItem is GiftConfigParser.FreeGiftConfigItem) {
            val isPrepaid: Boolean = giftItem is GiftConfigParser.PrePaidGiftConfigItem
            val isCantSelect = mGiftAmountApdapter.setCurrentFreeGiftAmount(giftItem.num, giftItem.grade, giftItem.type, giftItem.business, isPrepaid)
            requireView().findViewById<YYTextView>(R.id.btnAmount).isClickable = !isCantSelect
        } else if (giftItem is GiftConfigParser.PaidGiftConfigItem) {
            val isCantSelect = mGiftAmountApdapter.setCurrentPaidGiftAmount(giftItem.grade, giftItem.type, giftItem.isBig)
            requireView().findViewById<YYTextView>(R.id.btnAmount).isClickable = !isCantSelect
        }
        updateAmountButton()
    }

    /**
     * A top mic id of 0 means nobody is on mic, so nothing is sent. An AR gift is blocked only
     * when the view model's map holds false for this anchor; no entry or true lets it through with
     * the AR adapter's amount.
     */
    private fun sendGift() {
        val anchorId : Long = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
        if (anchorId == 0L) {
            ToastCompat.makeText(context!!, "当前麦序没有人", Toast.LENGTH_SHORT).show()
            return
        }
        if (mSelectGiftMaterialBean == null) {
            MLog.info(TAG, ("selected gift is null"))
            Toast.makeText(context, "暂无礼物可送", Toast.LENGTH_SHORT).show()
            return
        }
        if (GiftConfigParser.getInstance().isArGift(mSelectGiftMaterialBean?.type)) {
            if (viewModel.getAnchorPermittedMap().get(anchorId) != null) {
                if (viewModel.getAnchorPermittedMap().get(anchorId) == false) {
                    // On a blocked AR gift, the lock status is re-queried, a toast tells the user
                    // the anchor's device can't play the effect, and the send position is still
                    // recorded.
                    ICoreManagerBase.getCore(IArGiftCore::class.java).queryArGiftLockStatus(anchorId, mSelectGiftMaterialBean?.type ?: 0)
                    Toast.makeText(BasicConfig.getInstance().appContext, "当前主播设备或版本不支持播放特效，赠送失败", Toast.LENGTH_SHORT).show()
                    Middleware2OPGiftMgr.instances.mGiftSelectRecorder?.recordSendPosition()
                    return
                }
            }
            doSendGift(anchorId, mSelectGiftMaterialBean!!, mARGiftAmountApdapter.getCurrentAmount())
        } else {
            doSendGift(anchorId, mSelectGiftMaterialBean!!, mGiftAmountApdapter.getCurrentAmount())
        }
    }

    /**
     * Both paths report the click, post the combo send event and report the send with a price.
     * Paid gifts go out in group 1 with an empty extend map cached for combo, save the amount
     * under LAST_AMOUNT_KEY and record the paid recorder. Free gifts clear the combo cache, send
     * with the empty map and record the package recorder.
     */
    private fun doSendGift(toUid: Long, giftItem: GiftConfigItemBase, amount: Int) {

        val extendInfo: MutableMap<String, String> = LinkedHashMap()
        OppoHiidoReport.reportClickSendGift()

        PluginBus.get().post(buildGiftComboSendEvent(giftItem, amount))

        if (giftItem is GiftConfigParser.PaidGiftConfigItem) {
            val group = 1

            OppoDataReport.reportSendGift(giftItem.type, amount, giftItem.price, false)
            mGiftCore.sendGift(giftItem.type, toUid, amount, group)
            mGiftCore.setExtendCacheForCombo(extendInfo )
            CommonPref.instance().putInt(LAST_AMOUNT_KEY, mGiftAmountApdapter.getCurrentAmount())
            Middleware2OPGiftMgr.instances.mGiftSelectRecorder?.recordSendPosition()
        } else {
            // A free gift reports price 0 unless it is a PrePaidGiftConfigItem, which reports its
            // own price.
            var price = 0
            if (giftItem is GiftConfigParser.PrePaidGiftConfigItem) {
                price = giftItem.price
            }
            OppoDataReport.reportSendGift(giftItem.type, amount, price, false)
            mGiftCore.setExtendCacheForCombo(null)
            mGiftCore.sendFreeGift(giftItem.type, toUid, amount, extendInfo)
            Middleware2OPGiftMgr.instances.mPackageRecorder?.recordSendPosition()
        }
    }

    private fun buildGiftComboSendEvent(giftItem: GiftConfigItemBase, number: Int): IGiftComboClient_onSend_EventArgs =
            IGiftComboClient_onSend_EventArgs(giftItem, number)



    /**
     * 请求余额
     */
    private fun queryBalance() {
        // Only logged-in users query. The context must be an Activity for the cast, and the call
        // is skipped when ApiBridge returns no recharge API. The result is delivered through
        // callBackRef.
        if (LoginUtil.isLogined()) {
            MLog.info(TAG, "[queryBalance]")
            val opApi = ApiBridge.getApi(YY2OPRechargeAction::class.java)
            opApi?.queryBalances(context as Activity, callBackRef)
        }
    }

    /**
     * Attaches the first recharge banner to the gift banner layout; it needs the view, so it runs
     * from onViewCreated.
     */
    protected fun initFirstRecahrgeController() {
        firstRechargeController = FirstRechargeBanner()
        firstRechargeController!!.init(activity, requireView().findViewById<OppoRoundRectLayout>(R.id.layout_gift_banner), 2)
    }


    /**
     * The scene banner shares the same banner layout and is only set up for the "entertainment"
     * business id.
     */
    protected fun initSceneBannerController() {
        if (Temp.getCurrentBussinessId() != null && "entertainment" == Temp.getCurrentBussinessId()) {
            mSceneBannerController = SceneBannerController()
            mSceneBannerController?.init(activity, requireView().findViewById<OppoRoundRectLayout>(R.id.layout_gift_banner), childFragmentManager)
        }
    }

    @BusEvent(sync = true)
    fun onBannerShowOrHiden(event: Gift_OnGiftBannerStatusListener_args) {
        MLog.debug(TAG, "onBannerShowOrHiden==" + event.isShow)
    }


    /**
     * 余额信息更新
     */
    @BusEvent(sync = true)
    fun onBalanceInfo(event : GiftQueryEventData) {
        // The balance is divided by 100 and shown with two decimals; for example, 123456 becomes
        // "1234.56". Text longer than 12 characters is cut to 12 and gets "..." appended, so
        // "1234567890.00" becomes "1234567890.0...".
        var tmbalance = StringUtils.safeParseDouble(event.balance.toString()) / 100
        var balanceStr = String.format("%.02f", tmbalance)
        if (balanceStr.length > 12) {
            balanceStr = balanceStr.substring(0, 12) + "..."
        }
        requireView().findViewById<TextView>(R.id.tvBlance).text = balanceStr
    }

    /**
     * Created on the first bind and kept, so later bind cycles reuse the same binder.
     */
    private var mOppoGiftComponentSniperEventBinder: EventBinder<OppoGiftComponent>? = null


    override fun onEventBind() {
        super.onEventBind()
        if (mOppoGiftComponentSniperEventBinder == null) {
            mOppoGiftComponentSniperEventBinder = `OppoGiftComponent$$EventBinder`()
        }
        mOppoGiftComponentSniperEventBinder?.bindEvent(this)
    }

    /**
     * Unbinds only when a binder was created by an earlier onEventBind.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        if (null != mOppoGiftComponentSniperEventBinder) {
            mOppoGiftComponentSniperEventBinder?.unBindEvent()
        }
    }


}
