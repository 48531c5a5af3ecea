package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

/**
 * @description 首次进入是否需要选择键盘
 */
@Keep
data class DefaultChooseImeTab(
    //是否需要选择键盘
    val defaultChoose: Int = 0
)
