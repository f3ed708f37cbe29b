/*
 * Provides the detail screen's pronounce icon and its previous and next button bodies as stored
 * composable lambdas that hold no state. The pronounce icon is the largest here at 30dp in the
 * theme pink, while the arrow icons keep the Icon default size.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.talnoro.kidsart.ui.theme.KidPink

/**
 * The two navigation bodies mirror each other: previous puts the back arrow before its label and
 * next puts its label before the forward arrow, each split by a 4dp spacer, so in a row both
 * arrows point outward. Previous uses black content and next uses white, so their buttons need
 * container colors that contrast with these.
 */
internal object ComposableSingletonsLearningDetailScreen {
    /**
     * Speaker icon for the pronounce button on the detail screen.
     */
    internal val pronounceIcon: (@Composable () -> Unit) = { Icon(
                            imageVector = Icons.Filled.VolumeUp,
                            contentDescription = "Pronounce",
                            modifier = Modifier.size(30.dp),
                            tint = KidPink
                        ) }

    /**
     * Previous button content on the detail learning screen.
     */
    internal val previousButtonContent: (@Composable RowScope.() -> Unit) = { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Previous", tint = Color.Black)
                        Spacer(modifier = Modifier.width(4.dp))
                        Text("पिछला", color = Color.Black, fontWeight = FontWeight.Bold) }

    /**
     * Next button content on the detail learning screen.
     */
    internal val nextButtonContent: (@Composable RowScope.() -> Unit) = { Text("अगला", color = Color.White, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = "Next", tint = Color.White) }
}
