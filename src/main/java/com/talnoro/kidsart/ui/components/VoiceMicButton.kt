/*
 * Draws a round, tappable mic button with a status line under it, both driven by the SpeechState
 * the caller passes in. The state is turned into a listening flag that controls the pulse and the
 * icon, and the state also picks the color and the text. A tap is passed straight to onMicClick,
 * so the caller starts and stops speech and updates the state.
 */
package com.talnoro.kidsart.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talnoro.kidsart.audio.SpeechState
import com.talnoro.kidsart.ui.theme.KidPink
import com.talnoro.kidsart.ui.theme.KidPurple

/**
 * Big animated mic button. Pulses while listening, shows accent color
 * on success/error.
 */
@Composable
fun VoiceMicButton(
    speechState: SpeechState,
    onMicClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isListening = speechState is SpeechState.Listening

    // The transition runs in every state. When not listening, the target equals the start value of
    // 1f, so the value stays at 1f. While listening it swings 1f to 1.25f and back, each leg
    // taking 600 ms.
    val transition = rememberInfiniteTransition(label = "pulse")
    val scale by transition.animateFloat(
        initialValue = 1f,
        targetValue = if (isListening) 1.25f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )

    // Listening is tested first, so it wins. Any state not matched here falls back to KidPink, the
    // same color as listening.
    val btnColor = when {
        isListening                  -> KidPink
        speechState is SpeechState.Processing -> KidPurple
        speechState is SpeechState.Success    -> Color(0xFF4CAF50)
        speechState is SpeechState.Error      -> Color(0xFFE53935)
        else                         -> KidPink
    }

    // The branch order matches the color branch, so each state's text lines up with its color.
    // Unmatched states show the idle prompt.
    val statusText = when {
        isListening                  -> "सुन रहा हूँ... बोलो! 🎤"
        speechState is SpeechState.Processing -> "जाँच रहा हूँ... ⏳"
        speechState is SpeechState.Success    -> "बहुत ब\u095Dिया! 🎉"
        speechState is SpeechState.Error      -> "माइक दबाकर फिर से बोलो"
        else                         -> "माइक दबा कर बोलो 🎙\uFE0F"
    }

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 12dp padding comes before scale, so the margin stays outside the scaled 80dp circle.
        // Scale comes before background, so the drawn circle grows. Scale changes only drawing,
        // not layout, so the text below never shifts. With indication null no ripple shows, and
        // the interaction source is remembered across recompositions.
        Box(
            Modifier
                .padding(12.dp)
                .scale(if (isListening) scale else 1f)
                .size(80.dp)
                .background(btnColor, CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onMicClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // While listening, the icon becomes a stop symbol, so a tap reads as ending the
            // session. The content description stays the same in every state.
            Icon(
                imageVector = if (isListening) Icons.Filled.Stop else Icons.Filled.Mic,
                contentDescription = "Speak",
                modifier = Modifier.size(44.dp),
                tint = Color.White
            )
        }
        Text(
            statusText,
            modifier = Modifier.padding(top = 4.dp),
            color = Color.DarkGray,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
