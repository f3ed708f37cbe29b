@file:JvmName("RewardedAdManagerKt")

package com.talnoro.kidsart.ads

// Ad unit of the rewarded ads
const val LIVE_REWARDED_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
