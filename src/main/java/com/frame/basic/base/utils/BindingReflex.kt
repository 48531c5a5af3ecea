/*
 * Builds a screen's ViewBinding or ViewModel from the type arguments that its class passes to a
 * generic superclass. Each method reads aClass.genericSuperclass and takes the first type argument
 * that is a plain Class and a subtype of the target. If none matches, it recurses into
 * aClass.superclass. Bindings are created by calling the binding class's static inflate method
 * through reflection. View models come from ViewModelProvider, so repeated calls with the same
 * owner return the stored instance. The class hierarchy must name the wanted type somewhere along
 * the walk.
 */
package com.frame.basic.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
object BindingReflex {

    fun <V : ViewBinding> reflexViewBinding(aClass: Class<*>, inflater: LayoutInflater?): V {
        val genericSuperclass = aClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            // Example: for a class extending Base<ActivityMainBinding, MainViewModel>, the first
            // argument is a ViewBinding subtype and is used. Arguments such as List<String> or
            // type variables fail the Class cast and are skipped.
            for (i in actualTypeArguments.indices) {
                val actualType = try {
                    actualTypeArguments[i] as Class<*>
                } catch (ignore: Exception) {
                    continue
                }
                if (ViewBinding::class.java.isAssignableFrom(actualType)) {
                    // getMethod finds the public static inflate(LayoutInflater), and a null
                    // receiver is valid for invoking a static method.
                    val method = actualType.getMethod(
                        "inflate",
                        LayoutInflater::class.java
                    )
                    return method.invoke(null, inflater) as V
                }
            }
        }
        //泛型参数中没有 ViewBinding 时继续从父类中查找
        return reflexViewBinding(aClass.superclass, inflater)
    }

    fun <V : ViewBinding> reflexViewBinding(
        aClass: Class<*>,
        inflater: LayoutInflater?,
        group: ViewGroup?,
        b: Boolean
    ): V {
        // Unlike the one-argument version, every class on the walk must extend a parameterized
        // type, or the !! or the cast throws.
        val genericSuperclass = aClass.genericSuperclass!!
        val actualTypeArguments = (genericSuperclass as ParameterizedType).actualTypeArguments
        val actualTypeArgumentsSize = actualTypeArguments.size

        for (i in 0 until actualTypeArgumentsSize) {
            val actualType = try {
                actualTypeArguments[i] as Class<*>
            } catch (ignore: Exception) {
                continue
            }
            if (ViewBinding::class.java.isAssignableFrom(actualType)) {
                // Boolean::class.java is the primitive boolean type, matching
                // inflate(LayoutInflater, ViewGroup, boolean). group and b pass straight through
                // as the parent and the attach flag.
                val method = actualType.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                return method.invoke(null, inflater, group, b) as V
            }
        }
        //泛型参数中没有 ViewBinding 时继续从父类中查找
        return reflexViewBinding(aClass.superclass, inflater, group, b)
    }

    fun <VM : ViewModel> reflexViewModel(aClass: Class<*>, owner: ViewModelStoreOwner): VM {
        val genericSuperclass = aClass.genericSuperclass!!
        val actualTypeArguments = (genericSuperclass as ParameterizedType).actualTypeArguments
        for (i in actualTypeArguments.indices) {
            val modelClass = try {
                actualTypeArguments[i] as Class<*>
            } catch (ignore: Exception) {
                continue
            }
            if (ViewModel::class.java.isAssignableFrom(modelClass)) {
                // The owner's ViewModelStore keeps the instance, so later calls with the same
                // owner get the same model.
                return ViewModelProvider(owner)[modelClass as Class<VM>]
            }
        }
        return reflexViewModel(aClass.superclass, owner)
    }

    fun <VM : ViewModel> reflexViewModel(aClass: Class<*>, fragment: Fragment): VM {
        val genericSuperclass = aClass.genericSuperclass!!
        val actualTypeArguments = (genericSuperclass as ParameterizedType).actualTypeArguments
        for (i in actualTypeArguments.indices) {
            val modelClass = try {
                actualTypeArguments[i] as Class<*>
            } catch (ignore: Exception) {
                continue
            }
            if (ViewModel::class.java.isAssignableFrom(modelClass)) {
                // The model is scoped to the host activity rather than the fragment, so fragments
                // of one activity share it. With no attached activity, this match is passed over
                // and the search continues in the superclass.
                fragment.activity?.let {
                    return ViewModelProvider(fragment.requireActivity())[modelClass as Class<VM>]
                }
            }
        }
        return reflexViewModel(aClass.superclass, fragment)
    }
}
