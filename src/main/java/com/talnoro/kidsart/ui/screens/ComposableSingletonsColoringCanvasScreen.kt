/*
 * Holds the fixed pieces of the coloring canvas UI as composable lambdas kept in one object, so
 * each lambda is built once and every caller gets the same instance instead of a fresh one on each
 * recomposition. None of them reads state or takes parameters, so text sizes, tints and
 * accessibility labels are all hard-coded here. Each lambda's receiver type limits where it can be
 * passed: the ColumnScope, LazyItemScope and RowScope ones only fit slots with that receiver,
 * while the plain ones fit any no-argument composable slot.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The finish content lays out the icon, a 4dp spacer and then the label in call order, so in a row
 * the icon sits to the left of the text.
 */
internal object ComposableSingletonsColoringCanvasScreen {
    /**
     * Rainbow emoji shown inside a card.
     */
    internal val rainbowLabel: (@Composable ColumnScope.() -> Unit) = { Text(modifier = Modifier.padding(6.dp), text = "🌈", fontSize = 18.sp) }

    /**
     * Stickers row label.
     */
    internal val stickersLabel: (@Composable LazyItemScope.() -> Unit) = { Text(text = "स्टिकर्स: ", fontSize = 11.sp, fontWeight = FontWeight.Bold) }

    /**
     * Undo icon.
     */
    internal val undoIcon: (@Composable () -> Unit) = { Icon(imageVector = Icons.Filled.Undo, contentDescription = "Undo", tint = Color.DarkGray) }

    /**
     * Clear icon.
     */
    internal val clearIcon: (@Composable () -> Unit) = { Icon(imageVector = Icons.Filled.Delete, contentDescription = "Clear", tint = Color.Red) }

    /**
     * Certificate icon.
     */
    internal val certificateIcon: (@Composable () -> Unit) = { Icon(imageVector = Icons.Filled.EmojiEvents, contentDescription = "Certificate", tint = Color.Black) }

    /**
     * Finish button content.
     */
    internal val finishButtonContent: (@Composable RowScope.() -> Unit) = { Icon(imageVector = Icons.Filled.AutoAwesome, contentDescription = "Finish", modifier = Modifier.size(18.dp), tint = Color.White)
                            Spacer(modifier = Modifier.width(4.dp))
                            Text("पूरा हुआ 🎉 ➔", fontSize = 13.sp, fontWeight = FontWeight.Bold) }
}
