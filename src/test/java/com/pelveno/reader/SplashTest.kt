/*
 * Drives the launcher SplashActivity through its timed progress, the Get Started button and the
 * screen that follows. It does so under three conditions: no network, a remote config read from a
 * properties file, and a missing config file. The config helper writes key=value lines and points
 * the firebase.remoteconfig.file system property at them. The tests then check what reached TinyDB
 * and the static fields of Constants. Both the property and those fields last for the whole JVM,
 * so tearDown restores them after each test, while setUp resets TestFiles' shared state before it.
 * Every path checked ends at MainActivity.
 */
package com.pelveno.reader

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.pelveno.reader.app.MyApplication
import com.pelveno.reader.utils.Constants
import com.pelveno.reader.utils.TinyDB
import com.pelveno.reader.views.MainActivity
import com.pelveno.reader.views.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.lang.reflect.Modifier
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    /**
     * A getter, so each use reads the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestFiles.reset()

    @After
    fun tearDown() {
        // Cleared so that a later test has no config file unless it calls config itself.
        System.clearProperty("firebase.remoteconfig.file")
        // The fetch sets every choice, switch and AdMob id: back to the defaults
        Constants::class.java.declaredFields.filterNot { Modifier.isFinal(it.modifiers) }.forEach {
            it.isAccessible = true
            it.set(null, if (it.type == Boolean::class.javaPrimitiveType) false else if (it.name.startsWith("AD_CHOICE")) "1" else it.name)
        }
    }

    /** The launcher after its two seconds. */
    private fun splash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper by two seconds of virtual time. The first test shows this is
        // when the progress hides and the button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return splash
    }

    /** Taps Get Started and gives the screen that follows once all has run. */
    private fun getStarted(splash: SplashActivity): Class<*>? {
        splash.findViewById<View>(R.id.btnGetStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null when the click started no activity, and the class of the started intent
        // otherwise.
        return shadowOf(splash).nextStartedActivity?.let { shadowOf(it).intentClass }
    }

    private fun config(vararg values: Pair<String, String>) {
        val file = File(app.filesDir, "remote.properties")
        // Each pair becomes one line, so "NATIVE_ADMOB" to "admob-native" is written as
        // NATIVE_ADMOB=admob-native.
        file.writeText(values.joinToString("\n") { "${it.first}=${it.second}" })
        System.setProperty("firebase.remoteconfig.file", file.path)
    }

    @Test
    fun startShowsProgressThenGetStartedWhichWithoutNetworkGoesHome() {
        // The test runs under the real MyApplication, and its static context must be that same
        // instance.
        assertTrue(app is MyApplication)
        assertSame(app, MyApplication.context)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val progress = splash.findViewById<View>(R.id.progress)
        val button = splash.findViewById<View>(R.id.btnGetStarted)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.GONE, button.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, button.visibility)

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Removes the active network, so the click must lead straight to MainActivity.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(MainActivity::class.java, getStarted(splash))
        // No fetch and no ad: the loading overlay never showed
        assertEquals(View.GONE, splash.findViewById<View>(R.id.loading_lay).visibility)
    }

    @Test
    fun fetchedConfigGoesToTinyDbAndConstantsThenTheAdMobLoadFailsToHome() {
        config(
            "SPLASH_INTERSTITIAL_ADMOB" to "admob-splash", "SPLASH_INTERSTITIAL_APPLOVIN" to "max-splash",
            "INTERSTITIAL_ADMOB" to "admob-inter", "AD_CHOICE_SPLASH_INTERSTITIAL" to "1",
            "AD_CHOICE_PDFVIEW_INTERSTITIAL" to "2", "MAIN_SWITCH_ADMOB_INTERSTITIAL" to "true",
            "NATIVE_ADMOB" to "admob-native", "BANNER_ADMOB" to "admob-banner"
        )
        val splash = splash()
        splash.findViewById<View>(R.id.btnGetStarted).performClick()
        // This is checked before idle(), so the overlay must already show on the click itself,
        // before anything the click posted has run.
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.loading_lay).visibility)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java, shadowOf(shadowOf(splash).nextStartedActivity).intentClass)
        // The AdMob load must fail with a message containing "No fill", logged under the
        // SplashScreenActivity tag, and must still end at MainActivity.
        assertTrue(ShadowLog.getLogsForTag("SplashScreenActivity").any { "No fill" in it.msg })

        val db = TinyDB(splash)
        assertEquals("admob-splash", db.getString("SPLASH_INTERSTITIAL_ADMOB"))
        assertEquals("max-splash", db.getString("SPLASH_INTERSTITIAL_APPLOVIN"))
        assertEquals("admob-inter", db.getString("INTERSTITIAL_ADMOB"))
        // Keys absent from the config read back as "", both from TinyDB and from Constants, as
        // AD_CHOICE_READER_BANNE shows.
        assertEquals("", db.getString("INTERSTITIAL_APPLOVIN"))
        assertEquals("admob-splash", Constants.SPLASH_INTERSTITIAL_ADMOB)
        assertEquals("1", Constants.AD_CHOICE_SPLASH_INTERSTITIA)
        assertEquals("2", Constants.AD_CHOICE_PDFVIEW_INTERSTITIA)
        assertEquals("", Constants.AD_CHOICE_READER_BANNE)
        // The text "true" becomes a true boolean, while a switch left out of the config stays
        // false.
        assertTrue(Constants.MAIN_SWITCH_ADMOB_INTERSTITIA)
        assertEquals(false, Constants.MAIN_SWITCH_APPLOVIN_INTERSTITIA)

        // A second fetch in the same process reads and keeps the same ids.
        assertEquals(MainActivity::class.java, getStarted(splash()))
        // A second splash in the same process must end at MainActivity and must leave the ids from
        // the first fetch unchanged.
        assertEquals(listOf("admob-splash", "admob-native", "admob-banner"),
            listOf(Constants.SPLASH_INTERSTITIAL_ADMOB, Constants.NATIVE_ADMOB, Constants.BANNER_ADMOB))
        assertEquals("admob-native", db.getString("NATIVE_ADMOB"))
    }

    @Test
    fun aFailedFetchAnAppLovinLoadAndAnUnknownChoiceEachEndHome() {
        // The file named here does not exist, so the fetch fails. AD_CHOICE_SPLASH_INTERSTITIA
        // must keep "1", and nothing may be stored in TinyDB.
        System.setProperty("firebase.remoteconfig.file", File(app.filesDir, "missing.properties").path)
        assertEquals(MainActivity::class.java, getStarted(splash()))
        assertEquals("1", Constants.AD_CHOICE_SPLASH_INTERSTITIA)
        assertEquals("", TinyDB(app).getString("INTERSTITIAL_ADMOB"))

        // Choice "2" takes the AppLovin path, while choice "3" matches no known choice. Both must
        // still end at MainActivity.
        config("AD_CHOICE_SPLASH_INTERSTITIAL" to "2", "SPLASH_INTERSTITIAL_APPLOVIN" to "max-splash")
        assertEquals(MainActivity::class.java, getStarted(splash()))

        config("AD_CHOICE_SPLASH_INTERSTITIAL" to "3")
        assertEquals(MainActivity::class.java, getStarted(splash()))
    }
}
