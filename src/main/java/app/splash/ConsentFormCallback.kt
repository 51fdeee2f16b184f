/*
 * Handles the events of the consent form that SplashFragment builds. Once the form has loaded, it
 * is shown as a full-screen dialog. If the form is not in the LOADED state, or the user is tagged
 * as under the age of consent, an error goes through the form's listener instead. That listener is
 * this callback, and it ignores errors, so the flow stops there. Closing the form makes the
 * fragment request the consent status again, and the new status picks the next step.
 */
package app.splash

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.ViewGroup
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus

class ConsentFormCallback(
        private val fragment:SplashFragment)
    :ConsentFormListener() {

    override fun onConsentFormError(errorDescription: String) {
        // Errors are ignored here
    }
    override fun onConsentFormClosed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean) {
        // Consent form was closed; request the consent status again.
        Log.e(fragment.tag,"form closed")
        // The new lookup routes a status chosen in the form to the ad; if the status is still
        // UNKNOWN inside the EEA, the form is built and shown again.
        fragment.requestConsent()

    }

    override fun onConsentFormLoaded(){
        // showForm assigns the fragment's lateinit form before calling load(), so the form is
        // already set when this load event arrives.
        val form = fragment.form
        if (form.loadState != ConsentForm.LoadState.LOADED) {
            form.listener.onConsentFormError("Consent form is not ready to be displayed.")
            return
        }
        val consentInformation = ConsentInformation.getInstance(form.context)
        val isTaggedForUnderAgeOfConsent = consentInformation.isTaggedForUnderAgeOfConsent
        if (isTaggedForUnderAgeOfConsent) {
            form.listener.onConsentFormError("Error: tagged for under age of consent")
            return
        }
        // Show the loaded form full screen
        form.dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Fully transparent, so only the form content is drawn.
        form.dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The opened event is sent from the dialog's show listener, so it fires only once the
        // dialog is actually shown.
        form.dialog.setOnShowListener { form.listener.onConsentFormOpened() }
        form.dialog.show()
        // Checked right after show(); a dialog that is not showing goes down the error path, which
        // this class ignores.
        val isShowing = form.dialog.isShowing
        if (!isShowing) {
            form.listener.onConsentFormError("Consent form could not be displayed.")
        }
    }


}
