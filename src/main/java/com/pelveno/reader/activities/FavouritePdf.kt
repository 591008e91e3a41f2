/*
 * Shows the user's starred PDFs by placing a StarredPdfFragment in the container view, under a
 * toolbar with search, a hidden grid/list toggle and a sort menu. The activity does not re-sort or
 * re-layout anything itself. Each sort or order menu choice writes a string into the default
 * shared preferences and posts a SortListEvent on the EventBus, so subscribed lists can re-read
 * the settings. The grid toggle flips the GRID_VIEW_ENABLED flag through PrefsManager and posts a
 * ToggleGridViewEvent. Every PDF click callback first stores the clicked model in pdfModel and
 * then opens PDFViewerActivity, which reads that field.
 */
package com.pelveno.reader.activities

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuCompat
import androidx.preference.PreferenceManager

import com.pelveno.reader.R
import com.pelveno.reader.adapters.AllPdfsGridAdapter
import com.pelveno.reader.adapters.AllPdfsListAdapter
import com.pelveno.reader.adapters.RecentPdfsAdapter
import com.pelveno.reader.adapters.StarredPDFAdapter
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
import com.pelveno.reader.views.fragments.RecentPdfFragment
import com.pelveno.reader.views.fragments.StarredPdfFragment

import org.greenrobot.eventbus.EventBus

/**
 * The class implements the click listeners of several adapters and of the recent-PDF fragment, so
 * whichever list is hosted can report a tapped PDF back here.
 */
class FavouritePdf : BaseActivity(), RecentPdfFragment.OnRecentPdfClickListener,
    AllPdfsListAdapter.OnPdfClickListener, AllPdfsGridAdapter.OnPdfClickListener,
    RecentPdfsAdapter.OnHistoryPdfClickListener, StarredPDFAdapter.OnStaredPdfClickListener {
    private lateinit var binding: ActivityPdfReaderBinding
    /**
     * Both this field and the submenu fields below stay null until onCreateOptionsMenu runs, so
     * the sort methods depend on the menu having been created first.
     */
    private var mMenu: Menu? = null
    private var subMenu: SubMenu? = null
    private var subMenu2: SubMenu? = null
    var tinyDB: TinyDB? = null
    /**
     * Holds the most recently clicked PDF; openFileInPdfView and onAdFail read it with !! and fail
     * if no click has set it.
     */
    private var pdfModel: PdfModel? = null
    private var sharedPreferences: SharedPreferences? = null
    private var currLanguage: String? = null
    private var gridViewEnabled = false
    var relative: RelativeLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPdfReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById(R.id.toolbar))

        tinyDB = TinyDB(this@FavouritePdf)
        relative = findViewById(R.id.main_lay)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        gridViewEnabled = sharedPreferences!!.getBoolean(Constants.GRID_VIEW_ENABLED, false)
        currLanguage = sharedPreferences!!.getString("prefs_language", "en")

        binding.redText.visibility = View.GONE
        binding.blackText.text = "Favourite"
        binding.ivBack.setOnClickListener { onBackPressed() }

        // Sticky posts stay held by the EventBus, so a subscriber that registers later, such as
        // the fragment added below, still receives the latest instance of each event.
        EventBus.getDefault().postSticky(DataUpdatedEvent.PdfRenameEvent())
        EventBus.getDefault().postSticky(DataUpdatedEvent.PermanentlyDeleteEvent())

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, StarredPdfFragment()).commit()

        binding.actionViewToggle.visibility = View.GONE
        binding.actionViewToggle.setOnClickListener {
            // The icon shows the mode a tap will switch to. When the flag is false, it becomes
            // true and the list icon appears; when it is true, it becomes false and the grid icon
            // returns.
            if (!PrefsManager.with(this@FavouritePdf).getBoolean(Constants.GRID_VIEW_ENABLED, false)) {
                binding.actionViewToggle.setImageResource(R.drawable.ic_list_view)
                PrefsManager.with(this@FavouritePdf).save(Constants.GRID_VIEW_ENABLED, true)
            } else {
                binding.actionViewToggle.setImageResource(R.drawable.ic_grid_view)
                PrefsManager.with(this@FavouritePdf).save(Constants.GRID_VIEW_ENABLED, false)
            }
            EventBus.getDefault().post(DataUpdatedEvent.ToggleGridViewEvent())
        }

        binding.actionSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        // Inflate menu; this adds items to the action bar if it is present
        menuInflater.inflate(R.menu.main, menu)
        // The action_sort submenu is kept in both fields, and the sort handlers check items
        // through it.
        subMenu2 = mMenu!!.findItem(R.id.action_sort).subMenu
        subMenu = subMenu2
        subMenu!!.clearHeader()

        MenuCompat.setGroupDividerEnabled(menu, true)
        // MenuBuilder is an AppCompat-internal class, and setOptionalIconsVisible makes icons
        // appear on overflow menu items.
        if (menu is MenuBuilder) menu.setOptionalIconsVisible(true)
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
        // The base class is still called for every item, including those handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the recent-PDF records through DbHelper; unlike the sort handlers, it posts no event.
     */
    private fun clearRecent() {
        DbHelper.getInstance(this@FavouritePdf).clearRecentPDFs()
        Toast.makeText(this@FavouritePdf, R.string.recent_cleared, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Each sort handler checks its menu item, stores a value under "prefs_sort_by" ("name", "date
     * modified" or "size"), saves it asynchronously with apply and notifies listeners. The
     * separate "prefs_sort_order" key is left unchanged.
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

    /**
     * Order handlers write only "prefs_sort_order" ("ascending" or "descending"), so picking an
     * order keeps the chosen sort field.
     */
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
     * Opens the viewer for the stored pdfModel and makes main_lay visible; both fields must
     * already be non-null.
     */
    private fun onAdFail() {
        openFileInPdfView(pdfModel!!.absolutePath)
        relative!!.visibility = View.VISIBLE
    }

    private var pdfClick = 0
    /**
     * The str argument becomes the PDF_LOCATION extra, while PdfUri and isStarred come from
     * pdfModel. Callers therefore assign pdfModel before calling, and pass its absolutePath, so
     * both path extras match.
     */
    private fun openFileInPdfView(str: String) {
        pdfClick++
        val intent = Intent(this@FavouritePdf, PDFViewerActivity::class.java)
        intent.putExtra(Constants.PDF_LOCATION, str)
        intent.putExtra("PdfUri", pdfModel!!.absolutePath.toString())
        intent.putExtra("isStarred", pdfModel!!.isStarred)
        startActivity(intent)
    }

    /**
     * Clicks from the recent-PDF fragment are ignored here.
     */
    override fun onRecentPdfClick(uri: Uri?) {}
    /**
     * The nullable model is asserted with !!, so a null click throws after pdfModel has already
     * been set to null.
     */
    override fun onPdfClicked(pdfModel: PdfModel?, position: Int) {
        this.pdfModel = pdfModel
        openFileInPdfView(pdfModel!!.absolutePath)
    }

    override fun onHistoryPdfClicked(pdfModel: PdfModel, position: Int) {
        this.pdfModel = pdfModel
        openFileInPdfView(pdfModel.absolutePath)
    }

    override fun onStaredPdfClicked(pdfModel: PdfModel?, position: Int) {
        this.pdfModel = pdfModel
        openFileInPdfView(pdfModel!!.absolutePath)
    }



}
