/*
 * Describes one art template; categoryName defaults to "Art" when not given.
 */
package com.talnoro.kidsart.model

data class ArtTemplateItem(
    val id: String,
    val name: String,
    val emoji: String,
    val symbol: String,
    val categoryName: String = "Art"
)
