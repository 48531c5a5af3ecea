/*
 * Base dialog fragment built on a ViewBinding that delegates all priority handling to a
 * PriorityDialogImpl helper. Fluent setters only queue window changes. onViewCreated replays them
 * onto the window attributes, writes them back, and then runs initData, initView and bindData. The
 * show methods move to the main thread if needed and add the fragment with a state-loss-tolerant
 * immediate commit. The binding lives only between onCreateView and onDestroyView.
 */
package com.frame.basic.base.ui

import cn.hx.prioritydialog.OnCancelListener
import cn.hx.prioritydialog.OnDismissListener
import cn.hx.prioritydialog.OnDialogEventListener
import cn.hx.prioritydialog.PriorityDialogImpl
import cn.hx.prioritydialog.PriorityDialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import cn.hx.prioritydialog.PriorityDialogConfig

import com.frame.basic.base.R

abstract class BaseDialog<VB : ViewBinding> :
    DialogFragment(),
    UiDelegate<VB>,PriorityDialog {
    /**
     * Every PriorityDialog method below forwards to this helper, so priority state lives there and
     * not in the dialog.
     */
    private val priorityHelper = PriorityDialogImpl()

    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    protected var binding: VB? = null
        private set

    /**
     * Every instance uses this same tag. showNow therefore skips adding a dialog while any
     * fragment with this tag is already added to the same manager.
     */
    private val tag = "custom_base_dialog"

    // 窗口设置，在 onViewCreated 中依次执行
    private val pendingActions = mutableListOf<() -> Unit>()

    /**
     * Null until onViewCreated reads the window attributes; the queued apply functions only run
     * after that assignment.
     */
    private var layoutParams: WindowManager.LayoutParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return bindView().also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // =================== 关键：隐藏默认Window白色背景 ===================
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 应用窗口大小等设置
        layoutParams = dialog?.window?.attributes
        // Actions run in the order the setters were called, so later settings win. For example,
        // setMatchParent() then setHeight(300) gives width MATCH_PARENT and height 300. The list
        // is never cleared, so a recreated view gets the same settings again.
        pendingActions.forEach { it.invoke() }
        // Writing the attributes object back is what makes the window apply the changed size,
        // gravity and other values.
        dialog?.window?.attributes = layoutParams

        initData()
        initView()
        bindData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        dialog?.setOnCancelListener(null)
    }
    override fun releasePriority() {
        priorityHelper.releasePriority()
    }

    override fun setPriorityConfig(config: PriorityDialogConfig) {
        priorityHelper.setPriorityConfig(config)
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun bindObject(bindingObject: Any) {
        priorityHelper.bindObject(bindingObject)
    }

    override fun isPriorityReady() = priorityHelper.isPriorityReady()

    override fun getPriorityOwner() = priorityHelper.getPriorityOwner()

    override fun getPriorityConfig() = priorityHelper.getPriorityConfig()

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun getPriorityState() = priorityHelper.getPriorityState()

    fun showFromActivity(activity: FragmentActivity) =
        showFromManager(activity.supportFragmentManager)

    fun showFromFragment(fragment: Fragment) = showFromManager(fragment.childFragmentManager)

    /**
     * Off the main thread, showing is posted to the main looper, so this returns before the dialog
     * is added. On the main thread it adds synchronously. Either way it returns this for chaining.
     */
    fun showFromManager(manager: FragmentManager) = apply {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showNowOnMainThread(manager) }
        } else {
            showNow(manager, tag)
        }
    }

    private fun showNowOnMainThread(manager: FragmentManager) {
        showNow(manager, tag)
    }

    /**
     * Only queues the change. It takes effect when onViewCreated replays the queue, so calls made
     * after the view exists wait for a recreated view.
     */
    fun setSize(width: Int, height: Int) = apply {
        pendingActions.add { applySize(width, height) }
    }

    private fun applySize(width: Int, height: Int) {
        layoutParams?.width = width
        layoutParams?.height = height
    }

    fun setWidth(width: Int) = apply {
        pendingActions.add { applyWidth(width) }
    }

    private fun applyWidth(width: Int) {
        layoutParams?.width = width
    }

    fun setMatchParent() = apply {
        pendingActions.add { applyMatchParent() }
    }

    private fun applyMatchParent() {
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    fun setGravity(gravity: Int) = apply {
        pendingActions.add { applyGravity(gravity) }
    }

    private fun applyGravity(gravity: Int) {
        layoutParams?.gravity = gravity
    }

    fun setHeight(height: Int) = apply {
        pendingActions.add { applyHeight(height) }
    }

    private fun applyHeight(height: Int) {
        layoutParams?.height = height
    }

    /**
     * Queued like the size setters, so cancelability only changes once the view has been created.
     */
    fun setNotCancelable() = apply {
        pendingActions.add { applyNotCancelable() }
    }

    private fun applyNotCancelable() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }


    /**
     * A null or empty tag always adds the fragment. Any other tag adds it only when no added
     * fragment already has that tag. Exceptions are printed and swallowed rather than reaching the
     * caller.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            if (tag.isNullOrEmpty()) {
                manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss()
            } else {
                if (manager.findFragmentByTag(tag)?.isAdded != true) {
                    manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismissal always goes through the state-loss-tolerant path, and any exception is printed
     * instead of thrown.
     */
    override fun dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun getBindingOrNull() = binding
    /**
     * Throws before onCreateView or after onDestroyView; getBindingOrNull is the non-throwing
     * form.
     */
    val viewBinding: VB get() = binding!!
    override fun setOnDialogEventListener(listener: OnDialogEventListener?) {
        priorityHelper.setOnDialogEventListener(listener)
    }

    override fun setOnDismissListener(listener: OnDismissListener?) {
        priorityHelper.setOnDismissListener(listener)
    }

    override fun setOnCancelListener(listener: OnCancelListener?) {
        priorityHelper.setOnCancelListener(listener)
    }

}
