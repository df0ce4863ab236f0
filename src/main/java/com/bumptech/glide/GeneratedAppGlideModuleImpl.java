/*
 * Lets Glide find the app's module by this fixed class name. Manifest scanning is turned off and
 * no modules are excluded. Every request manager Glide creates is built by AppRequestManager's
 * constructor.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import app.glide.options.AppRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import java.util.Collections;
import java.util.Set;

/**
 * The registration that Glide's annotation processor would generate: Glide finds it by this name
 * and hands out the app's AppRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference must match the factory's build parameters.
        return AppRequestManager::new;
    }
}
