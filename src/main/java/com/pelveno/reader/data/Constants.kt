/*
 * Holds app-wide keys and settings: intent-extra keys for a PDF's location and page number, a
 * store URL prefix, an auto-hide delay and preference keys.
 */
package com.pelveno.reader.data

object Constants {

    const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    const val PDF_LOCATION = "com.pelveno.reader.PDF_LOCATION"
    const val PAGE_NUMBER = "com.pelveno.reader.PAGE_NUMBER"
    const val URL_APP_PLAY_STORE =
        "https://play.google.com/store/apps/details?id="
    const val APP_NAME = "PDF Reader"
    /**
     * In milliseconds, so 10000 is ten seconds.
     */
    const val AUTO_HIDE_DELAY_MILLIS = 10000
    const val SHOW_REMOVE_ADS = "com.pelveno.reader.SHOW_REMOVE_ADS"

    /**
     * A var, unlike the const values above, so it can be reassigned at run time.
     */
    var STORE_PATH = "market://search?q=pub:Sample+Dev+Studio"
    @JvmField
    var GRID_VIEW_ENABLED = "prefs_grid_view_enabled"
    @JvmField
    var GRID_VIEW_NUM_OF_COLUMNS = "prefs_grid_view_num_of_columns"
    @JvmField
    var MORE_OPTIONS_TIP = "prefs_more_options_tip"
}
