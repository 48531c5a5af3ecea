/*
 * Shows each error message it receives as a toast; private to this file.
 */
package com.zendelia.miraclekeyboard.viewmodel

import toast.ToastUtils

private val UserStatusErrorHandler: (String) -> Unit = { msg -> ToastUtils.show(msg) }
