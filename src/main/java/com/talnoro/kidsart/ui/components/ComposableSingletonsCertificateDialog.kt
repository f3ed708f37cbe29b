package com.talnoro.kidsart.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each val is built once, on first use of the object, and shared by every caller. RowScope
 * receivers match button content slots, though no RowScope member is used. The name hint
 * is a plain composable with no receiver. The four share buttons use one layout: a 20dp white
 * icon, an 8dp spacer, then white text. Keep them in step when changing one. Three of them use
 * 15sp ExtraBold; the longer all-apps label uses 14sp Bold instead. Icon descriptions are in
 * English while the visible labels are in Hindi.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletonsCertificateDialog {
    /**
     * Content of the OK button.
     */
    internal val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "ओके", fontWeight = FontWeight.Bold)
    }

    /**
     * Hint asking for the child's name.
     */
    internal val childNamePlaceholder: @Composable () -> Unit = {
        Text(text = "बच्चे का नाम टाइप करें")
    }

    /**
     * Content of the WhatsApp share button.
     */
    internal val whatsAppButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = "Share WhatsApp",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "\uD83D\uDCAC व्हाट्सएप पर शेयर करें",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }

    /**
     * Content of the Facebook share button.
     */
    internal val facebookButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = "Share Facebook",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "\uD83D\uDCD8 फेसबुक पर शेयर करें",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }

    /**
     * Content of the Instagram share button.
     */
    internal val instagramButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = "Share Instagram",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "\uD83D\uDCF7 इन्स्टाग्राम पर शेयर करें",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }

    /**
     * Content of the button that shares to any social app.
     */
    internal val shareAllButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = "Share All",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "\uD83D\uDCE4 अन्य सोशल मीडिया (All Social Media)",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Content of the close button.
     */
    internal val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "बंद करें", color = Color.Black, fontWeight = FontWeight.Bold)
    }
}
