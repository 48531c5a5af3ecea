/*
 * Callback handed to BuyOneGetOneDialog that lowers the main view model's primary-scene flag, only
 * for primary-scene packages.
 */
package com.zendelia.miraclekeyboard.ui.activity

import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity

class PrimarySceneCallback(private val data: ActivityPackageEntity, private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        if (data.primaryScene()) activity.mainViewModel.setPrimaryScene(false)
    }
}
