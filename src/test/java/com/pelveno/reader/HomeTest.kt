/*
 * Robolectric tests of the home screen. Each card's click must start its own screen, and the
 * drawer's first row must flip both the stored night flag and the AppCompat default mode, both
 * ways. The second test also builds SplashActivity after forcing day mode, to check that the
 * stored flag alone brings night mode back. tearDown puts the default mode back to day, since that
 * mode is static and would carry into later tests.
 */
package com.pelveno.reader

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.card.MaterialCardView
import com.pelveno.reader.activities.FavouritePdf
import com.pelveno.reader.activities.PdfReader
import com.pelveno.reader.activities.PdfTools
import com.pelveno.reader.activities.RecentPdf
import com.pelveno.reader.utils.TinyDB
import com.pelveno.reader.views.MainActivity
import com.pelveno.reader.views.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = TestFiles.reset()

    @After
    fun tearDown() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    /**
     * setup() runs the activity through create, start and resume.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun theFourCardsOpenTheirScreens() {
        val home = home()
        // The cards' app:cardBackgroundColor reaches MaterialCardView only through the pinned cardview ids
        assertEquals(home.getColor(R.color.card_read),
            home.findViewById<MaterialCardView>(R.id.llRead).cardBackgroundColor.defaultColor)
        val cards = mapOf(
            R.id.llRead to PdfReader::class.java, R.id.llRecentPdf to RecentPdf::class.java,
            R.id.llFavouritePdf to FavouritePdf::class.java, R.id.llPdfTools to PdfTools::class.java
        )
        for ((card, screen) in cards) {
            home.findViewById<View>(card).performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only its own
            // card's intent.
            assertEquals(screen, shadowOf(shadowOf(home).nextStartedActivity).intentClass)
        }
    }

    @Test
    fun nightModeRowSwitchesEveryScreenOnAndOff() {
        val home = home()
        val options = home.findViewById<ListView>(R.id.lv_options)
        val db = TinyDB(home)

        // Position 0 is the only row, "Night mode", which calls toggleNightMode.
        options.performItemClick(options, 0, 0)
        // Runs the work posted to the main looper, such as the activity recreation that a mode
        // change can trigger.
        shadowOf(Looper.getMainLooper()).idle()
        // Passes only while MyApplication.NIGHT_MODE equals the literal "NIGHT_MODE".
        assertEquals(true, db.getBoolean("NIGHT_MODE"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new process starts in day mode: the stored flag alone must bring the night back
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val next = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(
            Configuration.UI_MODE_NIGHT_YES,
            next.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        )

        // The toggle reads the stored flag, not the current mode. The flag is still true although
        // the mode was forced to day above, so this click stores false.
        options.performItemClick(options, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, db.getBoolean("NIGHT_MODE"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
