package com.talnoro.kidsart.model

/**
 * categoryName is "Art" unless a caller sets it.
 */
data class ArtTemplateItem(
    val id: String,
    val title: String,
    val emoji: String,
    val outlineText: String,
    val categoryName: String = "Art"
)
