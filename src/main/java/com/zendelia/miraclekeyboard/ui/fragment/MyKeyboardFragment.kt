package com.zendelia.miraclekeyboard.ui.fragment

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseFragment
import com.zendelia.funlife.qjjp.databinding.ActivityMyStyleBinding
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.adapter.MyStyleAdapter
import com.zendelia.miraclekeyboard.viewmodel.MyStyleViewModel

/**
 * 我的键盘：用户的回复风格列表（MyStyleAdapter），末尾的“添加”项与“去市场”打开个性市场；
 * 长按进入编辑，编辑中点风格即删除，“保存”退出编辑。新风格的红点在点过后清掉（updateNewFlag）。
 * [showBack] 为 true 时在 MyStyleActivity 里，显示返回键；作为首页 tab 时为 false。
 */
class MyKeyboardFragment(private val showBack: Boolean = false) : BaseFragment<ActivityMyStyleBinding>() {

    private val viewModel by viewModels<MyStyleViewModel>()

    private val adapter by lazy { MyStyleAdapter() }

    override fun bindView() = ActivityMyStyleBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        viewBinding.ivBack.isVisible = showBack
        viewBinding.ivBack.setOnDebouncedClick { requireActivity().finish() }
        viewBinding.rvMyStyle.layoutManager = GridLayoutManager(requireContext(), 3)
        viewBinding.rvMyStyle.adapter = adapter
        viewBinding.tvGoMarket.setOnDebouncedClick { openMarket() }
        viewBinding.tvSave.setOnDebouncedClick { setEditMode(false) }
        setEditMode(false)

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            when {
                item.itemType == 0 -> openMarket()
                adapter.editMode -> viewModel.deleteStyle(item.id.orEmpty(), { viewModel.loadChatStyles() }, {})
                item.newFlag -> {
                    item.newFlag = false
                    viewModel.updateNewFlag(item.id, item.styleType)
                    adapter.notifyItemChanged(position)
                }
            }
        }
        adapter.setOnItemLongClickListener { _, _, _ ->
            setEditMode(true)
            true
        }
    }

    override fun bindData() {
        super.bindData()
        viewModel.styles.observe(viewLifecycleOwner) { adapter.setList(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadChatStyles()
    }

    private fun setEditMode(edit: Boolean) {
        adapter.editMode = edit
        viewBinding.tvDeleteRegion.isVisible = edit
        viewBinding.tvSave.isVisible = edit
        adapter.notifyDataSetChanged()
    }

    private fun openMarket() {
        ActivityUtils.startActivity(PersonalityMarketActivity::class.java)
    }
}
