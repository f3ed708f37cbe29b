/*
 * Shows one learning item on a stateless screen: a header, a swipeable card with the item's
 * symbol, emoji, word and meaning, a voice mic button, previous and next buttons, and a banner ad.
 * The caller owns all state except the drag totals and gets every user action through a callback,
 * so it decides what next, previous or a jump means and passes in the new item. Card drags add up
 * while the finger moves and are judged only when it lifts, by the larger axis and a 50-pixel
 * threshold. While showCelebration is true a dialog sits over the screen, and continuing from it
 * calls dismiss and then next.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talnoro.kidsart.ads.BannerAdView
import com.talnoro.kidsart.audio.SpeechState
import com.talnoro.kidsart.model.LearningItem
import com.talnoro.kidsart.ui.components.CelebrationDialog
import com.talnoro.kidsart.ui.components.KidsHeader
import com.talnoro.kidsart.ui.components.VoiceMicButton
import com.talnoro.kidsart.ui.theme.KidGreen

/**
 * The two jump callbacks default to doing nothing, so vertical swipes have no effect unless the
 * caller supplies them. onWatchAdClick is nullable and goes unchanged to KidsHeader.
 */
@Composable
fun LearningDetailScreen(
    item: LearningItem,
    speechState: SpeechState,
    starsCount: Int,
    showCelebration: Boolean,
    lastSpokenText: String,
    onBackClick: () -> Unit,
    onSpeakClick: () -> Unit,
    onMicClick: () -> Unit,
    onNextClick: () -> Unit,
    onPreviousClick: () -> Unit,
    onJumpForward: () -> Unit = {},
    onJumpBackward: () -> Unit = {},
    onCelebrationDismiss: () -> Unit,
    onWatchAdClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The dialog is emitted on every recomposition while showCelebration is true, so it only
    // closes when the caller clears that flag in response to onCelebrationDismiss.
    if (showCelebration) {
        // onContinue hands back the dismissal before asking for the next item, while plain
        // onDismiss only dismisses and leaves the same item on screen.
        CelebrationDialog(
            word = item.word,
            onContinue = {
                onCelebrationDismiss()
                onNextClick() // Auto advance after celebration
            },
            onDismiss = onCelebrationDismiss
        )
    }

    // These are running drag totals in pixels, remembered so that onDrag updates survive
    // recomposition. They are reset at the start of each drag, not when the item changes.
    var totalDragX by remember { mutableFloatStateOf(0f) }
    var totalDragY by remember { mutableFloatStateOf(0f) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFFFFDE7)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title builds in the item's symbol, so it changes with every new item along with the
        // card.
        KidsHeader(
            title = "${item.symbol} सीखो (स्वाइप 👈👉👆👇)",
            starsCount = starsCount,
            onBackClick = onBackClick,
            onWatchAdClick = onWatchAdClick
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Swipe-Enabled Central Screen Card
        Card(
            shape = RoundedCornerShape(32.dp),
            colors = CardDefaults.cardColors(containerColor = item.cardColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
            modifier = Modifier
                .fillMaxWidth(0.90f)
                .weight(1f)
                .pointerInput(item.id) {
                    // pointerInput is keyed on item.id, so the detector restarts whenever the item
                    // changes. A drag still in progress at that moment is cancelled and never
                    // reaches onDragEnd.
                    detectDragGestures(
                        onDragStart = {
                            totalDragX = 0f
                            totalDragY = 0f
                        },
                        onDragEnd = {
                            // Swipe Left (X < -50) -> Next
                            // Swipe Right (X > 50) -> Previous
                            // Swipe Up (Y < -50) -> Jump forward
                            // Swipe Down (Y > 50) -> Jump backward
                            if (kotlin.math.abs(totalDragX) > kotlin.math.abs(totalDragY)) {
                                // Example: a drag ending at X = -80, Y = 30 has |X| > |Y|, so it
                                // is horizontal, and -80 < -50 calls onNextClick. X = -40, Y = 10
                                // is also horizontal but passes neither threshold, so nothing
                                // happens. A tie where |X| equals |Y| falls into the vertical
                                // branch.
                                if (totalDragX < -50f) {
                                    onNextClick()
                                } else if (totalDragX > 50f) {
                                    onPreviousClick()
                                }
                            } else {
                                // Y grows downward in Compose coordinates, so a negative total
                                // means the finger moved up. For example, Y = -70 jumps forward
                                // and Y = 60 jumps backward.
                                if (totalDragY < -50f) {
                                    onJumpForward()
                                } else if (totalDragY > 50f) {
                                    onJumpBackward()
                                }
                            }
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            totalDragX += dragAmount.x
                            totalDragY += dragAmount.y
                        }
                    )
                }
        ) {
            // SpaceBetween spreads the children from the top to the bottom of the weighted card:
            // the hint row, the symbol, the meaning block and the optional spoken-text note. When
            // the note is hidden, the other three spread over the same height instead.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Header controls within card: Text read button only
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "उंगली घुमाओ 👈👉👆👇",
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold, fontSize = 15.sp),
                        color = Color.DarkGray
                    )
                    // The speak button only forwards the tap to onSpeakClick. The background gives
                    // it a fixed 48dp white circle so it stays visible on any item cardColor.
                    IconButton(
                        onClick = onSpeakClick,
                        modifier = Modifier
                            .size(48.dp)
                            .background(Color.White, CircleShape)
                    ) {
                        Icon(
                            imageVector = Icons.Default.PlayArrow,
                            contentDescription = "सुनो",
                            tint = Color(0xFF3F51B5)
                        )
                    }
                }

                // Giant Letter display
                Text(
                    text = item.symbol,
                    color = Color.Black,
                    fontSize = 90.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )

                // Dynamic Meaning details
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The emoji sits above a line built as word followed by hindiMeaning in
                    // parentheses, both taken straight from the item.
                    Text(
                        text = item.emoji,
                        fontSize = 58.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "${item.word} (${item.hindiMeaning})",
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center
                    )
                }

                // Last spoken note indicator
                if (lastSpokenText.isNotBlank()) {
                    // The note appears only when lastSpokenText holds a non-whitespace character.
                    // An empty or blank string removes the box, which shifts the spacing of the
                    // card's other children.
                    Box(
                        modifier = Modifier
                            .background(Color.White.copy(alpha = 0.8f), RoundedCornerShape(16.dp))
                            .padding(horizontal = 14.dp, vertical = 6.dp)
                    ) {
                        Text(
                            text = "आपकी आवा\u095B: \"$lastSpokenText\"",
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.DarkGray
                        )
                    }
                }
            }
        }

        // The card takes all leftover height through weight(1f), while the mic button, the
        // navigation row and the banner below it keep their natural size. On short screens it is
        // the card that shrinks.
        Spacer(modifier = Modifier.height(10.dp))

        // Voice microphone record button
        VoiceMicButton(
            speechState = speechState,
            onMicClick = onMicClick
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Navigation controls below mic button
        Row(
            modifier = Modifier
                .fillMaxWidth(0.90f)
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // These buttons call the same callbacks as horizontal swipes, so a tap and a swipe in
            // the same direction lead to the same navigation.
            Button(
                onClick = onPreviousClick,
                colors = ButtonDefaults.buttonColors(containerColor = Color.LightGray),
                shape = RoundedCornerShape(20.dp)
            ) {
                Text("⬅️ पिछला", fontWeight = FontWeight.Bold)
            }

            Button(
                onClick = onNextClick,
                colors = ButtonDefaults.buttonColors(containerColor = KidGreen),
                shape = RoundedCornerShape(20.dp)
            ) {
                Text("अगला ➡️", fontWeight = FontWeight.Bold)
            }
        }

        // The banner ad is the last child of the column and fills the full width beneath the
        // navigation row, outside the 90% width used by the card and buttons.
        BannerAdView(modifier = Modifier.fillMaxWidth())
    }
}
