package com.zendelia.miraclekeyboard.inputmethod.ui

import android.view.View
import androidx.core.view.get
import com.blankj.utilcode.util.ActivityUtils
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.RecyclerViewExposeUtil
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.adapter.ImeLikeUseStyleAdapter
import com.zendelia.miraclekeyboard.ui.adapter.ImeStyleAdapter
import com.zendelia.miraclekeyboard.utils.ClickUtils2
import kotlinx.coroutines.delay
import tab.TabTitle

class NormalUseKeyboardUi(): KbUi() {

    /**
     * Polls every 100 ms while the UI is active; the loop ends once isActive() turns false.
     */
    override suspend fun exposeLoop() {
        while (isActive()) {
            delay(100L)
            delegate.c()
        }
    }

    object PersonalityMarketOpener : () -> Unit {
        override fun invoke() {
            ActivityUtils.startActivity(PersonalityMarketActivity::class.java)
        }
    }

    class StyleTextCallback(
        private val ui: NormalUseKeyboardUi,
        private val view: View,
    ) : (String) -> Unit {
        override fun invoke(text: String) {
            ui.binding.tvMsg.text = text
            view.performClick()
        }
    }

    class StyleItemClickHandler(private val ui: NormalUseKeyboardUi) : (ChatStyleEntity?, View) -> Unit {
        override fun invoke(entity: ChatStyleEntity?, view: View) {
            if (ClickUtils2.isFastClick(view)) return
            if (entity != null) {
                // A click is ignored while the dropdown is already showing, so the dropdown state
                // and anchor are not replaced mid-display.
                if (ui.dropdownWindow?.isShowing == true) return
                val pageKey = ui.pageKey
                val currentStyleType = ui.currentStyleType
                val displayMode = ui.displayMode
                // Module type 7 identifies this style list in the style-click statistics.
                val moduleType = 7
                // A null style id is reported as an empty string.
                val styleId = entity.id ?: ""

                StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, moduleType, styleId)
                StatisticsReporter.reportEvent(
                    "keyboardStylePage",
                    "click",
                    mapOf("styleId" to entity.styleIdPoint())
                )
                ui.setAltStyle(entity)
                ui.isDropdownVisible = true
                ui.anchorView = view
                ui.recordStyle(entity)
            }
        }
    }

    class StyleItemSelectCallback(private val ui: NormalUseKeyboardUi) : (ChatStyleEntity, Int) -> Unit {
        override fun invoke(data: ChatStyleEntity, i: Int) {
            ui.selectedStyle = data
            ui.isDropdownVisible = false
            // Uses the child at position i inside the RecyclerView, so i must refer to an item
            // that is currently attached.
            ui.anchorView = ui.styleAdapter.recyclerView[i]
            ui.recordStyle(data)
        }
    }

    class StyleMarkNotNew(
        private val entity: ChatStyleEntity,
        private val adapter: ImeStyleAdapter,
        private val pos: Int,
    ) : () -> Unit {
        override fun invoke() {
            entity.newFlag = false
            adapter.notifyItemChanged(pos)
        }
    }

    class LikeUseMarkNotNew(
        private val entity: ChatStyleEntity,
        private val adapter: ImeLikeUseStyleAdapter,
        private val pos: Int,
    ) : () -> Unit {
        override fun invoke() {
            entity.newFlag = false
            adapter.notifyItemChanged(pos)
        }
    }

    class SayHiListCallback(private val ui: NormalUseKeyboardUi) : (List<SayHiEntity>?) -> Unit {
        override fun invoke(list: List<SayHiEntity>?) {
            // Async results that arrive after the UI is no longer active are dropped.
            if (!ui.isActive()) return
            ui.binding.imeSayhi.tabLayout.titles = list?.map { sayHi ->
                TabTitle(
                    sayHi.id, sayHi.name
                )
            }
            ui.sayHiBannerAdapter.setDatas(list)
            // The 300 ms delay lets the banner bind the new data before the current page's holder
            // is checked for exposure.
            ui.mainHandler.postDelayed({
                val currentItem = ui.binding.imeSayhi.banner.currentItem
                val bannerViewHolder = ui.sayHiBannerAdapter.getHolderAt(currentItem)
                bannerViewHolder?.exposeUtil?.checkExposure()
            }, 300)
        }
    }

    object BooleanNoOpCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {

        }
    }

    class LikeUseListCallback(private val ui: NormalUseKeyboardUi) : (List<ChatStyleEntity>?) -> Unit {
        override fun invoke(list: List<ChatStyleEntity>?) {
            if (!ui.isActive()) return
            // The guide shows only when the first item is flagged new and the stored guide
            // preference is still true (default true); an empty or null list hides it.
            ui.binding.ivGuideLikeUse.visibility = if ((list?.getOrNull(0))?.let { likeUseTips ->
                    likeUseTips.newFlag
                            && SpUtils.getBoolean("SHOW_KEYBOARD_LIKE_USE_GUIDE", true)
                } == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ui.likeUseAdapter.p1(list?.toMutableList())
            // The 150 ms delay lets the RecyclerView lay out the new items before exposure is
            // checked.
            ui.binding.rvLikeUseStyle.postDelayed({
                ui.likeUseExpose.checkExposure()
            }, 150)
        }
    }

    object BannerExposeUtilFactory : () -> RecyclerViewExposeUtil {
        override fun invoke(): RecyclerViewExposeUtil {
            return RecyclerViewExposeUtil()
        }
    }

    class ExposeRefreshAction(private val ui: NormalUseKeyboardUi) : () -> Unit {
        override fun invoke() {
            ui.delegate.d()
        }
    }

    object StyleExposeUtilFactory : () -> RecyclerViewExposeUtil {
        override fun invoke(): RecyclerViewExposeUtil {
            return RecyclerViewExposeUtil()
        }
    }
}
