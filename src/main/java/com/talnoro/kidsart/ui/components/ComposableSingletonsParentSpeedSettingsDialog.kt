/*
 * Holds the content lambdas for a sound test button and a save button in a parent speed settings
 * dialog. Both are built once, on first use of the object, and are shared by every caller.
 */
package com.talnoro.kidsart.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The test button lays out a 20dp white speaker icon, an 8dp spacer and 15sp bold white text side
 * by side in the RowScope its button slot provides. The save button is bold black text alone, so
 * its contrast depends on the button's container colour.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletonsParentSpeedSettingsDialog {
    /**
     * Content of the sound test button.
     */
    internal val testSpeakButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.VolumeUp,
            contentDescription = "Test",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "आवाज़ टेस्ट करें \uD83D\uDD0A",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Content of the save button.
     */
    internal val saveButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "सेव करें", color = Color.Black, fontWeight = FontWeight.Bold)
    }
}
