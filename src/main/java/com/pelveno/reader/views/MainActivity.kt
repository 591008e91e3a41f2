package com.pelveno.reader.views

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatDelegate
import com.pelveno.reader.activities.FavouritePdf
import com.pelveno.reader.activities.PdfReader
import com.pelveno.reader.activities.PdfTools
import com.pelveno.reader.activities.RecentPdf
import com.pelveno.reader.app.MyApplication
import com.pelveno.reader.databinding.ActivityMainBinding
import com.pelveno.reader.utils.TinyDB

/**
 * Home screen: four cards lead to the PDF screens, the search icon to SearchActivity, and the
 * drawer's list holds the night-mode switch that BaseActivity reads on every screen.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private var tinyDB: TinyDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.contentMain.toolbar)
        tinyDB = TinyDB(this)

        binding.contentMain.llRead.setOnClickListener { startActivity(Intent(this, PdfReader::class.java)) }
        binding.contentMain.llRecentPdf.setOnClickListener { startActivity(Intent(this, RecentPdf::class.java)) }
        binding.contentMain.llFavouritePdf.setOnClickListener { startActivity(Intent(this, FavouritePdf::class.java)) }
        binding.contentMain.llPdfTools.setOnClickListener { startActivity(Intent(this, PdfTools::class.java)) }
        binding.contentMain.actionSearch.setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }

        binding.lvOptions.adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayOf("Night mode"))
        binding.lvOptions.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) toggleNightMode()
        }
    }

    /**
     * Flips the stored flag, then applies it at once; setDefaultNightMode recreates the running
     * AppCompat activities when the mode changes.
     */
    private fun toggleNightMode() {
        val nightMode = !tinyDB!!.getBoolean(MyApplication.NIGHT_MODE)
        tinyDB!!.putBoolean(MyApplication.NIGHT_MODE, nightMode)
        AppCompatDelegate.setDefaultNightMode(
            if (nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
