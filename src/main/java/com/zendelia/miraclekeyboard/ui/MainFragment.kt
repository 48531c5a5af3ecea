/*
 * Shows a paged grid of chat styles with page dots, and a VIP banner whose text and visibility
 * follow the view model's VIP status. onResume asks the view model for styles and, when logged in,
 * VIP status, and the observers set up in bindData put the results into the adapter, the dots and
 * the banner. A logged-out VIP tap sets openVipSignal and starts one-key login. EventBus login
 * events then either reload data or clear that flag, and the VIP observer opens the purchase page
 * when a non-VIP status arrives while the flag is set.
 */
package com.zendelia.miraclekeyboard.ui

import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import com.frame.basic.base.ktx.dpToPx
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseFragment
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.frame.basic.base.widget.recycler.gridhorizontal.HorizontalPageLayoutManager
import com.frame.basic.base.widget.recycler.gridhorizontal.PagingScrollHelper
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.FragmentMainBinding
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.ui.adapter.MainStyleAdapter
import com.zendelia.miraclekeyboard.ui.login.OneKeyLoginDialog
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.ceil

class MainFragment : BaseFragment<FragmentMainBinding>() {
    // Set when the VIP entry was tapped before login, so the purchase page opens once login completes
    private var openVipSignal: Boolean = false
    /**
     * Scoped to the host activity, so the same instance and its LiveData are shared with the
     * activity.
     */
    private val vm: MainViewmodel by activityViewModels()
    private val dotViews = mutableListOf<ImageView>()
    private val adapter by lazy {
        MainStyleAdapter().also {
            // The position is ignored, so every style leads to the same guide flow.
            it.setOnItemClickListener { adapter, view, position ->
                toPermissionOrGuide()
            }

        }
    }

    override fun bindView(): FragmentMainBinding = FragmentMainBinding.inflate(layoutInflater)
    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        viewBinding.recyclerView.adapter = adapter
        viewBinding.llVip.setOnDebouncedClick {
            if (isLoggedIn()) {
                openWebView(requireActivity(), WebPath.VIP_BUY)
            } else {
                openVipSignal = true
                OneKeyLoginDialog().oneKeyLogin(requireActivity())
            }
        }

        viewBinding.ivChat.setOnDebouncedClick {
            toPermissionOrGuide()
        }

    }

    private fun toPermissionOrGuide() {
        // Without overlay permission the user is sent to the page that guides them to grant it;
        // otherwise to the usage guide.
        if (!Settings.canDrawOverlays(requireActivity()))
            openWebView(requireActivity(), WebPath.GUIDE_FLOAT_WINDOW_AUTH_PAGE)
        else
            openWebView(requireActivity(), WebPath.GUIDE_USE)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so styles and VIP status are reloaded after returning from the web
        // pages or from login.
        vm.getMyChatStyle()
        if (isLoggedIn()) {
            vm.getUserVipStatus()
        } else {
            // With no login there is no status request, so fixed texts are shown and the banner is
            // made visible.
            viewBinding.tvVipNum.text = getString(R.string.vip_ty)
            viewBinding.tvVipTip.text = getString(R.string.buy_vip_qy)
            viewBinding.tvVipButton.text = getString(R.string.activate)
            viewBinding.llVip.visibility = View.VISIBLE
        }
    }

    override fun bindData() {
        super.bindData()

        val mPagingScrollHelper = PagingScrollHelper()
        // setIndicatorLayout counts nine items per page, so keep it in step with these arguments.
        val mLayoutManager = HorizontalPageLayoutManager(3, 3)
        viewBinding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(dpToPx(12f), dpToPx(12f))
        )
        mPagingScrollHelper.setUpRecycleView(viewBinding.recyclerView)
        // The listener's argument is matched against the dot indexes: the current page's dot is
        // 12dp wide and the rest are 5dp.
        mPagingScrollHelper.setOnPageChangeListener {
            dotViews.forEachIndexed { index, imageView ->
                imageView.layoutParams = imageView.layoutParams.apply {
                    if (index == it) {
                        width = dpToPx(12f)
                    } else {
                        width = dpToPx(5f)
                    }
                }
            }
        }
        viewBinding.recyclerView.layoutManager = mLayoutManager
        // Called only after the layout manager is assigned.
        mPagingScrollHelper.updateLayoutManger()
        mPagingScrollHelper.scrollToPosition(0)
        viewBinding.recyclerView.isHorizontalScrollBarEnabled = true


        vm.chatStyle.observe(viewLifecycleOwner) {
            adapter.setNewInstance(it?.toMutableList())
            // Reset to the first page so the view matches the freshly built dots, where dot 0 is
            // the wide one. A null list clears the adapter and yields zero dots.
            mPagingScrollHelper.scrollToPosition(0)
            setIndicatorLayout(it?.size ?: 0)
        }

        vm.vipStatus.observe(viewLifecycleOwner) {
            viewBinding.tvVipNum.text = it?.vipTopText()
            viewBinding.tvVipTip.text = it?.vipBottomText()
            viewBinding.tvVipButton.text = it?.buttonText()

            // The banner is hidden when the status is null or the user is a super VIP.
            viewBinding.llVip.visibility =
                if (it != null && !it.superVip()) View.VISIBLE else View.GONE

            // Only a status that explicitly says not VIP triggers this. A null status leaves the
            // flag set. The flag is cleared first, so one login opens the purchase page at most
            // once.
            if (it?.isVip() == false && openVipSignal) {
                openVipSignal = false
                openWebView(requireActivity(), WebPath.VIP_BUY)
            }
        }
    }

    // One indicator dot per page of nine items
    private fun setIndicatorLayout(count: Int) {
        dotViews.clear()
        viewBinding.llIndicator.removeAllViews()
        val onePageNum = 9
        // For example, 10 items give 10 % 9 = 1, then ceil(1.11) = 2 pages, 18 items give 2 pages,
        // and 0 items give 0. Negative counts fall through to 0.
        val pageCount = if (count % onePageNum > 0) {
            ceil(count * 1.0 / onePageNum).toInt()
        } else if ((count % onePageNum == 0)) {
            count / onePageNum
        } else 0
        for (i in 0 until pageCount) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(4f)
            )
            layoutParams.setMargins(dpToPx(4f), 0, 0, 0)
            val imageView = ImageView(requireActivity())
            imageView.setImageResource(R.drawable.black_indicator) // 显式设置drawable
            // The first dot starts wide because the grid is scrolled to page 0.
            if (i == 0) {
                layoutParams.width = dpToPx(12f)
            } else {
                layoutParams.width = dpToPx(5f)
            }
            imageView.layoutParams = layoutParams
            viewBinding.llIndicator.addView(imageView)
            dotViews.add(imageView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered when the view is destroyed, so no events reach the fragment while it has no
        // view.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        val mKey = event?.mKey
        // After login, styles and VIP status are reloaded, and the VIP observer may then open the
        // pending purchase page.
        if (mKey == "login_succeed") {
            vm.getMyChatStyle()
            vm.getUserVipStatus()
        } else if (mKey == "login_cancel") {
            // A cancelled login drops the pending purchase, so a later status update won't open
            // it.
            openVipSignal = false
        }
    }
}
