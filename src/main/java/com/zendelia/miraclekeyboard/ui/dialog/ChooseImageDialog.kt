/*
 * Shows a full-screen, non-cancelable image chooser and hands the chosen image URL back through
 * static callbacks. show() stores the callbacks and mode in the companion before showing the
 * dialog, so the dialog reads them while it builds its views. initData asks the view model for
 * sample URLs, and each imageUrls emission appends them, opens the picker and appends the picked
 * paths to the list. Tapping an http item returns it at once. A local item is returned only for
 * members, who get it uploaded first; others get onPay instead.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.UriUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogChooseImgBinding
import com.zendelia.miraclekeyboard.ui.adapter.CaptureImageAdapter
import com.zendelia.miraclekeyboard.utils.ClickUtils2
import com.zendelia.miraclekeyboard.utils.ImagePickerHelper
import com.zendelia.miraclekeyboard.viewmodel.PickImgViewModel
import toast.ToastUtils

class ChooseImageDialog : BaseDialog<DialogChooseImgBinding>() {

    init {
        setNotCancelable()
        setMatchParent()
    }

    /**
     * Scoped to this dialog, so the VIP status and URL LiveData live as long as it does.
     */
    private val viewModel: PickImgViewModel by viewModels()

    /**
     * Accumulates sample URLs, then picked paths, in arrival order; this list backs the adapter.
     */
    private val selectedImages = ArrayList<String>()

    /**
     * Stays false until vipStatus emits, so an early tap on a local item takes the pay path.
     */
    private var isVip = false

    private val adapter: CaptureImageAdapter by lazy {
        CaptureImageAdapter().apply {
            setOnItemClickListener { _, view, position ->
                if (ClickUtils2.isFastClick(view)) return@setOnItemClickListener
                val data = getItemOrNull(position) ?: return@setOnItemClickListener
                // Items starting with "http" count as already remote and are returned unchanged;
                // others are treated as local Uri strings.
                if (data.startsWith("http")) {
                    onSelect?.invoke(data)
                    dismiss()
                } else {
                    if (isVip) {
                        // Local images are processed first, then uploaded; the remote URL is handed back
                        ImagePickerHelper.compressImage(context, UriUtils.uri2File(Uri.parse(data))) { file ->
                            viewModel.uploadImage(file, {
                                onSelect?.invoke(it)
                                dismiss()
                            })
                        }
                    } else {
                        // Non-members get a toast, then onPay, and the dialog closes.
                        ToastUtils.show("成为会员立即解锁")
                        onPay?.invoke()
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Callbacks and mode are static: the latest show() call overwrites them for every instance,
     * and they remain set after dismiss.
     */
    companion object {

        var onSelect: ((String) -> Unit)? = null

        var onPay: (() -> Unit)? = null

        var onClose: (() -> Unit)? = null

        /**
         * 1 selects the first icon and tip text and is passed to loadSampleUrls; any other value
         * selects the alternatives.
         */
        var mode = 1

        fun show(
            manager: FragmentManager?,
            select: (String) -> Unit,
            pay: () -> Unit,
            close: () -> Unit,
            mode: Int
        ) {
            this@Companion.onSelect = select
            this@Companion.onPay = pay
            this@Companion.onClose = close
            this.mode = mode
            manager?.let {
                // showNow commits at once; the simpleName tag is what dismiss(manager) looks up.
                ChooseImageDialog().showNow(it, ChooseImageDialog::class.java.simpleName)
            }
        }

        fun dismiss(manager: FragmentManager?) {
            val fragment =
                manager?.findFragmentByTag(ChooseImageDialog::class.java.simpleName) as? ChooseImageDialog
            // Does nothing if the manager is null or no dialog with that tag is showing.
            fragment?.dismiss()
        }
    }

    override fun bindView() = DialogChooseImgBinding.inflate(layoutInflater)

    override fun bindData() {
        super.bindData()
        viewModel.vipStatus.observe(this) {
            isVip = it
            // locked is set equal to isVip, so true marks the member state.
            adapter.locked = isVip
            getBindingOrNull()?.openVipBg?.isVisible = !isVip
        }
        viewModel.imageUrls.observe(this) { imageUrls ->
            selectedImages.addAll(imageUrls)
            // The picker opens only after the sample URLs arrive, once per emission.
            ImagePickerHelper.pickImages(this@ChooseImageDialog) { result ->
                selectedImages.addAll(result.map { it.path })
                adapter.setList(selectedImages)
            }
        }
    }

    override fun initData() {
        super.initData()
        getBindingOrNull()?.rvImage?.also {
            it.adapter = adapter
        }
        // Its imageUrls result starts the picker flow in bindData.
        viewModel.loadSampleUrls(mode)
    }

    override fun initView() {
        super.initView()
        val binding = getBindingOrNull()
        binding?.tvCancel?.run {
            setOnDebouncedClick {
                // Cancel reports onClose, while unlock below reports onPay; both then dismiss.
                onClose?.invoke()
                dismiss()
            }
        }
        binding?.unlock?.run {
            setOnDebouncedClick {
                onPay?.invoke()
                dismiss()
            }
        }
        binding?.iv1?.setImageResource(if (mode == 1) R.drawable.ic_choose_capture else R.drawable.ic_choose_capture2)
        binding?.tvOpenVipTips?.setText(if (mode == 1) "无限制上传，获得理想回复" else "无限制上传，解锁千变人设")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Applied to the created dialog's window so the dialog opens and closes with this
            // animation style.
            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }
}
