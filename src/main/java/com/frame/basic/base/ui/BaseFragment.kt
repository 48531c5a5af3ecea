/*
 * Base fragment that uses the ViewBinding root as its view and runs initData, initView and
 * bindData once the view is created. Resumes are split into a first one and later ones through
 * overridable hooks. PAUSE, RESUME, STOP and DESTROY (on view destruction) are published into
 * displayStatus.
 */
package com.frame.basic.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding

import com.frame.basic.base.ktx.LifecycleEvent

abstract class BaseFragment< VB : ViewBinding> : Fragment(), UiDelegate<VB> {

    /**
     * Created once and never reset in onDestroyView, so a recreated view returns the same root
     * instance.
     */
    private val bindingLazy = lazy { bindView() }

    val viewBinding: VB get() = bindingLazy.value

    private var viewCreated = false

    private var resumedOnce = false

    val displayStatus = MutableLiveData<LifecycleEvent>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        initData()
        initView()
        bindData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        displayStatus.value = LifecycleEvent.DESTROY
    }

    override fun onPause() {
        super.onPause()
        // onPausing fires only after a first resume has been recorded; a pause before that skips
        // it.
        if (resumedOnce) {
            onPausing()
        }
        displayStatus.value = LifecycleEvent.PAUSE
    }

    override fun onResume() {
        super.onResume()
        // A resume before the view exists skips both the hooks and the RESUME event. The first
        // resume after that calls onFirstResume, and every later resume calls onReResume.
        if (!viewCreated) return
        if (resumedOnce) {
            onReResume()
        } else {
            onFirstResume()
            resumedOnce = true
        }
        displayStatus.value = LifecycleEvent.RESUME
    }

    override fun onStop() {
        super.onStop()
        displayStatus.value = LifecycleEvent.STOP
    }

    open fun onFirstResume() {}

    open fun onReResume() {}

    open fun onPausing() {}

}
