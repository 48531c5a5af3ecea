/*
 * Lazily builds a view binding on the first read of the delegated property and caches it for the
 * fragment's current view. When the view lifecycle is destroyed, a fragment that is a
 * BindingCallback receives the binding through onBind, and then the cache is cleared so the next
 * read builds a fresh binding.
 */
package com.frame.basic.base.ktx

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment视图绑定委托
 */
internal class FragmentBindingDelegate<VB : ViewBinding>(
    private val viewBindingFactory: () -> VB
) : ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    /**
     * Reads only work while the fragment has a view, because viewLifecycleOwner throws when there
     * is none.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            val vb = viewBindingFactory()
            if (vb is ViewDataBinding) {
                vb.lifecycleOwner = thisRef.viewLifecycleOwner
            }
            binding = vb
            // 添加观察者，在Fragment的onDestroyView中清理
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (thisRef is BindingCallback<*>) {
                        thisRef.onBind(binding!!)
                    }
                    binding = null
                }
            })
        }
        return binding!!
    }
}
