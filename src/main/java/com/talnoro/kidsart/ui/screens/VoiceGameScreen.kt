/*
 * Renders a speaking-practice screen that shows one learning item's symbol, emoji, word and
 * meaning, and lets the child hear it, ask for a new one, change category, or speak into the mic.
 * The score, stars, speech state, last heard text and celebration flag all come from the caller,
 * and every action is sent back through callbacks. The only state the screen keeps itself is the
 * chosen category filter. Each way of asking for a new question reads this filter and passes it to
 * onNextQuestion: a filter chip, the refresh button, or the celebration dialog's continue action.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talnoro.kidsart.ads.BannerAdView
import com.talnoro.kidsart.audio.SpeechState
import com.talnoro.kidsart.model.LearningCategory
import com.talnoro.kidsart.model.LearningItem
import com.talnoro.kidsart.ui.components.CelebrationDialog
import com.talnoro.kidsart.ui.components.KidsHeader
import com.talnoro.kidsart.ui.components.VoiceMicButton
import com.talnoro.kidsart.ui.theme.KidCyan
import com.talnoro.kidsart.ui.theme.NeokaBlue
import com.talnoro.kidsart.ui.theme.NeokaGreen

/**
 * Has no view model of its own: it redraws from its parameters, and every tap becomes a callback.
 * A null onWatchAdClick is passed unchanged to KidsHeader.
 */
@Composable
fun VoiceGameScreen(
    currentItem: LearningItem,
    speechState: SpeechState,
    starsCount: Int,
    scoreCount: Int,
    showCelebration: Boolean,
    lastSpokenText: String,
    onBackClick: () -> Unit,
    onSpeakClick: () -> Unit,
    onMicClick: () -> Unit,
    onNextQuestion: (LearningCategory?) -> Unit,
    onCelebrationDismiss: () -> Unit,
    onWatchAdClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The chosen category is kept with remember, so it survives recomposition but resets to null
    // (all categories mixed) once the screen leaves composition. It only tracks which chip the
    // child tapped; currentItem may still belong to another category until the caller supplies a
    // new item.
    var selectedCategoryFilter by remember { mutableStateOf<LearningCategory?>(null) }
    // Pairs each filter value with its chip label, and the list is built only once. The null entry
    // comes first and equals the starting filter value, so on first display that chip is the one
    // drawn as selected.
    val allCategories = remember {
        listOf(
            null to "🎲 सभी मिक्स",
            LearningCategory.ENGLISH_ALPHABET to "🔤 एबीसीडी",
            LearningCategory.HINDI_ALPHABET to "🕉️ क ख ग",
            LearningCategory.URDU_ALPHABET to "☪️ उर्दू",
            LearningCategory.CHINESE_ALPHABET to "🇨🇳 चीनी",
            LearningCategory.JAPANESE_ALPHABET to "🇯🇵 जापानी",
            LearningCategory.NUMBERS to "🔢 गिनती 1-100"
        )
    }

    // Drawn whenever the flag is set, over the rest of the screen. Continue first clears the
    // celebration and then asks for a new item in the current category. Plain dismiss only clears
    // it, so the same item stays on screen.
    if (showCelebration) {
        CelebrationDialog(
            word = currentItem.word,
            onContinue = {
                onCelebrationDismiss()
                onNextQuestion(selectedCategoryFilter)
            },
            onDismiss = onCelebrationDismiss
        )
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFE1F5FE)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        KidsHeader(
            title = "बोल कर पहचानो! 🎤",
            starsCount = starsCount,
            onBackClick = onBackClick,
            onWatchAdClick = onWatchAdClick
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Voice Game Category Filter Row
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Each pair is split into the enum value and its label. The comparison also works for
            // null, so the mixed chip is highlighted when no category is chosen.
            items(allCategories) { (categoryType, label) ->
                val isSelected = selectedCategoryFilter == categoryType
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isSelected) NeokaBlue else Color.White
                    ),
                    modifier = Modifier.clickable {
                        // The filter is set and a new question is requested in the same tap,
                        // passing categoryType directly rather than the state just written.
                        // Tapping the chip that is already selected still loads a new item.
                        selectedCategoryFilter = categoryType
                        onNextQuestion(categoryType)
                    }
                ) {
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                        color = if (isSelected) Color.White else Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Shows scoreCount exactly as the caller gives it; this screen never changes the score.
        Card(
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = KidCyan),
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Text(
                text = "आपका स्कोर: $scoreCount अंक 🏆",
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 5.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Main Voice Interaction Card
        Card(
            shape = RoundedCornerShape(32.dp),
            colors = CardDefaults.cardColors(containerColor = currentItem.cardColor),
            elevation = CardDefaults.cardElevation(10.dp),
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .weight(1f)
        ) {
            // Fills the main card, which takes all vertical space left by the fixed-height parts
            // through weight(1f). SpaceBetween spreads the prompt row, symbol, word and optional
            // feedback from top to bottom, so the gaps shrink as the screen gets shorter.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(18.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Prompt with speak and next buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "इसे देखो और बोलो:",
                        color = Color.DarkGray,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                    // Speak & Next Row
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Only forwards the tap. Playing the word aloud is left entirely to the
                        // caller.
                        IconButton(
                            onClick = onSpeakClick,
                            modifier = Modifier
                                .size(42.dp)
                                .background(Color.White, CircleShape)
                        ) {
                            Icon(Icons.Default.VolumeUp, contentDescription = "सुनाओ", tint = NeokaBlue)
                        }

                        // Asks for a new item in the current category, the same way the dialog's
                        // continue action does. Padding comes before background here, so the white
                        // fill starts 4dp in from the left edge and does not fill the whole 42dp
                        // box.
                        IconButton(
                            onClick = { onNextQuestion(selectedCategoryFilter) },
                            modifier = Modifier
                                .size(42.dp)
                                .padding(start = 4.dp)
                                .background(Color.White, CircleShape)
                        ) {
                            Icon(Icons.Default.Refresh, contentDescription = "नया सवाल", tint = NeokaGreen)
                        }
                    }
                }

                // Symbol text
                Text(
                    text = currentItem.symbol,
                    fontSize = 100.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )

                // Target emoji and word name
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The emoji is drawn as plain text at a large size, and the item's word and
                    // Hindi meaning follow below it.
                    Text(text = currentItem.emoji, fontSize = 52.sp)
                    // Shows the word followed by its meaning in parentheses. For example, a word
                    // "Apple" with meaning "सेब" is shown as "Apple (सेब)".
                    Text(
                        text = "${currentItem.word} (${currentItem.hindiMeaning})",
                        color = Color.DarkGray,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Spoken text feedback, shown once something was heard
                if (lastSpokenText.isNotBlank()) {
                    // The feedback box only appears when lastSpokenText has at least one
                    // non-whitespace character. An empty string or one made only of spaces shows
                    // nothing and takes no space. The heard text is shown inside quotation marks
                    // so the child can compare it with the word.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .background(Color.White.copy(alpha = 0.85f), RoundedCornerShape(16.dp))
                            .padding(horizontal = 14.dp, vertical = 5.dp)
                    ) {
                        Text(
                            text = "आपने कहा: \"$lastSpokenText\"",
                            color = Color.DarkGray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

        // These fixed gaps sit outside the weighted card, so they keep their size and the card
        // shrinks instead.
        Spacer(modifier = Modifier.height(10.dp))

        // Mic interaction button
        VoiceMicButton(
            speechState = speechState,
            onMicClick = onMicClick,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // The banner comes last, below the mic button, and spans the full width. Its height is
        // fixed, so it takes space from the weighted card above.
        BannerAdView(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
