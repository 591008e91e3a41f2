/*
 * Fetches ad settings from Firebase Remote Config and copies them into app state for the ad code
 * to read. fetchRemoteData sets an hourly minimum fetch interval and runs fetchAndActivate. When
 * the fetch succeeds, it writes ten ad unit ids to TinyDB under their remote key names. It also
 * copies three of those ids, twelve AD_CHOICE strings and six MAIN_SWITCH booleans into Constants
 * fields, and only then calls the callback. Callers should read the Constants fields from
 * onRemoteCallSuccess onward; on failure nothing is written and the fields keep their earlier
 * values.
 */
package com.pelveno.reader.utils

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.pelveno.reader.utils.Constants.AD_CHOICE_APP_OPE
import com.pelveno.reader.utils.Constants.AD_CHOICE_FAVOURITE_BANNE
import com.pelveno.reader.utils.Constants.AD_CHOICE_MAIN_NATIV
import com.pelveno.reader.utils.Constants.AD_CHOICE_Merge_INTERSTITIA
import com.pelveno.reader.utils.Constants.AD_CHOICE_PDFVIEW_INTERSTITIA
import com.pelveno.reader.utils.Constants.AD_CHOICE_READER_BANNE
import com.pelveno.reader.utils.Constants.AD_CHOICE_RECENT_BANNE
import com.pelveno.reader.utils.Constants.AD_CHOICE_SPLASH_INTERSTITIA
import com.pelveno.reader.utils.Constants.AD_CHOICE_Split_INTERSTITIA
import com.pelveno.reader.utils.Constants.AD_CHOICE_TOOLS_NATIV
import com.pelveno.reader.utils.Constants.AD_CHOICE_imagetopadf_INTERSTITIA
import com.pelveno.reader.utils.Constants.AD_CHOICE_pdftoimage_INTERSTITIA
import com.pelveno.reader.utils.Constants.BANNER_ADMOB
import com.pelveno.reader.utils.Constants.MAIN_SWITCH_ADMOB_BANNE
import com.pelveno.reader.utils.Constants.MAIN_SWITCH_ADMOB_INTERSTITIA
import com.pelveno.reader.utils.Constants.MAIN_SWITCH_ADMOB_NATIV
import com.pelveno.reader.utils.Constants.MAIN_SWITCH_APPLOVIN_BANNE
import com.pelveno.reader.utils.Constants.MAIN_SWITCH_APPLOVIN_INTERSTITIA
import com.pelveno.reader.utils.Constants.MAIN_SWITCH_APPLOVIN_NATIV
import com.pelveno.reader.utils.Constants.NATIVE_ADMOB
import com.pelveno.reader.utils.Constants.SPLASH_INTERSTITIAL_ADMOB

/**
 * Holds no instance state; all use goes through the companion object, and the fetched values end
 * up in Constants and TinyDB rather than here.
 */
class RemoteConfig {

