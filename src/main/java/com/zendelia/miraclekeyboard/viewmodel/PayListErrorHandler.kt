/*
 * Discards any error message it receives; private to this file.
 */
package com.zendelia.miraclekeyboard.viewmodel

private val PayListErrorHandler: (String) -> Unit = { }
