/*
 * Pairs string keys with mutable ad settings. Each const holds its own name as text. The vars hold
 * runtime state: Boolean switches for each network and ad type, and a chosen network for each
 * placement, stored as AD_MOB or APP_LOVIN.
 */
package com.pelveno.reader.utils

object Constants {
    const val INTERSTITIAL_ADMOB = "INTERSTITIAL_ADMOB"
    const val INTERSTITIAL_APPLOVIN = "INTERSTITIAL_APPLOVIN"
    const val MAIN_SWITCH_ADMOB_INTERSTITIAL = "MAIN_SWITCH_ADMOB_INTERSTITIAL"
    const val MAIN_SWITCH_APPLOVIN_INTERSTITIAL = "MAIN_SWITCH_APPLOVIN_INTERSTITIAL"

    const val SPLASH_INTERSTITIAL_APPLOVIN = "SPLASH_INTERSTITIAL_APPLOVIN"
    const val NATIVE_APPLOVIN = "NATIVE_APPLOVIN"
    const val APPOPEN_ADMOB = "APPOPEN_ADMOB"
    const val APPOPEN_APPLOVIN = "APPOPEN_APPLOVIN"
    const val MAIN_SWITCH_ADMOB_NATIVE = "MAIN_SWITCH_ADMOB_NATIVE"
    const val MAIN_SWITCH_APPLOVIN_NATIVE = "MAIN_SWITCH_APPLOVIN_NATIVE"
    const val MAIN_SWITCH_ADMOB_BANNER = "MAIN_SWITCH_ADMOB_BANNER"
    const val MAIN_SWITCH_APPLOVIN_BANNER = "MAIN_SWITCH_APPLOVIN_BANNER"
    const val BANNER_APPLOVIN = "BANNER_APPLOVIN"

    /**
     * These are the only two values a network choice below is meant to hold, and every choice
     * starts at AD_MOB.
     */
    val AD_MOB = "1"
    val APP_LOVIN = "2"
    /**
     * These start as their own names but are var, so they can be replaced at run time, unlike the
     * const keys.
     */
    var SPLASH_INTERSTITIAL_ADMOB = "SPLASH_INTERSTITIAL_ADMOB"
    var NATIVE_ADMOB = "NATIVE_ADMOB"
    var BANNER_ADMOB = "BANNER_ADMOB"
    /**
     * Every switch starts false and stays false until something assigns true.
     */
    var MAIN_SWITCH_ADMOB_NATIV: Boolean = false
    var MAIN_SWITCH_APPLOVIN_NATIV: Boolean = false
    var MAIN_SWITCH_ADMOB_INTERSTITIA: Boolean = false
    var MAIN_SWITCH_APPLOVIN_INTERSTITIA: Boolean = false
    var MAIN_SWITCH_ADMOB_BANNE: Boolean = false
    var MAIN_SWITCH_APPLOVIN_BANNE: Boolean = false

    /**
     * Each choice matches the const key of the same name with one more letter, for example
     * AD_CHOICE_READER_BANNE and AD_CHOICE_READER_BANNER.
     */
    var AD_CHOICE_SPLASH_INTERSTITIA: String = AD_MOB
    var AD_CHOICE_PDFVIEW_INTERSTITIA: String = AD_MOB
    var AD_CHOICE_READER_BANNE: String = AD_MOB
    var AD_CHOICE_RECENT_BANNE: String = AD_MOB
    var AD_CHOICE_FAVOURITE_BANNE: String = AD_MOB
    var AD_CHOICE_APP_OPE: String = AD_MOB
    var AD_CHOICE_MAIN_NATIV: String = AD_MOB
    var AD_CHOICE_TOOLS_NATIV: String = AD_MOB

    /**
     * Each key's text equals its name, so a lookup by this key and one by the literal name use the
     * same string.
     */
    const val AD_CHOICE_SPLASH_INTERSTITIAL = "AD_CHOICE_SPLASH_INTERSTITIAL"
    const val AD_CHOICE_PDFVIEW_INTERSTITIAL = "AD_CHOICE_PDFVIEW_INTERSTITIAL"
    const val AD_CHOICE_READER_BANNER = "AD_CHOICE_READER_BANNER"
    const val AD_CHOICE_RECENT_BANNER = "AD_CHOICE_RECENT_BANNER"
    const val AD_CHOICE_FAVOURITE_BANNER = "AD_CHOICE_FAVOURITE_BANNER"
    const val AD_CHOICE_APP_OPEN = "AD_CHOICE_APP_OPEN"
    const val AD_CHOICE_MAIN_NATIVE = "AD_CHOICE_MAIN_NATIVE"
    const val AD_CHOICE_TOOLS_NATIVE = "AD_CHOICE_TOOLS_NATIVE"

    /**
     * Choices for the split, merge and conversion screens, which also default to AD_MOB.
     */
    var AD_CHOICE_Split_INTERSTITIA: String = AD_MOB
    var AD_CHOICE_Merge_INTERSTITIA: String = AD_MOB
    var AD_CHOICE_pdftoimage_INTERSTITIA: String = AD_MOB
    var AD_CHOICE_imagetopadf_INTERSTITIA: String = AD_MOB

    /**
     * Keys that pair with the four choices above by the same naming pattern.
     */
    const val AD_CHOICE_Split_INTERSTITIAL = "AD_CHOICE_Split_INTERSTITIAL"
    const val AD_CHOICE_Merge_INTERSTITIAL = "AD_CHOICE_Merge_INTERSTITIAL"

    const val AD_CHOICE_pdftoimage_INTERSTITIAL = "AD_CHOICE_pdftoimage_INTERSTITIAL"
    const val AD_CHOICE_imagetopadf_INTERSTITIAL = "AD_CHOICE_imagetopadf_INTERSTITIAL"
}
