package com.pelveno.reader.utils

/**
 * Exactly one of these runs per completed fetchRemoteDate, on the activity's main thread.
 */
interface RemoteConfigCallback {

     fun onRemoteCallSuccess()
     fun onRemoteCallFailed()
}
