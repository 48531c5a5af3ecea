/*
 * Named callback type that forwards each call, null included, to the wrapped lambda.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.DeviceInfo

internal class DeviceInfoCallback(
    private val result: (Pair<DeviceInfo, Boolean>?) -> Unit
) : (Pair<DeviceInfo, Boolean>?) -> Unit by result
