/*
 * Keeps the speaker icon for category cards as a single stored composable lambda, so every card
 * reuses the same instance.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The icon is fixed at 20dp in dark gray and takes no parameters, so every card shows an identical
 * speak glyph.
 */
internal object ComposableSingletonsLearningCategoryScreen {
    /**
     * Speaker icon for the speak button inside category cards.
     */
    internal val speakIcon: (@Composable () -> Unit) = { Icon(
                                imageVector = Icons.Filled.VolumeUp,
                                contentDescription = "Speak",
                                modifier = Modifier.size(20.dp),
                                tint = Color.DarkGray
                            ) }
}
