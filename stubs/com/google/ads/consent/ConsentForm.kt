// Stand-in for the ad consent SDK's form (see ConsentInformation): a dialog with the privacy URL
// and one button per option; a pick stores the status and closes the form.
package com.google.ads.consent

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.net.URL

abstract class ConsentFormListener {
    open fun onConsentFormLoaded() {}
    open fun onConsentFormOpened() {}
    open fun onConsentFormClosed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean) {}
    open fun onConsentFormError(errorDescription: String) {}
}

class ConsentForm private constructor(builder: Builder) {
    enum class LoadState { NOT_READY, LOADED }

    val context: Context = builder.context!!
    val listener: ConsentFormListener = builder.listener!!
    var loadState = LoadState.NOT_READY
        private set
    val dialog = Dialog(context)

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        layout.addView(TextView(context).apply { text = builder.privacyUrl?.toString() })
        if (builder.personalized) layout.addView(option("Personalized ads", ConsentStatus.PERSONALIZED))
        if (builder.nonPersonalized) layout.addView(option("Non-personalized ads", ConsentStatus.NON_PERSONALIZED))
        dialog.setContentView(layout)
        dialog.setCancelable(false)
    }

    private fun option(label: String, status: ConsentStatus) = Button(context).apply {
        text = label
        setOnClickListener {
            ConsentInformation.getInstance(context).consentStatus = status
            dialog.dismiss()
            listener.onConsentFormClosed(status, false)
        }
    }

    /**
     * Here load marks the form loaded and calls onConsentFormLoaded at once, on the caller's
     * thread; the consent SDK's form loads in a web view and reports only when that load finishes.
     */
    fun load() {
        loadState = LoadState.LOADED
        listener.onConsentFormLoaded()
    }

    class Builder(val context: Context?, val privacyUrl: URL?) {
        var listener: ConsentFormListener? = null
        var personalized = false
        var nonPersonalized = false

        fun withListener(listener: ConsentFormListener) = apply { this.listener = listener }
        fun withPersonalizedAdsOption() = apply { personalized = true }
        fun withNonPersonalizedAdsOption() = apply { nonPersonalized = true }
        fun build() = ConsentForm(this)
    }
}
