/*
 * Hosts the recent-files screen: it places a RecentPdfFragment in the container, relays the sort
 * and clear choices from the options menu, and routes each PDF tap through an optional full-screen
 * ad before starting PDFViewerActivity. Sort and layout choices are written to preferences first
 * and then announced on EventBus. Ad state lives in the shared Ads object rather than in this
 * activity. onResume preloads an ad from the network picked by AD_CHOICE_PDFVIEW_INTERSTITIA, a
 * tap shows the ad if one is ready, and the ad's close or display-failure callback opens the file.
 * The tapped PdfModel is kept in a field because those callbacks run later and need it.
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
import com.pelveno.reader.utils.Constants.AD_CHOICE_PDFVIEW_INTERSTITIA
import com.pelveno.reader.utils.Constants.AD_MOB
import com.pelveno.reader.utils.Constants.APP_LOVIN
import com.pelveno.reader.utils.Constants.MAIN_SWITCH_ADMOB_INTERSTITIA
import com.pelveno.reader.utils.Constants.MAIN_SWITCH_APPLOVIN_INTERSTITIA
import com.pelveno.reader.utils.PrefsManager
import com.pelveno.reader.utils.TinyDB
import com.pelveno.reader.views.BaseActivity
import com.pelveno.reader.views.PDFViewerActivity
import com.pelveno.reader.views.SearchActivity
import com.pelveno.reader.views.fragments.RecentPdfFragment
import org.greenrobot.eventbus.EventBus

class RecentPdf : BaseActivity() , RecentPdfFragment.OnRecentPdfClickListener,
    AllPdfsListAdapter.OnPdfClickListener,
    AllPdfsGridAdapter.OnPdfClickListener, RecentPdfsAdapter.OnHistoryPdfClickListener {


    /**
     * Last tapped file. It must be set before showInterstitial runs, because every path from
     * there, direct or through an ad callback, dereferences it with !!.
     */
    private var pdfModel: PdfModel? = null
    private var pdfClick = 0


    private var mMenu: Menu? = null
    private var sharedPreferences: SharedPreferences? = null
    private var subMenu2: SubMenu? = null
    private var tinyDB: TinyDB? = null
    /**
     * Sort submenu captured in onCreateOptionsMenu. The sort and order methods mark their checked
     * item through it, which works because menu selections only arrive after the menu exists.
     */
    private var subMenu: SubMenu? = null
    private var currLanguage: String? = null

    private var gridViewEnabled: Boolean = false
    private lateinit var binding: ActivityPdfReaderBinding
    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?)
    {
        binding = ActivityPdfReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
        tinyDB = TinyDB(this)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Read once here. The toggle button below reads the flag from PrefsManager on each click
        // instead of using this field.
        gridViewEnabled = sharedPreferences!!.getBoolean(Constants.GRID_VIEW_ENABLED, false)
        currLanguage = sharedPreferences!!.getString("prefs_language", "en")
        binding.redText.visibility = View.GONE
        binding.blackText.text="Recent Files"
        binding.ivBack.setOnClickListener{onBackPressed()}
        // These are sticky posts, so they stay on the bus and subscribers that register after this
        // call still receive them.
        EventBus.getDefault().postSticky(DataUpdatedEvent.PdfRenameEvent())
        EventBus.getDefault().postSticky(DataUpdatedEvent.PermanentlyDeleteEvent())

        // replace() swaps out anything already in the container. clearRecent relies on this
        // fragment being the one the container holds.
        supportFragmentManager.beginTransaction().replace(R.id.container, RecentPdfFragment()).commit()

        // The toggle is hidden, yet its listener is still wired, so the listener runs only if the
        // view is made visible elsewhere.
        binding.actionViewToggle.visibility = View.GONE

        // Flips the stored flag and shows the icon for the other mode: with grid off, it saves
        // true and shows the list icon, and the reverse when grid is on. The event is posted only
        // after the save.
        binding.actionViewToggle.setOnClickListener{
            val gridViewEnabled = PrefsManager.with(this)
                .getBoolean(Constants.GRID_VIEW_ENABLED, false)
            if (!gridViewEnabled) {
                binding.actionViewToggle.setImageResource(R.drawable.ic_list_view)
                PrefsManager.with(this).save(Constants.GRID_VIEW_ENABLED, true)
            } else {
                binding.actionViewToggle.setImageResource(R.drawable.ic_grid_view)
                PrefsManager.with(this).save(Constants.GRID_VIEW_ENABLED, false)
            }
            EventBus.getDefault().post(DataUpdatedEvent.ToggleGridViewEvent())
        }

        binding.actionSearch.setOnClickListener{
            val intent = Intent(this, SearchActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Does nothing here; opening files goes through onPdfClicked and onHistoryPdfClicked.
     */
    override fun onRecentPdfClick(uri: Uri) { }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        mMenu = menu
        menuInflater.inflate(R.menu.main, menu)
        // Assumes the main menu has an action_sort item with a submenu, since both !! calls throw
        // otherwise. subMenu2 gets the same reference.
        subMenu = mMenu!!.findItem(R.id.action_sort).subMenu
        subMenu2 = subMenu
        subMenu!!.clearHeader()

        MenuCompat.setGroupDividerEnabled(menu, true)
        // setOptionalIconsVisible exists only on the AppCompat MenuBuilder, so icons are turned on
        // only when the menu is that class.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        // Each branch performs its action and then falls through to super, so the return value is
        // the framework's default rather than a consumed flag.
        when (menuItem.itemId) {
            R.id.action_by_date_modified -> sortByDateModified()
            R.id.action_by_name -> sortByName()
            R.id.action_by_size -> sortBySize()
            R.id.action_order_by_ascending -> orderByAscending()
            R.id.action_order_by_descending -> orderByDescending()
            R.id.action_clear_recent_pdfs -> clearRecent()
        }

        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Clears the database table first, then has the fragment reload with false, so the list shows
     * the emptied data. The cast throws if the container holds another fragment.
     */
    private fun clearRecent() {
        DbHelper.getInstance(this).clearRecentPDFs()
        (supportFragmentManager.findFragmentById(R.id.container) as RecentPdfFragment).loadRecentPdfs(false)
        Toast.makeText(this, R.string.recent_cleared, Toast.LENGTH_SHORT).show()
    }
    /**
     * Each sort or order method marks its menu item, stores the choice under prefs_sort_by or
     * prefs_sort_order, and then posts SortListEvent. apply() updates the in-memory preferences at
     * once, so a handler that reads them after the event sees the new value. The two keys are
     * independent: choosing name keeps the stored order.
     */
    private fun sortByName() {
        subMenu!!.findItem(R.id.action_by_name).isChecked = true
        sharedPreferences!!.edit().putString("prefs_sort_by", "name").apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    private fun sortByDateModified() {
        subMenu!!.findItem(R.id.action_by_date_modified).isChecked = true
        sharedPreferences!!.edit().putString("prefs_sort_by", "date modified").apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    private fun sortBySize() {
        subMenu!!.findItem(R.id.action_by_size).isChecked = true
        sharedPreferences!!.edit().putString("prefs_sort_by", "size").apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    private fun orderByAscending() {
        subMenu!!.findItem(R.id.action_order_by_ascending).isChecked = true
        sharedPreferences!!.edit().putString("prefs_sort_order", "ascending").apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }

    private fun orderByDescending() {
        subMenu!!.findItem(R.id.action_order_by_descending).isChecked = true
        sharedPreferences!!.edit().putString("prefs_sort_order", "descending").apply()
        EventBus.getDefault().post(DataUpdatedEvent.SortListEvent())
    }


    /**
     * Sends the uri argument as PDF_LOCATION, while PdfUri and isStarred come from the pdfModel
     * field. Every caller here passes pdfModel.absolutePath, so both extras carry the same path.
     * mainLay is made visible before the viewer starts.
     */
    private fun openFileInPdfView(uri: String) {
        binding.mainLay.visibility = View.VISIBLE
        pdfClick++

        val intent = Intent(this@RecentPdf, PDFViewerActivity::class.java)
        intent.putExtra(Constants.PDF_LOCATION, uri)
        intent.putExtra("PdfUri", pdfModel!!.absolutePath.toString())
        intent.putExtra("isStarred", pdfModel!!.isStarred)
        startActivity(intent)
    }
    /**
     * Both tap callbacks store the model before calling showInterstitial, because the ad callbacks
     * that finally open the file read it from the field. position is ignored.
     */
    override fun onHistoryPdfClicked(pdfModel: PdfModel, position: Int) {
        this.pdfModel = pdfModel

        showInterstitial()
    }

    override fun onPdfClicked(pdfModel: PdfModel, position: Int) {

        this.pdfModel = pdfModel
        showInterstitial()
    }

    /**
     * Starts a load only when the chosen network matches and its main switch is on. Any other
     * choice value loads no ad.
     */
    private fun loadInterstitialAd(){



            if (AD_CHOICE_PDFVIEW_INTERSTITIA == AD_MOB) {
                if (MAIN_SWITCH_ADMOB_INTERSTITIA) loadAdmobInterstitial()
            } else if (AD_CHOICE_PDFVIEW_INTERSTITIA == APP_LOVIN) {
                if (MAIN_SWITCH_APPLOVIN_INTERSTITIA) loadAppLovinInterstitial()
            }

    }


    private  fun loadAdmobInterstitial() {
        // The unit ID comes from TinyDB. A value that is null, empty, or equal to the key name
        // itself counts as no usable ID, so nothing is requested.
        val ITS_AD_UNIT_ID = tinyDB?.getString("INTERSTITIAL_ADMOB")

        if (ITS_AD_UNIT_ID != "INTERSTITIAL_ADMOB" && !ITS_AD_UNIT_ID.isNullOrEmpty()) {
            // Allows one request at a time: it is skipped while an ad is cached or a load is
            // pending. The loading flag is set right after load() is issued and cleared in both
            // callbacks, so after a failure the next onResume can retry.
            if (Ads.adMobInterstitialAd == null && !Ads.admobIsLoading) {
                val adRequest: AdRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    this,
                    ITS_AD_UNIT_ID,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.d(Ads.TAG, "InterstitialAd loaded")
                            Ads.adMobInterstitialAd = interstitialAd
                            Ads.admobIsLoading = false

                        }
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Ads.adMobInterstitialAd = null
                            Ads.admobIsLoading = false
                            Log.e(Ads.TAG, "InterstitialAd failed to load: $adError")
                        }

                    })
                Ads.admobIsLoading = true
                Log.d(Ads.TAG, "InterstitialAd requested")
            }
        }

    }


    // Creating a function to load full-page ads using load() function
    private   fun loadAppLovinInterstitial() {
        // Here the cache and loading checks come before the ID lookup. The new ad object is stored
        // in Ads immediately, so it counts as cached before it finishes loading; showInterstitial
        // therefore checks isReady.
        if (Ads.applovinInterstitialAd == null && !Ads.maxIsLoading) {
            val ITS_AD_UNIT_ID = tinyDB?.getString("INTERSTITIAL_APPLOVIN")
            if (ITS_AD_UNIT_ID != "INTERSTITIAL_APPLOVIN" && !ITS_AD_UNIT_ID.isNullOrEmpty()) {

                Ads.applovinInterstitialAd = MaxInterstitialAd(ITS_AD_UNIT_ID, this)

                Ads.applovinInterstitialAd!!.setListener(object : MaxAdListener {
                    // The ad object is already stored, so a successful load only clears the
                    // loading flag.
                    override fun onAdLoaded(ad: MaxAd) {
                        Log.d(Ads.TAG, "MaxAd loaded")
                        Ads.maxIsLoading = false

                    }


                    override fun onAdDisplayed(ad: MaxAd) {

                        // Once shown, the ad is used up: the shared reference is dropped so a
                        // fresh ad gets loaded later. The session flag turns false, so onResume
                        // skips preloading until back is pressed again.
                        Ads.applovinInterstitialAd = null
                        Ads.RECENT_FILES_SESSION_END = false
                    }

                    // The listener stays attached to the ad object after the reference above is
                    // cleared, so closing the ad still opens the tapped file.
                    override fun onAdHidden(ad: MaxAd) {
                        openFileInPdfView(pdfModel!!.absolutePath)
                    }

                    override fun onAdClicked(ad: MaxAd) {

                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        // Clearing both the ad and the flag lets a later loadAppLovinInterstitial
                        // start over.
                        Ads.applovinInterstitialAd = null
                        Ads.maxIsLoading = false
                        Log.e(Ads.TAG, "MaxAd failed to load: " + error.message  + " ${error.code}")

                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        // An ad that can't be shown is dropped, and the file opens without it.
                        Ads.applovinInterstitialAd = null
                        openFileInPdfView(pdfModel!!.absolutePath)
                    }

                })

                Ads.applovinInterstitialAd!!.loadAd()

                Ads.maxIsLoading = true
                Log.d(Ads.TAG, "MaxAd requested")
            }
        }
    }

    // Creating a function to show the full-page ads when the load is finished
    private fun showInterstitial() {
        if( AD_CHOICE_PDFVIEW_INTERSTITIA == AD_MOB) {
                // An ad is shown only when one is cached and the switch is on. Otherwise the file
                // opens straight away.
                if ( Ads.adMobInterstitialAd != null && MAIN_SWITCH_ADMOB_INTERSTITIA ) {
                    Ads.adMobInterstitialAd?.show(this)
                    Ads.adMobInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        // The file opens only after the user closes the ad.
                        override fun onAdDismissedFullScreenContent() {
                            binding.mainLay.visibility = View.GONE
                            openFileInPdfView(pdfModel!!.absolutePath)
                        }


                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            // An ad that can't be shown is dropped, and the file opens without it.
                            Ads.adMobInterstitialAd = null
                            openFileInPdfView(pdfModel!!.absolutePath)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // As with AppLovin, a shown ad is used up: the cache is emptied and
                            // the session flag is set false.
                            Ads.adMobInterstitialAd = null
                            Ads.RECENT_FILES_SESSION_END = false
                        }

                    }

                }else{
                    openFileInPdfView(pdfModel!!.absolutePath)
                }


        }else if (AD_CHOICE_PDFVIEW_INTERSTITIA == APP_LOVIN){

            // isReady is needed because the object is stored before its load completes. An ad that
            // is not yet ready is skipped, and the file opens at once.
            if (Ads.applovinInterstitialAd?.isReady == true
                && Ads.applovinInterstitialAd != null
            ) {
                Ads.applovinInterstitialAd!!.showAd()

            }else{
                openFileInPdfView(pdfModel!!.absolutePath)
            }

        }else{
            // Any other ad choice value opens the file without an ad.
            openFileInPdfView(pdfModel!!.absolutePath)
        }


    }

    override fun onResume() {
        // Preloading happens only when the flag is true. onBackPressed sets it and a displayed ad
        // clears it, so returning from the viewer after an ad does not preload.
        if (Ads.RECENT_FILES_SESSION_END){
            loadInterstitialAd()
        }
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super, which has already started closing this screen. The flag is read on the
        // next onResume of this activity.
        Ads.RECENT_FILES_SESSION_END = true

    }

    override fun onDestroy() {
        // The AppLovin ad's listener opens files through this screen, so the ad goes with it.
        Ads.applovinInterstitialAd?.destroy()
        Ads.applovinInterstitialAd = null
        // Resetting the flag lets the next instance of this screen request a new ad.
        Ads.maxIsLoading = false
        super.onDestroy()
    }
}
