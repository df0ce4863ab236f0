/*
 * Starts the app-wide pieces in onCreate. It sets the shared instance, registers the feedback view
 * model with Koin, and listens for a broadcast that finishes every tracked activity. The SDK and
 * analytics start at launch only when consent was already stored. Otherwise they wait for a later
 * call to initSdk and initAnalytics.
 */
package com.core.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.data.feedback.FeedbackRepository
import app.data.feedback.remote.FeedbackRemoteDataSource
import app.location.client.AppInfo
import app.location.client.LocationHelper
import app.privacy.client.PrivacyStore
import com.app.feedback.FeedbackViewModel
import com.umeng.commonsdk.UMConfigure
import common.ui.util.ActivityStack
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MainApplication : Application() {

    private val clearActivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ActivityStack.getInstance().finishAll()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is set first, because the PrivacyStore check below reads Prefs, and Prefs
        // reads this instance.
        instance = this
        startKoin {
            androidContext(this@MainApplication)
            modules(module {
                // Each injection builds a new repository and data source, so view models share no
                // state.
                viewModel { FeedbackViewModel(FeedbackRepository(FeedbackRemoteDataSource())) }
            })
        }
        // Broadcasts with this action finish every activity that ActivityStack holds.
        registerReceiver(clearActivityReceiver, IntentFilter("clearactivity_action"))
        // Consent given on an earlier launch: start now what the consent path starts.
        if (PrivacyStore.isAgreed) {
            initSdk()
            initAnalytics()
        }
    }

    /**
     * Starts the SDK that waits for consent: the location client is built on first access.
     */
    fun initSdk() {
        LocationHelper.instance
    }

    fun initAnalytics() {
        // The channel from the manifest meta-data is passed to analytics; a missing one is an
        // empty string.
        UMConfigure.init(this, null, AppInfo.channel(this), UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    companion object {
        lateinit var instance: MainApplication
    }
}
