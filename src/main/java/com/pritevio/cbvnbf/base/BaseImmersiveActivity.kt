/*
 * Base activity that sets one start-up order for every subclass: theme, layout, portrait lock,
 * registration in ActivityStack, status bar, listeners, then data. Subclasses supply the layout,
 * initParams and initView, and the activity is removed from ActivityStack in onDestroy.
 */
package com.pritevio.cbvnbf.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import common.theme.util.ThemeHelper
import common.ui.util.ActivityStack

abstract class BaseImmersiveActivity : AppCompatActivity() {


    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so that it is in place before any view is
        // inflated.
        setTheme(ThemeHelper.getThemeId())
        super.onCreate(savedInstanceState)
        beforeSetContent()
        setContentView(getLayoutId())
        // Any exception from setting the orientation is ignored, so creation carries on.
        try {
            //强制竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        catch (e:Exception){
            
        }


        ActivityStack.getInstance().addActivity(this)

        initImmersionBar()
        // Listeners are set up before initData, so they run before initParams and initView.
        initListener()
        initData(savedInstanceState)
        



    }

    override fun onDestroy() {



        super.onDestroy()
        ActivityStack.getInstance().removeActivity(this)
        
        

    }


    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun beforeSetContent() {
        //可在该方法调整页面元素
    }

    abstract fun initParams(savedInstanceState: Bundle?)

    open fun initData(savedInstanceState: Bundle?) {
        initParams(savedInstanceState)
        initView()
    }

    abstract fun initView()

    open fun initListener() {
    }
}