    companion object {
        val TAG = ""

        /**
         * Starts an asynchronous fetch and returns at once; values are written only later, when
         * the completion listener runs.
         */
        fun fetchRemoteData(activity: Activity, remoteConfigCallBack: RemoteConfigCallback) {
            val mFirebaseRemoteConfig = Firebase.remoteConfig
            // With a 3600-second minimum interval, a call made within an hour of the last
            // successful fetch is answered from the locally cached values, so server-side changes
            // can take up to an hour to appear.
            val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 }
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            // The listener is scoped to the activity and is removed when the activity stops, so if
            // the activity stops before the fetch completes, neither callback method runs.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task: Task<Boolean> ->
                if (task.isSuccessful) {
                    Log.e("error1", "this")
                    val db = TinyDB(activity)

                    //SPLASH INTERSTITIAL
                    // The keys are spelled out: the field holds the fetched id after the first
                    // fetch.
                    db.putString(
                        "SPLASH_INTERSTITIAL_ADMOB", mFirebaseRemoteConfig.getString(
                            "SPLASH_INTERSTITIAL_ADMOB"
                        )
                    )
                    SPLASH_INTERSTITIAL_ADMOB =
                        mFirebaseRemoteConfig.getString("SPLASH_INTERSTITIAL_ADMOB")

                    // Unlike the splash AdMob id, this AppLovin id is only persisted; of the ten
                    // ids stored in TinyDB, only SPLASH_INTERSTITIAL_ADMOB, NATIVE_ADMOB and
                    // BANNER_ADMOB are also copied into Constants fields.
                    db.putString(
                        "SPLASH_INTERSTITIAL_APPLOVIN", mFirebaseRemoteConfig.getString(
                            "SPLASH_INTERSTITIAL_APPLOVIN"
                        )
                    )

                    //NATIVE
                    db.putString(
                        "NATIVE_ADMOB", mFirebaseRemoteConfig.getString(
                            "NATIVE_ADMOB"
                        )
                    )
                    NATIVE_ADMOB = mFirebaseRemoteConfig.getString("NATIVE_ADMOB")

                    db.putString(
                        "NATIVE_APPLOVIN", mFirebaseRemoteConfig.getString(
                            "NATIVE_APPLOVIN"
                        )
                    )

                    //BANNER
                    db.putString(
                        "BANNER_ADMOB", mFirebaseRemoteConfig.getString(
                            "BANNER_ADMOB"
                        )
                    )
                    BANNER_ADMOB = mFirebaseRemoteConfig.getString("BANNER_ADMOB")

                    db.putString(
                        "BANNER_APPLOVIN", mFirebaseRemoteConfig.getString(
                            "BANNER_APPLOVIN"
                        )
                    )

                    //INTERSTITIAL
                    db.putString(
                        "INTERSTITIAL_ADMOB", mFirebaseRemoteConfig.getString(
                            "INTERSTITIAL_ADMOB"
                        )
                    )

                    db.putString(
                        "INTERSTITIAL_APPLOVIN", mFirebaseRemoteConfig.getString(
                            "INTERSTITIAL_APPLOVIN"
                        )
                    )

                    //OPENADS
                    db.putString(
                        "APPOPEN_ADMOB", mFirebaseRemoteConfig.getString(
                            "APPOPEN_ADMOB"
                        )
                    )

                    db.putString(
                        "APPOPEN_APPLOVIN", mFirebaseRemoteConfig.getString(
                            "APPOPEN_APPLOVIN"
                        )
                    )

                    // The twelve AD_CHOICE values go only into Constants fields, not TinyDB, so
                    // within a process they change only on a successful fetch. Each remote key is
                    // a string literal with the full suffix, for example
                    // AD_CHOICE_SPLASH_INTERSTITIAL, while the field name ends one letter shorter,
                    // so the key read does not follow the field name.
                    AD_CHOICE_SPLASH_INTERSTITIA =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_SPLASH_INTERSTITIAL")
                    AD_CHOICE_PDFVIEW_INTERSTITIA =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_PDFVIEW_INTERSTITIAL")
                    AD_CHOICE_Split_INTERSTITIA =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_Split_INTERSTITIAL")
                    AD_CHOICE_Merge_INTERSTITIA =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_Merge_INTERSTITIAL")
                    AD_CHOICE_pdftoimage_INTERSTITIA =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_pdftoimage_INTERSTITIAL")
                    AD_CHOICE_imagetopadf_INTERSTITIA =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_imagetopadf_INTERSTITIAL")
                    AD_CHOICE_READER_BANNE =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_READER_BANNER")
                    AD_CHOICE_RECENT_BANNE =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_RECENT_BANNER")
                    AD_CHOICE_FAVOURITE_BANNE =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_FAVOURITE_BANNER")
                    AD_CHOICE_TOOLS_NATIV =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_TOOLS_NATIVE")
                    AD_CHOICE_APP_OPE = mFirebaseRemoteConfig.getString("AD_CHOICE_APP_OPEN")
                    AD_CHOICE_MAIN_NATIV =
                        mFirebaseRemoteConfig.getString("AD_CHOICE_MAIN_NATIVE")

                    // Reads the same key again from the config rather than from the field just
                    // assigned.
                    Log.e(
                        "fetchRemoteData: ",
                        mFirebaseRemoteConfig.getString("AD_CHOICE_MAIN_NATIVE")
                    )

                    // The six MAIN_SWITCH flags are read with getBoolean, where a key with no
                    // server value and no in-app default reads false; like the AD_CHOICE strings,
                    // they are kept only in memory.
                    MAIN_SWITCH_ADMOB_INTERSTITIA =
                        mFirebaseRemoteConfig.getBoolean("MAIN_SWITCH_ADMOB_INTERSTITIAL")
                    MAIN_SWITCH_APPLOVIN_INTERSTITIA =
                        mFirebaseRemoteConfig.getBoolean("MAIN_SWITCH_APPLOVIN_INTERSTITIAL")
                    MAIN_SWITCH_ADMOB_BANNE =
                        mFirebaseRemoteConfig.getBoolean("MAIN_SWITCH_ADMOB_BANNER")
                    MAIN_SWITCH_APPLOVIN_BANNE =
                        mFirebaseRemoteConfig.getBoolean("MAIN_SWITCH_APPLOVIN_BANNER")
                    MAIN_SWITCH_ADMOB_NATIV =
                        mFirebaseRemoteConfig.getBoolean("MAIN_SWITCH_ADMOB_NATIVE")
                    MAIN_SWITCH_APPLOVIN_NATIV =
                        mFirebaseRemoteConfig.getBoolean("MAIN_SWITCH_APPLOVIN_NATIVE")

                    // Runs only after every TinyDB key and Constants field above is written, so
                    // the callback can read them straight away.
                    remoteConfigCallBack.onRemoteCallSuccess()
                } else {
                    // This branch touches neither TinyDB nor the Constants fields, so they keep
                    // whatever an earlier success or their own initial values left.
                    remoteConfigCallBack.onRemoteCallFailed()
                }
            }
        }

    }
}
