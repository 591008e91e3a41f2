package com.pelveno.reader.utils

/**
 * Exactly one of these runs per completed fetchRemoteData, on the activity's main thread.
 */
interface RemoteConfigCallback {

     fun onRemoteCallSuccess()
     fun onRemoteCallFailed()
}
