/*
 * Creates and binds ViewBinding classes by reflection, calling the static inflate or bind method
 * generated on the reified VB type. Each helper looks up the method with the exact parameter types
 * it then passes, so VB must expose that signature or getMethod throws. The Dialog, ViewGroup and
 * Activity variants wrap inflation in a Lazy, so the layout is built on first read. The Fragment
 * variant hands an inflating lambda to FragmentBindingDelegate.
 */
package com.frame.basic.base.ktx

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.core.app.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * 在 Fragment 的视图销毁时执行 block
 * */
@MainThread
fun Fragment.runOnViewDestroy(block: () -> Unit) {
    // This observes the view lifecycle rather than the fragment's, so block runs when the current
    // view is destroyed; it must be called while the fragment has a view.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            block.invoke()
        }
    })
}

/**
 * 实例化布局
 * */
@MainThread
inline fun <reified VB : ViewBinding> LayoutInflater.inflateBinding(): VB {
    // The invoke target is null because inflate is static.
    return VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, this) as VB
}

/**
 * 实例化布局
 * */
@MainThread
inline fun <reified VB : ViewBinding> LayoutInflater.inflateBinding(
    parent: ViewGroup?,
    attachToParent: Boolean
): VB {
    // Boolean must be the primitive type to match the inflate(LayoutInflater, ViewGroup, boolean)
    // overload.
    return VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    ).invoke(null, this, parent, attachToParent) as VB
}

/**
 * 实例化布局
 * */
@MainThread
inline fun <reified VB : ViewBinding> inflateBinding(parent: ViewGroup): VB {
    // The parent only supplies layout params; attachToParent is false, so the caller adds the root
    // itself.
    val layoutInflater = LayoutInflater.from(parent.context)
    return VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    ).invoke(null, layoutInflater, parent, false) as VB
}

/**
 * 绑定布局
 * */
@MainThread
inline fun <reified VB : ViewBinding> View.bindViewBinding(): VB {
    return VB::class.java.getMethod("bind", View::class.java).invoke(null, this) as VB
}

/**
 * 绑定布局
 * */
@MainThread
inline fun <reified VB : ViewBinding> Fragment.fragmentViewBindings():
        FragmentBindingDelegate<VB> = FragmentBindingDelegate {
    val layoutInflater = layoutInflater
    VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
}

/**
 * Dialog绑定布局
 * */
@MainThread
inline fun <reified VB : ViewBinding> Dialog.dialogViewBindings(): Lazy<VB> = lazy {
    val layoutInflater = layoutInflater
    val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
    // The root becomes the dialog content on first access, so reading the binding also sets the
    // dialog's view.
    setContentView(inflate.root)
    inflate
}

/**
 * ViewGroup绑定布局,attachToParent 表示是否添加该ViewGroup
 * */
@MainThread
inline fun <reified VB : ViewBinding> ViewGroup.viewGroupBindings(
    attachToParent: Boolean = true
): Lazy<VB> = lazy {
    val layoutInflater = LayoutInflater.from(context)
    // When not attaching, null is passed, so the root gets no layout params from this group.
    val parent = if (attachToParent) this else null

    VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    ).invoke(null, layoutInflater, parent, attachToParent) as VB
}

/**
 * 为Activity绑定布局
 * */
@MainThread
inline fun <reified VB : ViewBinding> ComponentActivity.activityViewBindings(): Lazy<VB> = lazy {
    val layoutInflater = layoutInflater
    val viewBinding = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
    // Data-binding subclasses get the activity as their lifecycle owner, so LiveData expressions
    // update.
    if (viewBinding is ViewDataBinding) {
        viewBinding.lifecycleOwner = this
    }
    viewBinding
}
