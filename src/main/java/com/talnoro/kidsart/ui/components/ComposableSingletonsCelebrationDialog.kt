/*
 * Holds the content lambda for a celebration dialog's continue button: bold 18sp white text with
 * 4dp vertical padding, built once on first use of the object and shared by every caller.
 */
package com.talnoro.kidsart.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver fits a button content slot, though the lambda uses no RowScope member.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletonsCelebrationDialog {
    /**
     * Content of the "आगे बढ़ो" button.
     */
    internal val continueButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "आगे बढ़ो ➔",
            modifier = Modifier.padding(vertical = 4.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
