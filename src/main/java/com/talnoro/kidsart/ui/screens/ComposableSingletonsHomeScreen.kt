/*
 * Supplies the home screen's static icons and button bodies as prebuilt composable lambdas, giving
 * callers references that never change between recompositions. The two header icons are 22dp and
 * use theme colors, while the button bodies take RowScope receivers so they fit row-based button
 * content slots. Text colors are fixed per lambda, white in some and black in others, so each must
 * be paired with a container color that contrasts with it; nothing here adapts to the theme or to
 * dark mode.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talnoro.kidsart.ui.theme.KidPink
import com.talnoro.kidsart.ui.theme.NeokaNavy

/**
 * Icons that sit beside text are shrunk to 20dp or 16dp and kept apart from their label by a
 * spacer of 6dp or 4dp. The two text-only bodies put emoji inside the string instead of using an
 * Icon. Every Icon carries a contentDescription, which screen readers announce; passing null
 * instead would hide the icon from them.
 */
internal object ComposableSingletonsHomeScreen {
    /**
     * Parent settings gear icon.
     */
    internal val parentSettingsIcon: (@Composable () -> Unit) = { Icon(imageVector = Icons.Filled.Settings, contentDescription = "Parent Settings", modifier = Modifier.size(22.dp), tint = NeokaNavy) }

    /**
     * Speaker icon for the spoken welcome.
     */
    internal val speakWelcomeIcon: (@Composable () -> Unit) = { Icon(imageVector = Icons.Filled.VolumeUp, contentDescription = "Speak Welcome", modifier = Modifier.size(22.dp), tint = KidPink) }

    /**
     * YouTube button content.
     */
    internal val youTubeButtonContent: (@Composable RowScope.() -> Unit) = { Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = "YouTube", modifier = Modifier.size(20.dp), tint = Color.White)
                        Spacer(modifier = Modifier.width(6.dp))
                        Text("YouTube चैनल सब्सक्राइब करें 🔴", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold) }

    /**
     * Live updates button content.
     */
    internal val liveUpdatesButtonContent: (@Composable RowScope.() -> Unit) = { Text(text = "📢 लाइव वेब अपडेट्स व समाचार 🌐", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold) }

    /**
     * Certificate button content.
     */
    internal val certificateButtonContent: (@Composable RowScope.() -> Unit) = { Text(text = "🏆 प्रमाणपत्र", color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold) }

    /**
     * Free stars gift button content.
     */
    internal val freeStarsButtonContent: (@Composable RowScope.() -> Unit) = { Icon(imageVector = Icons.Filled.CardGiftcard, contentDescription = "Gift", modifier = Modifier.size(16.dp), tint = Color.Black)
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(text = "🎁 मुफ्त +5⭐ स्टार्स पाएँ", color = Color.Black, fontSize = 11.sp, fontWeight = FontWeight.Bold) }
}
