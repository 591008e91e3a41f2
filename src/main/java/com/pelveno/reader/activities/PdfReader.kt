/*
 * Hosts the PDF list screen: it puts AllPdfFragment in the container and keeps the grid/list and
 * sort choices in shared preferences. After each change it posts an EventBus event so the
 * fragments re-read those choices. A click on a listed PDF stores its model in pdfModel and goes
 * through showInterstitial. That either shows a preloaded AdMob or AppLovin interstitial and opens
 * the file from the ad's close or failure callback, or opens the file at once. Ad state lives in
 * the shared Ads object: the cached ad, the loading flags and PDF_READER_SESSION_END, which
 * onBackPressed sets and onResume reads to decide whether to preload. History clicks skip the ad
 * path.
 */
package com.pelveno.reader.activities

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuCompat
import androidx.preference.PreferenceManager

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pelveno.reader.R
import com.pelveno.reader.adapters.AllPdfsGridAdapter
import com.pelveno.reader.adapters.AllPdfsListAdapter
import com.pelveno.reader.adapters.RecentPdfsAdapter
import com.pelveno.reader.adimplementation.Ads
import com.pelveno.reader.data.Constants
import com.pelveno.reader.data.DbHelper
import com.pelveno.reader.databinding.ActivityPdfReaderBinding
import com.pelveno.reader.helper.DataUpdatedEvent
import com.pelveno.reader.models.PdfModel
import com.pelveno.reader.utils.PrefsManager
import com.pelveno.reader.utils.TinyDB
import com.pelveno.reader.views.BaseActivity
import com.pelveno.reader.views.PDFViewerActivity
import com.pelveno.reader.views.SearchActivity
import com.pelveno.reader.views.fragments.AllPdfFragment
import com.pelveno.reader.views.fragments.RecentPdfFragment

import org.greenrobot.eventbus.EventBus

/**
 * The list and grid adapters both deliver file clicks to onPdfClicked, and the history adapter
 * delivers them to onHistoryPdfClicked.
 */
