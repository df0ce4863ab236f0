/*
 * Stores the consent flag in Prefs; an unset flag reads as false.
 */
package app.privacy.client

import app.location.client.Prefs

object PrivacyStore {
    private const val KEY = "privacy_agreed"

    val isAgreed: Boolean
        get() = Prefs.getBoolean(KEY)

    fun setAgreed(agreed: Boolean) = Prefs.putBoolean(KEY, agreed)
}
