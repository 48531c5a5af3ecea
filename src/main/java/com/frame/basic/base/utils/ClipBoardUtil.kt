/*
 * Wraps the system clipboard service to read and write the primary clip as plain text and to
 * register or remove change listeners. Each call looks up the ClipboardManager from the given
 * context, and reads return the first item's text or null. The listener that addClipBoardListener
 * returns is the handle to pass to clearClipBoardListener, which unregisters it from the manager.
 */
package com.frame.basic.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ClipboardManager.OnPrimaryClipChangedListener
import android.content.Context

/**
 * 剪切板工具
 */
object ClipBoardUtil {

    /**
     * 获取剪切板内容
     */
    fun getClipBoardText(context: Context?): String? {
        // Any error during the lookup or the read is printed and turned into null, so callers get
        // null both when there is no clip and when the read fails.
        return try {
            if (context == null) {
                return null
            }
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = manager.primaryClip
            // Only the first item is read, so a clip holding several items yields just the text of
            // item 0.
            if (manager.hasPrimaryClip() &&
                clip != null &&
                clip.itemCount > 0
            ) {
                clip.getItemAt(0).text.toString()
            } else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 设置剪切板内容
     */
    fun setClipBoardText(context: Context?, text: String?) {
        try {
            if (context == null) {
                return
            }
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip has a null label and replaces whatever primary clip was set before.
            val clipData = ClipData.newPlainText(null, text)
            manager.setPrimaryClip(clipData)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 添加剪切板内容监听
     */
    fun addClipBoardListener(
        context: Context?,
        callback: ((String?) -> Unit)? = null
    ): OnPrimaryClipChangedListener {
        val manager = (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        val listener = OnPrimaryClipChangedListener {
            val clip = manager.primaryClip
            // Unlike getClipBoardText, errors here are dropped without printing, and the callback
            // receives null.
            val text = try {
                if (manager.hasPrimaryClip() &&
                    clip != null &&
                    clip.itemCount > 0
                ) {
                    clip.getItemAt(0).text.toString()
                } else null
            } catch (e: Throwable) {
                null
            }
            // The callback runs on every clip change, receiving null when no readable text is
            // present.
            callback?.invoke(text)
        }
        manager.addPrimaryClipChangedListener(listener)
        return listener
    }

    /**
     * 移除剪切板内容监听
     */
    fun clearClipBoardListener(
        context: Context?,
        listener: OnPrimaryClipChangedListener?
    ) {
        // A null listener means nothing was registered, so there is nothing to remove.
        listener ?: return
        val manager = (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        manager.removePrimaryClipChangedListener(listener)
    }
}
