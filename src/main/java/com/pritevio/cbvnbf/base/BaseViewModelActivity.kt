/*
 * Adds a view model to the base activity: initData creates it, registers the observers, and then
 * runs initParams and initView.
 */
package com.pritevio.cbvnbf.base

import android.os.Bundle
import com.framework.mvvm.viewmodel.BaseViewModel

abstract class BaseViewModelActivity<VM : BaseViewModel> : BaseImmersiveActivity() {

    /**
     * This is set only when initData runs, so reading it in beforeSetContent, initImmersionBar or
     * initListener throws.
     */
    lateinit var mViewModel: VM

    abstract fun initObserver()

    abstract fun createViewModel(): VM

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        initObserver()
        super.initData(savedInstanceState)
    }
}
