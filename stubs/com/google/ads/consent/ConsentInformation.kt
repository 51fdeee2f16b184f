// Stand-in for the ad consent SDK, which no registry here serves. The status the form stores is
// kept in SharedPreferences, UNKNOWN until the user picks; with no server to place the request,
// the location is unknown.
package com.google.ads.consent

import android.content.Context

enum class ConsentStatus { PERSONALIZED, NON_PERSONALIZED, UNKNOWN }

interface ConsentInfoUpdateListener {
    fun onConsentInfoUpdated(consentStatus: ConsentStatus)
    fun onFailedToUpdateConsentInfo(errorDescription: String)
}

class ConsentInformation private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE)

    val isRequestLocationInEeaOrUnknown = true
    val isTaggedForUnderAgeOfConsent = false

    var consentStatus: ConsentStatus
        get() = ConsentStatus.valueOf(preferences.getString("status", null) ?: ConsentStatus.UNKNOWN.name)
        set(value) = preferences.edit().putString("status", value.name).apply()

    fun requestConsentInfoUpdate(publisherIds: Array<String>, listener: ConsentInfoUpdateListener) {
        listener.onConsentInfoUpdated(consentStatus)
    }

    companion object {
        fun getInstance(context: Context?) = ConsentInformation(context!!.applicationContext)
    }
}
