/*
 * Shows a splash screen that makes entry depend on privacy consent, then plays an animation and
 * opens the home screen after a fixed delay. initParams first starts loading agreement links into
 * Prefs, then checks consent. With stored consent it goes straight to the animation; otherwise the
 * granted callback records consent and sets up the SDK and analytics first. The animation step
 * posts a delayed runnable on the shared handler, and onDestroy clears that handler so navigation
 * cannot fire after the activity is gone.
 */
package com.yx.mappilot.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import app.privacy.client.PermissionHelper
import app.location.client.AppInfo
import app.location.client.Prefs
import app.network.client.ApiClient
import app.privacy.client.PrivacyStore
import com.airbnb.lottie.LottieAnimationView
import com.pritevio.cbvnbf.HomeActivity
import com.pritevio.cbvnbf.base.BaseImmersiveActivity
import com.core.app.MainApplication
import com.yx.mappilot.dgnzs.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseImmersiveActivity() {
    /**
     * Created with the looper of the thread that constructs the activity, so the delayed
     * navigation runs on that thread.
     */
    private val handler = Handler()
    private val navigateRunnable = Runnable { navigateToMain() }

    companion object {
        private const val SPLASH_DELAY = 3000L // 3秒
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, including navigateRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here, so the user cannot leave the splash with it.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
    fun checkPrivacyAgreement() {
        if (PrivacyStore.isAgreed) {
            startSplashAnimation()
        } else {
            PermissionHelper.request(this, object : PermissionHelper.Callback {
                override fun onGranted() {
                    // Consent is stored before SDK and analytics setup, so a later launch takes
                    // the direct path.
                    PrivacyStore.setAgreed(true)
                    MainApplication.instance.initSdk()
                    MainApplication.instance.initAnalytics()
                    startSplashAnimation()
                }
                override fun onDenied() {
                    // On denial the splash closes without navigating anywhere.
                    finish()
                }
            })
        }
    }

    fun startSplashAnimation() {
        findViewById<LottieAnimationView>(R.id.iv_ani).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.iv_ani).playAnimation()
        // Navigation runs 3000 ms after the animation starts, unless onDestroy removes it first.
        handler.postDelayed(navigateRunnable, SPLASH_DELAY)
    }

    fun navigateToMain() {
        MainApplication.instance.sendBroadcast(Intent("clearactivity_action"))
        val intent = Intent(this, HomeActivity::class.java)
        // If HomeActivity is already in the task, the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("type", 1)
        startActivity(intent)
        finish()
    }

    override fun initParams(params: Bundle?) {
        // The network branch runs asynchronously, so its results may be stored after navigation.
        fetchAgreementList()
        checkPrivacyAgreement()
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    fun fetchAgreementList() {
        // For this channel the links are fixed and written at once, with no network call.
        if (AppInfo.channel(this) == "baidu") {
            Prefs.putString(
                "privacy_app_agreement",
                "https://h5.protocols.example/config/app/privacy.html"
            )
            Prefs.putString(
                "user_app_agreement",
                "https://h5.protocols.example/config/app/user.html"
            )
            Prefs.putString(
                "sdk_app_list_agreement",
                "https://h5.protocols.example/config/app/sdk-list.html"
            )
            Prefs.putString(
                "detailed_app_list_agreement",
                "https://h5.protocols.example/config/app/detailed-list.html"
            )
        } else {
            // This scope is not tied to the activity, so the request keeps running after finish().
            CoroutineScope(Dispatchers.IO).launch {
                val response = try {
                    ApiClient(1).service.getAgreementList()
                } catch (_: Exception) {
                    // A failed request ends the coroutine silently and leaves any stored links as
                    // they were.
                    return@launch
                }
                try {
                    val list = response.data
                    if (response.code == 200 && list != null) {
                        // Only types 1, 2, 7 and 8 are stored. Null items and other types are
                        // skipped, and a later item of the same type overwrites an earlier one.
                        for (item in list) {
                            if (item?.protocolType == 1) {
                                Prefs.putString("privacy_app_agreement", item.protocolUrl)
                            }
                            if (item?.protocolType == 2) {
                                Prefs.putString("user_app_agreement", item.protocolUrl)
                            }
                            if (item?.protocolType == 7) {
                                Prefs.putString("sdk_app_list_agreement", item.protocolUrl)
                            }
                            if (item?.protocolType == 8) {
                                Prefs.putString(
                                    "detailed_app_list_agreement",
                                    item.protocolUrl
                                )
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun initView() {}
}
