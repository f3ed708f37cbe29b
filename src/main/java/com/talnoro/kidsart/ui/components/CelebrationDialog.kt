/*
 * Shows a modal card with emojis, a Hindi praise line ending in the given word, and one Continue
 * button. The Dialog sends outside taps and back presses to onDismiss, while only the button calls
 * onContinue, so callers can treat the two exits differently. The dialog keeps no state and stays
 * on screen for as long as its caller composes it.
 */
package com.talnoro.kidsart.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.talnoro.kidsart.ui.theme.KidGreen
import com.talnoro.kidsart.ui.theme.NeokaNavy

/**
 * Praises the child for the word just said or finished. Continue calls onContinue; tapping outside
 * or back calls onDismiss.
 */
@Composable
fun CelebrationDialog(
    word: String,
    onContinue: () -> Unit,
    onDismiss: () -> Unit
) {
    // The dialog never hides itself, so the caller must stop composing it inside onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "🎉⭐🎉", fontSize = 44.sp)
                // The word follows the fixed praise; the line is centred and wraps onto further
                // lines when the word is long.
                Text(
                    text = "शाबाश! बहुत बढ़िया! $word",
                    color = NeokaNavy,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
                // Continue does not close the dialog either; onContinue has to remove it.
                Button(
                    onClick = onContinue,
                    colors = ButtonDefaults.buttonColors(containerColor = KidGreen),
                    content = ComposableSingletonsCelebrationDialog.continueButtonContent
                )
            }
        }
    }
}
