/*
 * Base activity that sets a transparent status bar with dark icons and uses the ViewBinding root
 * as its content, then calls initData, initView and bindData in that order. Each lifecycle
 * callback it overrides publishes a matching LifecycleEvent into displayStatus, starting with
 * CREATE.
 */
package com.frame.basic.base.ui

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.BarUtils
import com.frame.basic.base.ktx.LifecycleEvent

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), UiDelegate<VB> {
    val displayStatus = MutableLiveData<LifecycleEvent>()

    /**
     * The binding is built on first access and the same instance is returned afterwards, so every
     * read of viewBinding sees the same views.
     */
    private val bindingLazy = lazy { bindView() }
    val viewBinding: VB get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏透明，深色符号
        BarUtils.setStatusBarColor(this, Color.argb(0,0,0,0))
        BarUtils.setStatusBarLightMode(this,true)
        displayStatus.value = LifecycleEvent.CREATE
        // Content is set before the three init hooks run, so they can already reach views through
        // viewBinding.
        setContentView(viewBinding.root)
        this.initData();
        this.initView();
        this.bindData();
    }

    override fun onDestroy() {
        super.onDestroy()
        displayStatus.value = LifecycleEvent.DESTROY
    }

    override fun onPause() {
        super.onPause()
        displayStatus.value = LifecycleEvent.PAUSE
    }

    override fun onResume() {
        super.onResume()
        displayStatus.value = LifecycleEvent.RESUME
    }

    override fun onStop() {
        super.onStop()
        displayStatus.value = LifecycleEvent.STOP
    }

}
