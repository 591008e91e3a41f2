/*
 * Shows a progress indicator for two seconds, then a Get Started button. Tapping it with a network
 * fetches remote config, and the result selects an AdMob or AppLovin interstitial load according
 * to Constants.AD_CHOICE_SPLASH_INTERSTITIA. Every path ends in goToMainScreen: no network, a
 * failed config call, an unknown ad choice, a failed load or show, or a dismissed ad. The
 * isPaused, isLoading and isStart flags let an ad that loaded while the activity was paused be
 * shown from onResume rather than over another app.
 */
package com.pelveno.reader.views

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pelveno.reader.R
import com.pelveno.reader.databinding.ActivitySplashBinding
import com.pelveno.reader.utils.Constants
import com.pelveno.reader.utils.RemoteConfig
import com.pelveno.reader.utils.RemoteConfigCallback
import com.pelveno.reader.utils.TinyDB
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity(), RemoteConfigCallback {


    private lateinit var binding: ActivitySplashBinding

    private var TAG = "SplashScreenActivity"

    /**
     * Set in onPause and cleared in onResume. Both load callbacks show the ad only while this is
     * false, so an ad loaded in the background waits for onResume.
     */
    private var isPaused = false
    /**
     * Raised only after the AdMob load request is issued and lowered by the load callbacks.
     * onResume skips showing while it is true.
     */
    private var isLoading = false
    /**
     * Set only after a tap with a network. Without it, a resume before the tap would call
     * showInterstitial, find no ad and leave the splash early. Cleared again on the way to the
     * main screen, so a resume after the ad has closed doesn't start it a second time.
     */
    private var isStart = false

    var tinyDB: TinyDB? = null

    private var adMobInterstitialAd: InterstitialAd? = null
    private var applovinInterstitialAd: MaxInterstitialAd? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tinyDB=TinyDB(this)

        AppLovinSdk.getInstance(this).settings.testDeviceAdvertisingIds = listOf("TEST_DEVICE_ADVERTISING_ID")

        // onCreate runs on the main thread, so myLooper is non-null here. After 2000 ms the
        // progress indicator is swapped for the button.
        Handler(Looper.myLooper()!!).postDelayed({
            binding.progress.visibility=View.GONE
            binding.btnGetStarted.visibility=View.VISIBLE
        }, 2000)

        binding.btnGetStarted.setOnClickListener {
            // Without a network, both the config fetch and the ad are skipped.
            if (isNetworkAvailable()){
                // The activity is passed as the callback, so the fetch result comes back through
                // onRemoteCallSuccess or onRemoteCallFailed. lifecycleScope cancels the coroutine
                // if the activity is destroyed.
                lifecycleScope.launch { RemoteConfig.fetchRemoteData(this@SplashActivity, this@SplashActivity) }
                binding.loadingLay.loadingAdLay.visibility=View.VISIBLE
                isStart=true
            }else goToMainScreen()
        }
    }

    /**Loading Splash Interstitial Ad**/
    private fun loadInterstitialAd() {
        // Any value other than the two ad networks falls through to the main screen.
        if(Constants.AD_CHOICE_SPLASH_INTERSTITIA==Constants.AD_MOB) loadAdmobInterstitial()
        else if(Constants.AD_CHOICE_SPLASH_INTERSTITIA==Constants.APP_LOVIN) loadAppLovinInterstitial()
        else{
            goToMainScreen()
        }
    }

    private fun loadAdmobInterstitial() {
        val adRequest: AdRequest = AdRequest.Builder().build()

        InterstitialAd.load(this, getString(R.string.admob_interstitial_splash), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d("InterstitialAd", "Ad was loaded.")
                adMobInterstitialAd = interstitialAd
                isLoading = false
                // When paused, the ad stays in adMobInterstitialAd and onResume shows it later.
                if (!isPaused) showInterstitial()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
                adMobInterstitialAd = null
                goToMainScreen()
                isLoading = false
            }
        })
        isLoading = true
    }

    private fun loadAppLovinInterstitial() {
        // A failed load resets the field to null, so a later call can build a new ad.
        if (applovinInterstitialAd == null) {

            val interstitialId=tinyDB?.getString("SPLASH_INTERSTITIAL_APPLOVIN")

            // A stored id equal to the key name itself, or a null or empty id, skips the ad. For
            // example, "abc" loads an ad, and null goes straight to the main screen.
            if (interstitialId!="SPLASH_INTERSTITIAL_APPLOVIN"){
                if (interstitialId.isNullOrEmpty()) {
                    goToMainScreen()
                    return
                }
                applovinInterstitialAd = MaxInterstitialAd(interstitialId, this)
                // The listener is attached before loadAd so the load result reaches it.
                applovinInterstitialAd!!.setListener(interstitialListener)
                applovinInterstitialAd!!.loadAd()

            }else{
                goToMainScreen()
            }

        }
    }



    /**Interstitial Listener**/
    private val interstitialListener: MaxAdListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
            isLoading = false
            if (!isPaused) showInterstitial()
        }

        override fun onAdDisplayed(ad: MaxAd) {
            // Once the ad covers the screen, the loading overlay is swapped for the blank view,
            // which stays behind the ad until it closes and navigation starts.
            binding.blankScreen.visibility=View.VISIBLE
            binding.loadingLay.loadingAdLay.visibility=View.GONE
        }

        // Closing the ad is the normal way out of the splash.
        override fun onAdHidden(ad: MaxAd) {
            goToMainScreen()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            isLoading = false
            applovinInterstitialAd = null
            goToMainScreen()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            goToMainScreen()
            isLoading = false
        }

        override fun onAdClicked(ad: MaxAd) {}
    }


    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // This checks only that a default network exists, not that it reaches the internet.
        return activeNetworkInfo != null
    }

    private fun goToMainScreen() {
        // go to main screen
        isStart = false
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK finishes this activity and the rest of the task, so Back from
        // MainActivity cannot return to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)

    }

    /**Showing Loaded Splash Interstitial Ad**/
    private fun showInterstitial() {
        if (Constants.AD_CHOICE_SPLASH_INTERSTITIA == Constants.AD_MOB) {
            if (adMobInterstitialAd != null) {
                adMobInterstitialAd?.show(this)
                adMobInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        goToMainScreen()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        goToMainScreen()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // An AdMob interstitial can be shown only once, so the reference is
                        // dropped as soon as it displays.
                        adMobInterstitialAd = null
                        binding.blankScreen.visibility=View.VISIBLE
                        binding.loadingLay.loadingAdLay.visibility=View.GONE
                    }
                }
            } else {
                goToMainScreen()
            }
        } else if (Constants.AD_CHOICE_SPLASH_INTERSTITIA == Constants.APP_LOVIN) {
            // isReady becomes true only after onAdLoaded, so a pending or failed load goes to the
            // main screen.
            if (applovinInterstitialAd != null && applovinInterstitialAd?.isReady == true)
                applovinInterstitialAd?.showAd()
            else {
                goToMainScreen()
            }
        } else {
            goToMainScreen()
        }

    }

    /**Remote Config Callback**/
    override fun onRemoteCallSuccess() {
        loadInterstitialAd()
    }

    override fun onRemoteCallFailed() {
        goToMainScreen()
    }


    /**Lifecycle Callback**/
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The delayed check runs only when the activity is coming back from a real pause, not on
        // its first resume.
        if (isPaused) {
            isPaused = false
            Handler(Looper.myLooper()!!).postDelayed({
                // After one second, the stored ad is shown if the user has tapped and no AdMob
                // load is still pending. For example, if the ad loaded while the app was in the
                // background, it appears shortly after the user returns.
                if (!isLoading && isStart) {
                    showInterstitial()
                }
            }, 1000)
        }
    }


}
