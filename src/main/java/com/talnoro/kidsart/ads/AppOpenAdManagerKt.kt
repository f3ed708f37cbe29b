/*
 * Ad unit ID for AppOpenAdManager's load requests; JvmName sets the Java-facing class name.
 */
@file:JvmName("AppOpenAdManagerKt")

package com.talnoro.kidsart.ads

const val LIVE_APP_OPEN_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
