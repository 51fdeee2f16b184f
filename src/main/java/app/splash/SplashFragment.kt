/*
 * Runs the splash screen: it hides the action bar while the fragment lives and reports a metrics
 * event. It then uses the consent status to decide whether to show a consent form or go straight
 * to an interstitial ad. onCreate must set the consent information and publisher ids before
 * requestConsent runs, and it does, because onActivityCreated makes the first call. Inside the EEA
 * or an unknown location, a known status leads to the ad and UNKNOWN leads to the form; outside
 * the EEA, or when the lookup fails, the ad is loaded directly. The form's callback calls
 * requestConsent again when the form is closed.
 */
package app.splash

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.installer.ads.AdLoadedListener
import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.InterstitialAd
import com.yandex.metrica.YandexMetrica
import java.net.MalformedURLException
import java.net.URL

class SplashFragment : Fragment() {

    /**
     * Used as the metrics event name and as the log tag.
     */
    @JvmField
    val tag = "Splash"

    private lateinit var consentInformation: ConsentInformation
    /**
     * Assigned by showForm before the form loads and read by ConsentFormCallback once it has
     * loaded; reading it before showForm throws UninitializedPropertyAccessException.
     */
    lateinit var form: ConsentForm
    private lateinit var publisherIds: Array<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as AppCompatActivity).supportActionBar?.hide()
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        YandexMetrica.reportEvent(tag)

        consentInformation = ConsentInformation.getInstance(context)
        // A single publisher id from resources is sent with each consent lookup.
        publisherIds = arrayOf(getString(R.string.pub_id))
    }


    override fun onDestroy() {
        super.onDestroy()

        (activity as AppCompatActivity).supportActionBar?.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreate, so consentInformation and publisherIds are already initialized.
        requestConsent()
    }

    fun requestConsent() {
        consentInformation.requestConsentInfoUpdate(publisherIds, object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                // User's consent status successfully updated.
                // A lookup that ends after the fragment is detached has no context and is dropped.
                val consentInformation = ConsentInformation.getInstance(context ?: return)
                val isRequestLocationInEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown
                if (isRequestLocationInEeaOrUnknown) {

                    // Both known statuses lead to the same showInterstitialAd call; only UNKNOWN
                    // shows the form.
                    when (consentStatus) {
                        ConsentStatus.PERSONALIZED -> showInterstitialAd()
                        ConsentStatus.NON_PERSONALIZED -> showInterstitialAd()
                        ConsentStatus.UNKNOWN -> showForm()
                    }

                } else {
                    Log.d(tag, "Not in EU, displaying normal ads")
                    showInterstitialAd()
                }
            }

            // A failed lookup goes straight to the ad, the same path as outside the EEA.
            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                showInterstitialAd()
            }
        })
    }


    private fun showForm() {

        // If policy_url is malformed, the exception is printed and the form is built with a null
        // privacy URL.
        var privacyUrl: URL? = null
        try {
            privacyUrl = URL(getString(R.string.policy_url))
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        val form = ConsentForm.Builder(context, privacyUrl)
                .withListener(ConsentFormCallback(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build()

        this.form = form
        // The result of the load arrives in ConsentFormCallback.onConsentFormLoaded, which
        // displays the form.
        form.load()

    }

    fun showInterstitialAd() {

        // Returns when detached. Throws ClassCastException if the host is not MainActivity.
        val activity = (context ?: return) as MainActivity

        // Handed to AdLoadedListener, which decides when to call it. When invoked, it reads
        // context again instead of using the activity captured above, so it depends on the
        // fragment still being attached at that time.
        val intercallback: () -> Unit = {
            Log.i(tag, "load ads")
            (context as MainActivity).loadAds()
        }

        Log.i(activity.logTag, "forceShowAd")

        // Each call creates and loads a new interstitial; what happens after it loads is left to
        // AdLoadedListener.
        InterstitialAd(activity).apply {
            adUnitId = activity.getString(R.string.admob_inter)
            adListener = AdLoadedListener(this, activity, intercallback)
            loadAd(activity.buildAdRequest())
        }

    }

}