class PdfReader : BaseActivity(), RecentPdfFragment.OnRecentPdfClickListener,
    AllPdfsListAdapter.OnPdfClickListener, AllPdfsGridAdapter.OnPdfClickListener, RecentPdfsAdapter.OnHistoryPdfClickListener {

    private lateinit var binding : ActivityPdfReaderBinding
    /**
     * Set in onCreate; the sort handlers dereference it with !!, so they depend on onCreate having
     * run.
     */
    private var sharedPreferences: SharedPreferences? = null
    private var mMenu: Menu? = null
    /**
     * Set in onCreateOptionsMenu from the sort item; the sort handlers reach it only through menu
     * selection, after the menu exists.
     */
    private var subMenu: SubMenu? = null
    private var subMenu2: SubMenu? = null
    private var gridViewEnabled = false
    private var currLanguage: String? = null
    private var pdfClick = 0
    private var tinyDB: TinyDB? = null
    /**
     * The file most recently clicked; ad callbacks that fire later read it to know what to open,
     * so it must be set before showInterstitial runs.
     */
    private var pdfModel : PdfModel? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPdfReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        gridViewEnabled =
            sharedPreferences!!.getBoolean(Constants.GRID_VIEW_ENABLED, false)
        currLanguage = sharedPreferences!!.getString("prefs_language", "en")
        binding.ivBack.visibility = View.GONE
        // Sticky events stay stored in EventBus, so subscribers that register later, such as the
        // fragment added in onResume, still receive them.
        EventBus.getDefault().postSticky(DataUpdatedEvent.PdfRenameEvent())
        EventBus.getDefault().postSticky(DataUpdatedEvent.PermanentlyDeleteEvent())
        // Fills the fragment's static list from the database before onResume adds the fragment.
        AllPdfFragment.myPdfModels = DbHelper.getInstance(this).allPdfs
        tinyDB = TinyDB(this@PdfReader)
        binding.actionViewToggle.setOnClickListener {
            // Reads the saved value on every tap instead of gridViewEnabled, so repeated taps
            // alternate: a stored false becomes true and the next tap turns it back to false.
            val isViewEnabled =
                PrefsManager.with(this).getBoolean(
                    Constants.GRID_VIEW_ENABLED,
                    false
                )
            if (!isViewEnabled) {
                // The icon is set to the drawable of the opposite mode from the one just saved.
                binding.actionViewToggle.setImageResource(R.drawable.ic_list_view)
                PrefsManager.with(this).save(Constants.GRID_VIEW_ENABLED, true)
            } else {
                binding.actionViewToggle.setImageResource(R.drawable.ic_grid_view)
                PrefsManager.with(this).save(Constants.GRID_VIEW_ENABLED, false)
            }
            // Posted after the save, so receivers that read the preference see the new mode.
            EventBus.getDefault().post(DataUpdatedEvent.ToggleGridViewEvent())
        }
        binding.actionSearch.setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }

    }

    override fun onResume() {
        // Preloads only when the session flag is set; onBackPressed sets it and the shown-ad
        // callbacks clear it.
        if (Ads.PDF_READER_SESSION_END) {
            loadInterstitialAd()
        }
        // Replaces the fragment on every resume, so the list is rebuilt each time the screen comes
        // back.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, AllPdfFragment())
            .commit()
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.main, menu)
        subMenu = mMenu!!.findItem(R.id.action_sort).subMenu
        subMenu2 = subMenu
        // Drops the submenu's title row so the sort options open without a header.
        subMenu!!.clearHeader()
        MenuCompat.setGroupDividerEnabled(menu, true)
        // Only MenuBuilder exposes the call that shows icons on overflow items.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear_recent_pdfs -> clearRecent()
            R.id.action_by_name -> sortByName()
            R.id.action_by_date_modified -> sortByDateModified()
            R.id.action_by_size -> sortBySize()
            R.id.action_order_by_ascending -> orderByAscending()
            R.id.action_order_by_descending -> orderByDescending()
        }
        // The superclass result is returned even when one of the items above was handled.
        return super.onOptionsItemSelected(item)
    }

    private fun clearRecent() {
        DbHelper.getInstance(this).clearRecentPDFs()
        Toast.makeText(this, R.string.recent_cleared, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each sort handler checks its own item, writes one of two independent keys and posts
     * SortListEvent. For example, choosing size and then descending leaves prefs_sort_by as "size"
     * and prefs_sort_order as "descending". apply updates the in-memory values at once, so
     * subscribers reading the preferences see the new value.
     */
    private fun sortByName() {
        subMenu!!.findItem(R.id.action_by_name).isChecked = true
        val editor = sharedPreferences!!.edit()
        editor.putString("prefs_sort_by", "name")
        editor.apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    private fun sortByDateModified() {
        subMenu!!.findItem(R.id.action_by_date_modified).isChecked = true
        val editor = sharedPreferences!!.edit()
        editor.putString("prefs_sort_by", "date modified")
        editor.apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    private fun sortBySize() {
        subMenu!!.findItem(R.id.action_by_size).isChecked = true
        val editor = sharedPreferences!!.edit()
        editor.putString("prefs_sort_by", "size")
        editor.apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    private fun orderByAscending() {
        subMenu!!.findItem(R.id.action_order_by_ascending).isChecked = true
        val editor = sharedPreferences!!.edit()
        editor.putString("prefs_sort_order", "ascending")
        editor.apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    private fun orderByDescending() {
        subMenu!!.findItem(R.id.action_order_by_descending).isChecked = true
        val editor = sharedPreferences!!.edit()
        editor.putString("prefs_sort_order", "descending")
        editor.apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    /**
     * List and grid clicks never open the file directly; showInterstitial decides whether an ad
     * comes first.
     */
    override fun onPdfClicked(pdfModel: PdfModel, position: Int) {
        this.pdfModel = pdfModel
        showInterstitial()
    }

    /**
     * Reads pdfModel with !!, so every caller must have set it first. Showing mainLay again undoes
     * the hiding done when an AdMob ad is dismissed.
     */
    private fun openFileInPdfView(location: String){
        pdfClick++
        val i = Intent(this, PDFViewerActivity::class.java)
        i.putExtra(Constants.PDF_LOCATION, location)
        i.putExtra("PdfUri", pdfModel!!.actualPdfUri2.toString())
        i.putExtra("isStarred", pdfModel!!.isStarred)
        startActivity(i)
        binding.mainLay.visibility = View.VISIBLE
    }

    override fun onRecentPdfClick(uri: Uri?) {}
    /**
     * History clicks open straight away without offering an ad.
     */
    override fun onHistoryPdfClicked(pdfModel: PdfModel?, position: Int) {
        this.pdfModel = pdfModel
        openFileInPdfView(pdfModel!!.absolutePath)
    }

    /**
     * Picks the ad network from the choice constant, and each network is also gated by its own
     * main switch. Any other choice value loads nothing.
     */
    private fun loadInterstitialAd(){
        val adChoice =  com.pelveno.reader.utils.Constants.AD_CHOICE_PDFVIEW_INTERSTITIA
        if (adChoice == com.pelveno.reader.utils.Constants.AD_MOB){
            if (com.pelveno.reader.utils.Constants.MAIN_SWITCH_ADMOB_INTERSTITIA){
                loadAdmobInterstitial()
            }
        }else if (adChoice == com.pelveno.reader.utils.Constants.APP_LOVIN){
            if (com.pelveno.reader.utils.Constants.MAIN_SWITCH_APPLOVIN_INTERSTITIA){
                loadAppLovinInterstitial()
            }
        }
    }

    private fun loadAdmobInterstitial() {
        // Requests a new ad only when none is cached and no request is in flight; both load
        // callbacks reset the loading flag.
        if (Ads.adMobInterstitialAd == null) {
            if (!Ads.admobIsLoading) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(this, getString(R.string.admob_interstitial)   , adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Ads.adMobInterstitialAd = null
                            Ads.admobIsLoading = false
                            Log.e(Ads.TAG, "InterstitialAd failed to load: $adError")
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.d(Ads.TAG, "InterstitialAd loaded")
                            Ads.adMobInterstitialAd = interstitialAd
                            Ads.admobIsLoading = false
                        }
                    })
                Log.d(Ads.TAG, "InterstitialAd requested")
                Ads.admobIsLoading = true
            }
        }
    }

    private fun loadAppLovinInterstitial(){
        if (Ads.applovinInterstitialAd == null) {
            if (!Ads.maxIsLoading) {
                // The ad unit id comes from TinyDB storage rather than from resources like the
                // AdMob id.
                val appLovinInterstitialAdId = tinyDB?.getString("INTERSTITIAL_APPLOVIN")
                // the stored id equals its own key when no real ad unit id has been saved
                if (appLovinInterstitialAdId != "INTERSTITIAL_APPLOVIN") {
                    // A null or empty id leaves the cached ad null, so showInterstitial opens
                    // files without an ad.
                    if (!appLovinInterstitialAdId.isNullOrEmpty()) {
                        Ads.applovinInterstitialAd = MaxInterstitialAd(appLovinInterstitialAdId, this)
                        Ads.applovinInterstitialAd!!.setListener(object : MaxAdListener {
                            override fun onAdLoaded(ad: MaxAd?) {
                                Log.d(Ads.TAG, "MaxAd loaded")
                                Ads.maxIsLoading = false
                            }

                            // Clears the cached ad once shown, so the next ad is only preloaded
                            // after a later back press sets the session flag.
                            override fun onAdDisplayed(ad: MaxAd?) {
                                Ads.applovinInterstitialAd = null
                                Ads.PDF_READER_SESSION_END = false
                            }

                            // Opens the file once the user closes the ad, using the pdfModel saved
                            // by the click.
                            override fun onAdHidden(ad: MaxAd?) {
                                openFileInPdfView(pdfModel!!.absolutePath)
                            }

                            override fun onAdClicked(ad: MaxAd?) {
                            }

                            // A failed load clears the cached ad and the flag, so the next
                            // onResume with the session flag set can try again.
                            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                                Ads.applovinInterstitialAd = null
                                Ads.maxIsLoading = false
                                Log.e(
                                    Ads.TAG,
                                    "MaxAd failed to load: ${error!!.message} ${error.code}"
                                )
                            }

                            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                                // An ad that can't be shown is dropped, and the file opens without it.
                                Ads.applovinInterstitialAd = null
                                openFileInPdfView(pdfModel!!.absolutePath)
                            }
                        })
                        // maxIsLoading stays true until onAdLoaded or onAdLoadFailed resets it.
                        Ads.applovinInterstitialAd!!.loadAd()
                        Log.d(Ads.TAG, "MaxAd requested")
                        Ads.maxIsLoading = true
                    }


                }
            }
        }
    }

    /**
     * With the AdMob choice and a cached ad, the file opens from the dismiss or show-failure
     * callback. With no cached ad, an AppLovin ad that is not ready, or any other choice, it opens
     * at once.
     */
    private fun showInterstitial(){
        val adChoice =  com.pelveno.reader.utils.Constants.AD_CHOICE_PDFVIEW_INTERSTITIA
        if (adChoice == com.pelveno.reader.utils.Constants.AD_MOB){
            if (Ads.adMobInterstitialAd != null){
                Ads.adMobInterstitialAd?.show(this)
                // The callback is attached to the ad just shown and is dropped with it once
                // onAdShowedFullScreenContent clears the cached ad.
                Ads.adMobInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // An ad that can't be shown is dropped, and the file opens without it.
                        Ads.adMobInterstitialAd = null
                        openFileInPdfView(pdfModel!!.absolutePath)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // Hides the main layout while the viewer starts; openFileInPdfView makes
                        // it visible again.
                        binding.mainLay.visibility = View.GONE
                        openFileInPdfView(pdfModel!!.absolutePath)
                    }

                    // A shown ad can't be reused, so it is cleared and the session flag reset
                    // until the next back press.
                    override fun onAdShowedFullScreenContent() {
                        Ads.adMobInterstitialAd = null
                        Ads.PDF_READER_SESSION_END = false
                    }
                }
            }else{
                openFileInPdfView(pdfModel!!.absolutePath)
            }
        }else if (adChoice == com.pelveno.reader.utils.Constants.APP_LOVIN){
            // A missing ad counts as not ready, so the check falls through to opening the file
            // directly.
            val isReady = Ads.applovinInterstitialAd?.isReady ?: false

            if (isReady && Ads.applovinInterstitialAd != null){
                Ads.applovinInterstitialAd!!.showAd()
            }else{
                openFileInPdfView(pdfModel!!.absolutePath)
            }
        }else{
            openFileInPdfView(pdfModel!!.absolutePath)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Marks the session as ended so that the next onResume preloads a fresh interstitial.
        Ads.PDF_READER_SESSION_END = true
    }

    override fun onDestroy() {
        // The AppLovin ad's listener opens files through this screen, so the ad goes with it.
        Ads.applovinInterstitialAd?.destroy()
        // Resetting the loading flag too lets the next screen start a new AppLovin request instead
        // of waiting on this one.
        Ads.applovinInterstitialAd = null
        Ads.maxIsLoading = false
        super.onDestroy()
    }
}
