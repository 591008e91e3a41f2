/*
 * Applies status bar styling and the saved night-mode choice before any subclass sets up its own
 * content, so every activity that extends this class and calls super.onCreate starts with the same
 * look.
 */
package com.pelveno.reader.views

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.pelveno.reader.R
import com.pelveno.reader.app.MyApplication
import com.pelveno.reader.utils.TinyDB

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupStatusBar()

        val tinyDB = TinyDB(this)

        // The NIGHT_MODE flag from TinyDB picks the night mode. setDefaultNightMode applies to the
        // whole process, so the choice reaches every AppCompat activity, not only this one.
        val mode = tinyDB.getBoolean(MyApplication.NIGHT_MODE)
        if (mode) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)


    }

    private fun setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // for devices which are using android version M and above

            val window: Window = this.window
            val decorView = window.decorView
            // Assigning the flag this way replaces every other systemUiVisibility flag. The light
            // flag makes the status bar icons dark.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {

            // for devices which are using Android version below M

            val window: Window = this.window
            // A custom statusBarColor takes effect only when the translucent flag is cleared and
            // the window draws the system bar backgrounds, so these two calls come before the
            // colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
    }

}
