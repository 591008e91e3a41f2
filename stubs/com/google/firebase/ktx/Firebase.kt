// Stand-in for Firebase's Kotlin entry point: the receiver of the ktx extensions (remoteConfig).
package com.google.firebase.ktx

object Firebase
