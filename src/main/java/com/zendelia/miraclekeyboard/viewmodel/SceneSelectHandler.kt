/*
 * Tags the received package with the scene type and records that scene as shown. It then publishes
 * the package to the view model's activityPackage and calls finish.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import config.AiPageConfig
import config.AppConfigStore

internal class SceneSelectHandler(
    private val type: Int,
    private val viewmodel: MainViewmodel,
    private val finish: () -> Unit
) : (ActivityPackageEntity?) -> Unit {
    override fun invoke(data: ActivityPackageEntity?) {
        data?.scene = type
        // Only types 1 and 2 set a shown flag, and they set it even when data is null.
        if (type == 1) {
            AppConfigStore.setFirstSceneShown(true)
        }
        if (type == 2) {
            AppConfigStore.setSecondSceneShown(true)
        }
        viewmodel.activityPackage.value = data
        finish()
    }
}
