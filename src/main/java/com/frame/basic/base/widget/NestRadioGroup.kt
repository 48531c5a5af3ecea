/*
 * Keeps one RadioButton checked among all RadioButtons found, at any depth, in the views added to
 * it. addView hooks each such button to childListener. A user check then reaches check(), which
 * sets every known button's state, stores the id and notifies the listener.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A RadioGroup that also manages RadioButtons nested inside sub-layouts: checking one unchecks the
 * others and reports the checked id.
 */
class NestRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: NestRadioGroup, checkedId: Int)
    }

    private var listener: OnCheckedChangeListener? = null
    /**
     * True while check() changes the buttons' states, so the childListener calls those changes
     * fire do not re-enter check().
     */
    private var updating = false

    var checkedRadioButtonId: Int = View.NO_ID
        private set

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isChecked && !updating) check(button.id)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun check(id: Int) {
        // Checking the id already stored does nothing and fires no callback.
        if (id == checkedRadioButtonId) return
        updating = true
        radioButtons(this).forEach { it.isChecked = it.id == id }
        updating = false
        checkedRadioButtonId = id
        listener?.onCheckedChanged(this, id)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Only buttons inside child at the moment it is added get the listener. If several are
        // pre-checked, each calls check in turn and the last one stays checked.
        radioButtons(child).forEach {
            it.setOnCheckedChangeListener(childListener)
            if (it.isChecked) check(it.id)
        }
    }

    private fun radioButtons(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radioButtons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
