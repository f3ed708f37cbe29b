/*
 * Shows a modal chooser for the speech speed and keeps none of the selection itself. The dialog
 * only reads currentLevel and reports taps back, so the ticked radio button and the level in the
 * title move only after the caller stores the new level and recomposes. Speaking a sample and
 * closing are also left to the caller's callbacks.
 */
package com.talnoro.kidsart.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.talnoro.kidsart.audio.SpeechSpeedLevel
import com.talnoro.kidsart.ui.theme.KidPink
import com.talnoro.kidsart.ui.theme.NeokaNavy
import com.talnoro.kidsart.ui.theme.NeokaStarGold

/**
 * Lets a parent pick the speech speed. Each choice is reported at once through onSpeedChange; the
 * test button speaks a sample and the save button closes the dialog.
 */
@Composable
fun ParentSpeedSettingsDialog(
    currentLevel: SpeechSpeedLevel,
    onSpeedChange: (SpeechSpeedLevel) -> Unit,
    onTestSpeak: () -> Unit,
    onDismiss: () -> Unit
) {
    // Back, an outside tap and the save button all end in onDismiss. Each choice was already
    // reported on its own, so closing carries no level.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "👨‍👩‍👧 बोलने की गति (${currentLevel.label})",
                    color = NeokaNavy,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // There is one row per enum entry, in declaration order, so a new SpeechSpeedLevel
                // gets a row with no other change. The whole row and its radio button report the
                // same level.
                SpeechSpeedLevel.entries.forEach { level ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSpeedChange(level) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Exactly one button shows as selected: the entry equal to currentLevel.
                        // Tapping the level that is already selected still calls onSpeedChange
                        // again.
                        RadioButton(selected = level == currentLevel, onClick = { onSpeedChange(level) })
                        Text(text = level.label, fontSize = 16.sp, color = NeokaNavy)
                    }
                }
                // onTestSpeak gets no level from this dialog, so the sample uses whatever speed
                // the caller applied after the latest onSpeedChange.
                Button(
                    onClick = onTestSpeak,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = KidPink),
                    content = ComposableSingletonsParentSpeedSettingsDialog.testSpeakButtonContent
                )
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = NeokaStarGold),
                    content = ComposableSingletonsParentSpeedSettingsDialog.saveButtonContent
                )
            }
        }
    }
}
