/*
 * Runs when the process starts and sets up Firebase, analytics, pdfbox resources and OneSignal
 * push messaging. It also publishes the application context and this instance through static
 * fields, for code that has no context of its own.
 */
package com.pelveno.reader.app

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.pelveno.reader.data.Constants
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // context stays null until onCreate reaches this line, so any read before then gets null.
        context = applicationContext
        singleton = this
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // pdfbox-android reads its fonts and glyph list from the assets once this has run.
        PDFBoxResourceLoader.init(applicationContext)

        OneSignal.initWithContext(this)
        OneSignal.setAppId(Constants.ONESIGNAL_APP_ID)
        // The first level is for logcat and the second is for on-screen alerts: logcat shows
        // everything, and no alerts are shown.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    companion object {
        var context: Context? = null
            private set
        const val NIGHT_MODE = "NIGHT_MODE"

        private var singleton: MyApplication? = null

        /**
         * Returns the object stored by onCreate, and creates a new one itself only if nothing has
         * been stored yet.
         */
        val instance: MyApplication
            get() {
                if (singleton == null) {
                    singleton = MyApplication()
                }
                return singleton as MyApplication
            }
    }
}
