/*
 * Immutable value bundling update version, link, force flag and release notes.
 */
package com.talnoro.kidsart.util

data class UpdateInfo(
    val latestVersionCode: Int,
    val latestVersionName: String,
    val updateUrl: String,
    val forceUpdate: Boolean,
    val releaseNotes: String,
)
