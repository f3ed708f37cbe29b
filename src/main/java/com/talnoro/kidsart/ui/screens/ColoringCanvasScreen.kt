/*
 * Renders a colouring screen where a child picks a category and a template, then paints freehand
 * strokes, bucket-fill dots and emoji stickers over a faint guide, and earns stars. All drawing
 * state lives in remembered Compose state. Two snapshot lists hold the committed strokes and
 * stickers, and the completion percentage is derived from their sizes on every recomposition. One
 * pointerInput handler turns each tap or drag into a sticker, a fill dot or a stroke, depending on
 * the mode toggles, and appends it to those lists. The Canvas then redraws them clipped to a
 * template outline that is cached per template and canvas size. Stars reach the caller only
 * through onCompleteTask: once automatically at 100 percent, and from the next-drawing button
 * unless that automatic award already fired for the template.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.FormatColorFill
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talnoro.kidsart.ads.BannerAdView
import com.talnoro.kidsart.model.ArtTemplatesRepository
import com.talnoro.kidsart.model.LearningCategory
import com.talnoro.kidsart.ui.components.CertificateDialog
import com.talnoro.kidsart.ui.components.KidsHeader
import com.talnoro.kidsart.ui.theme.KidGreen
import com.talnoro.kidsart.ui.theme.KidPink
import com.talnoro.kidsart.ui.theme.NeokaBlue
import com.talnoro.kidsart.ui.theme.NeokaStarGold

/**
 * Stateless toward the caller except through its callbacks. starsCount is only displayed, in the
 * header and the certificate dialog. onCompleteTask receives the number of stars to award.
 * onWatchAdClick is passed straight to the header, and null is a valid value.
 */
@Composable
fun ColoringCanvasScreen(
    starsCount: Int,
    onBackClick: () -> Unit,
    onCompleteTask: (Int) -> Unit,
    onWatchAdClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The order of this list is the order of the category chips in the top row, and it is
    // remembered so the list is built once per composition lifetime.
    val allCategories = remember {
        listOf(
            LearningCategory.COLORING_ART,
            LearningCategory.ENGLISH_ALPHABET,
            LearningCategory.HINDI_ALPHABET,
            LearningCategory.URDU_ALPHABET,
            LearningCategory.CHINESE_ALPHABET,
            LearningCategory.JAPANESE_ALPHABET,
            LearningCategory.NUMBERS
        )
    }
    var selectedCategory by remember { mutableStateOf(LearningCategory.COLORING_ART) }
    // Seeded once from the initial category; after that it changes only inside the category chip
    // click, which must reassign it together with selectedCategory so the two stay in step.
    var templates by remember { mutableStateOf(ArtTemplatesRepository.getTemplatesForCategory(selectedCategory)) }
    var currentIndex by remember { mutableStateOf(0) }
    
    // Guards an index past the end of the list, which can happen for one composition if templates
    // shrinks before currentIndex is reset; the screen then shows the first template instead.
    val currentTemplate = if (currentIndex < templates.size) templates[currentIndex] else templates.first()

    // Snapshot lists, so adding, removing or clearing entries triggers recomposition of the
    // canvas, the undo logic and the percentage derived below.
    val drawnPaths = remember { mutableStateListOf<DrawnPath>() }
    val drawnStickers = remember { mutableStateListOf<DrawnSticker>() }
    var showCertificate by remember { mutableStateOf(false) }
    var isFillMode by remember { mutableStateOf(false) }
    // Non-null means sticker mode: the next tap on the canvas places this emoji instead of
    // painting.
    var selectedStickerText by remember { mutableStateOf<String?>(null) }

    // Each committed stroke or fill dot and each sticker adds 10 points, capped at 100. For
    // example, 3 strokes and 2 stickers give 50, and 12 strokes give 120, which is clamped to 100.
    val completionPercentage = minOf(100, (drawnPaths.size * 10) + (drawnStickers.size * 10))

    // Marks that the current template has already paid out its automatic 100-percent award, so it
    // is not paid again by the effect below or by the next-drawing button.
    var hasAutoCompleted100 by remember { mutableStateOf(false) }

    // Re-arms the automatic award whenever the template or category changes. The click handlers
    // clear the drawing lists at the same time, so the percentage also restarts at 0.
    LaunchedEffect(currentIndex, selectedCategory) {
        hasAutoCompleted100 = false
    }

    // Keyed on the percentage, so it reruns on every change, but the flag limits payment to the
    // first time 100 is reached. Undoing to 90 and drawing back to 100 does not pay again.
    LaunchedEffect(completionPercentage) {
        if (completionPercentage >= 100 && !hasAutoCompleted100) {
            hasAutoCompleted100 = true
            onCompleteTask(100)
        }
    }

    // The rainbow brush cycles through these seven colours in order; they match the first seven
    // entries of allColors.
    val bucketPresets = remember {
        listOf(
            Color(0xFFFF1744), // Red
            Color(0xFFFF9100), // Orange
            Color(0xFFFFEA00), // Yellow
            Color(0xFF00E676), // Green
            Color(0xFF00B0FF), // Light Blue
            Color(0xFF651FFF), // Purple
            Color(0xFFF50057)  // Pink
        )
    }

    val allColors = remember {
        listOf(
            // Bright colors
            Color(0xFFFF1744), // Red
            Color(0xFFFF9100), // Orange
            Color(0xFFFFEA00), // Yellow
            Color(0xFF00E676), // Green
            Color(0xFF00B0FF), // Light Blue
            Color(0xFF651FFF), // Purple
            Color(0xFFF50057), // Pink
            // Brown, black & white
            Color(0xFF795548), // Brown
            Color(0xFF000000), // Black
            Color(0xFFFFFFFF)  // White
        )
    }

    // The first swatch is the default brush colour. A swatch click changes it, and it is ignored
    // while rainbow mode is on.
    var selectedColor by remember { mutableStateOf(allColors.first()) }
    var isRainbowMode by remember { mutableStateOf(false) }
    var colorIndex by remember { mutableStateOf(0) }

    // Brush sizes
    var strokeWidth by remember { mutableFloatStateOf(45f) }
    // Each pair holds a stroke width in pixels, the unit that Stroke and strokeWidth use, together
    // with its display label.
    val brushSizes = remember {
        listOf(
            25f to "पतला",     // Thin
            45f to "मध्यम",    // Medium
            75f to "मोटा",      // Thick
            120f to "मार्कर"    // Giant Marker Brush
        )
    }

    // Emoji offered as stickers; choosing one sets selectedStickerText to the exact string, which
    // is then stored in each placed DrawnSticker.
    val stickers = remember {
        listOf("⭐️", "👑", "🌸", "❤️", "🎈", "🦋", "🧸", "🎉")
    }

    // Shown on top of the screen for as long as the flag is true; dismissing resets the flag, and
    // the certificate button sets it again.
    if (showCertificate) {
        CertificateDialog(
            starsCount = starsCount,
            onDismiss = { showCertificate = false }
        )
    }


    // Main screen layout
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF3E5F5)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Row
        KidsHeader(
            title = "रंग भरो और कलाकारी 🎨",
            starsCount = starsCount,
            onBackClick = onBackClick,
            onWatchAdClick = onWatchAdClick
        )

        // --- Category Selection Row ---
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Chips are built by index so each one can compare its category against
            // selectedCategory for highlighting.
            items(allCategories.size) { index ->
                val cat = allCategories[index]
                val isSelected = cat == selectedCategory
                Card(
                    modifier = Modifier.clickable {
                        // Switching category loads its templates, returns to the first template
                        // and wipes both drawing lists. Because currentIndex changes, the effect
                        // above also re-arms the automatic award.
                        selectedCategory = cat
                        templates = ArtTemplatesRepository.getTemplatesForCategory(cat)
                        currentIndex = 0
                        drawnStickers.clear()
                        drawnPaths.clear()
                    },
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isSelected) KidPink else Color.White
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = if (isSelected) 4.dp else 1.dp)
                ) {
                    Text(
                        text = when (cat) {
                            LearningCategory.ENGLISH_ALPHABET -> "एबीसी (ABC)"
                            LearningCategory.HINDI_ALPHABET -> "क, ख, ग (हिंदी)"
                            LearningCategory.URDU_ALPHABET -> "ا, ب, ت (اردو)"
                            LearningCategory.CHINESE_ALPHABET -> "一, 二, 三"
                            LearningCategory.JAPANESE_ALPHABET -> "あ, い, う"
                            LearningCategory.NUMBERS -> "१, २, ३ (Numbers)"
                            LearningCategory.COLORING_ART -> "रंग भरो 🎨"
                            else -> "अभ्यास"
                        },
                        color = if (isSelected) Color.White else Color.DarkGray,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp)
                    )
                }
            }
        }

        // --- Template Choice Row ---
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One chip per template in the current category; the list is rebuilt whenever
            // templates is reassigned.
            items(templates.size) { index ->
                val tpl = templates[index]
                val selected = index == currentIndex
                Card(
                    modifier = Modifier.clickable {
                        // Picking another template discards the current drawing without awarding
                        // stars. The index change re-arms the automatic award through the
                        // LaunchedEffect keyed on currentIndex.
                        currentIndex = index
                        drawnStickers.clear()
                        drawnPaths.clear()
                    },
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (selected) KidPink else Color.White
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = if (selected) 4.dp else 1.dp)
                ) {
                    Text(
                        text = tpl.name,
                        color = if (selected) Color.White else NeokaBlue,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp)
                    )
                }
            }
        }

        // --- Percentage feedback Card ---
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 4.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = when {
                    // The card colour steps with progress: gold from 90, green from 50 to 89, and
                    // white below 50.
                    completionPercentage >= 90 -> NeokaStarGold
                    completionPercentage >= 50 -> KidGreen
                    else -> Color.White
                }
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Thresholds match the card colours above. The star figures inside these
                    // messages are text only, because the award amounts come from onCompleteTask
                    // calls elsewhere in this function.
                    val feedbackText = when {
                        completionPercentage >= 90 -> "🎉 $completionPercentage% पूरा! (+5 ⭐)"
                        completionPercentage >= 50 -> "👍 आधा रंग भर गया! (+2 ⭐)"
                        completionPercentage > 0 -> "🖌️ रंग भरा जा रहा है..."
                        else -> "कैनवास या बाल्टी चलाएं 🪣🎨"
                    }

                    Text(
                        text = feedbackText,
                        color = if (completionPercentage >= 50) Color.Black else Color.DarkGray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.ExtraBold
                    )

                    Text(
                        text = "$completionPercentage%",
                        color = if (completionPercentage >= 50) Color.Black else NeokaBlue,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))
                // Converts the 0–100 integer into the 0–1 fraction the indicator expects, so 40
                // becomes 0.4f.
                LinearProgressIndicator(
                    progress = { completionPercentage / 100f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp),
                    color = if (completionPercentage >= 90) KidPink else NeokaBlue,
                    trackColor = Color.LightGray.copy(alpha = 0.4f)
                )
            }
        }

        // --- Drawing Workspace area restricted to weight(1f) ---
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 10.dp, vertical = 2.dp),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
            ) {
                // Remembered inside the workspace Box so they survive recompositions. currentPath
                // is the live preview of a stroke still being dragged, and it is null between
                // strokes.
                var currentPath by remember { mutableStateOf<Path?>(null) }
                // Holds the template id plus canvas size for which templatePath was last built;
                // the empty initial value differs from any real key, so the first draw always
                // builds the outline.
                var cachedPathKey by remember { mutableStateOf("") }
                var templatePath by remember { mutableStateOf<Path?>(null) }

                // Faint guide text behind the drawing layer
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Chooses what the faint guide shows; because it falls back to the name, the
                    // guide is never empty when the template has a name.
                    val guideText = when {
                        // The guide prefers symbol, then the emoji, then the name.
                        currentTemplate.symbol.isNotBlank() -> currentTemplate.symbol
                        currentTemplate.emoji.isNotBlank() -> currentTemplate.emoji
                        else -> currentTemplate.name
                    }
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Length counts UTF-16 units, so a single letter or a single
                        // surrogate-pair emoji (length 2) gets 180.sp, while a word such as a
                        // five-letter name gets 110.sp.
                        Text(
                            text = guideText,
                            color = Color.Black.copy(alpha = 0.28f),
                            fontSize = if (guideText.length <= 2) 180.sp else 110.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center
                        )
                        // The name is shown as a second line only when the guide text is not
                        // already the name.
                        if (currentTemplate.name.isNotBlank() && currentTemplate.name != guideText) {
                            Text(
                                text = currentTemplate.name,
                                color = Color.Gray.copy(alpha = 0.35f),
                                fontSize = 28.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    }
                }

                // Changing any key cancels the running gesture coroutine and starts a new one. A
                // stroke being dragged at that moment is abandoned and never committed. colorIndex
                // is not a key because it is read from state when each gesture begins.
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(
                            selectedColor,
                            strokeWidth,
                            currentIndex,
                            selectedCategory,
                            isFillMode,
                            selectedStickerText,
                            isRainbowMode
                        ) {
                            awaitEachGesture {
                                // Each loop of awaitEachGesture handles one finger-down; the mode
                                // is decided once here and does not change mid-gesture.
                                val down = awaitFirstDown()
                                val start = down.position
                                val stickerText = selectedStickerText
                                // The colour is fixed at finger-down, so a whole stroke is one
                                // colour. In rainbow mode the index wraps: colorIndex 9 gives 9 %
                                // 7 = 2, the third preset.
                                val paintColor = if (isRainbowMode) {
                                    bucketPresets[colorIndex % bucketPresets.size]
                                } else {
                                    selectedColor
                                }
                                when {
                                    stickerText != null -> {
                                        // pathsBefore records how many strokes existed when the
                                        // sticker was placed. Undo compares it with the current
                                        // stroke count to decide whether the sticker or a stroke
                                        // goes first.
                                        drawnStickers.add(DrawnSticker(position = start, text = stickerText, pathsBefore = drawnPaths.size))
                                    }
                                    // Tap only: fill mode adds its dot on the down event and never
                                    // waits for a drag.
                                    isFillMode -> {
                                        // One huge round dot covers the canvas; the template clip keeps it inside the outline
                                        drawnPaths.add(
                                            DrawnPath(
                                                path = Path().apply {
                                                    // A zero-length segment with a round cap renders as
                                                    // a filled circle of diameter strokeWidth.
                                                    moveTo(start.x, start.y)
                                                    lineTo(start.x, start.y)
                                                },
                                                color = paintColor,
                                                strokeWidth = (size.width + size.height) * 2f
                                            )
                                        )
                                        // Rainbow advances once per fill or stroke; stickers do
                                        // not advance it.
                                        if (isRainbowMode) colorIndex++
                                    }
                                    else -> {
                                        // Every pointer position of the drag is kept here so the
                                        // preview path can be rebuilt from the full point list on
                                        // each move.
                                        val points = mutableListOf(start)
                                        currentPath = Path().apply {
                                            moveTo(start.x, start.y)
                                            // Gives the preview a visible round dot immediately,
                                            // even before the finger moves.
                                            lineTo(start.x, start.y)
                                        }
                                        // drag suspends until this pointer lifts or the gesture is
                                        // cancelled, calling the lambda for each move; consuming
                                        // each change keeps other handlers from reacting to it.
                                        drag(down.id) { change ->
                                            change.consume()
                                            points.add(change.position)
                                            // A fresh path object lets the canvas redraw the stroke in progress
                                            currentPath = Path().apply {
                                                moveTo(points.first().x, points.first().y)
                                                // Rebuilding walks all points on each move, so the
                                                // work per move grows with the length of the stroke.
                                                points.drop(1).forEach { lineTo(it.x, it.y) }
                                            }
                                        }
                                        // Whatever preview exists when the drag ends becomes the
                                        // committed stroke, including a single dot from a tap
                                        // without movement, with the width in effect at that time.
                                        currentPath?.let {
                                            drawnPaths.add(
                                                DrawnPath(
                                                    path = it,
                                                    color = paintColor,
                                                    strokeWidth = strokeWidth
                                                )
                                            )
                                        }
                                        // Clearing the preview stops it being drawn a second time
                                        // on top of the committed copy.
                                        currentPath = null
                                        if (isRainbowMode) colorIndex++
                                    }
                                }
                            }
                        }
                ) {
                    // Canvas size in pixels, used both for the outline cache key and to scale the
                    // template outline.
                    val w = this.size.width
                    val h = this.size.height
                    // Sizes are truncated to whole pixels, so a key looks like star_1080_1500 and
                    // sub-pixel size changes do not rebuild the outline.
                    val pathKey = "${currentTemplate.id}_${w.toInt()}_${h.toInt()}"

                    // Rebuild the template outline only when the template or canvas size changes
                    if (cachedPathKey != pathKey) {
                        // The key is updated before the outline is built, so the next draw frame
                        // with the same template and size reuses templatePath.
                        cachedPathKey = pathKey
                        // Known ids map to hand-built shapes, and "blank" means no outline and no
                        // clipping. Any other id gets an outline of its symbol text, or its name
                        // when the symbol is blank.
                        templatePath = when (currentTemplate.id) {
                            "flower" -> TemplatePaths.createFlowerPath(w, h)
                            "sun" -> TemplatePaths.createSunPath(w, h)
                            "moon" -> TemplatePaths.createMoonPath(w, h)
                            "star" -> TemplatePaths.createStarPath(w, h)
                            "apple" -> TemplatePaths.createApplePath(w, h)
                            "blank" -> null
                            "heart" -> TemplatePaths.createHeartPath(w, h)
                            "house" -> TemplatePaths.createHousePath(w, h)
                            else -> TemplatePaths.createTextOutlinePath(
                                currentTemplate.symbol.ifBlank { currentTemplate.name },
                                w,
                                h
                            )
                        }
                    }

                    // Copied into a local val so the null check and the smart cast below apply to
                    // one stable value.
                    val outline = templatePath
                    // Shared by the clipped and unclipped branches. Committed strokes are drawn in
                    // list order, so later ones cover earlier ones, and the live preview is drawn
                    // last, on top.
                    val drawStrokes = {
                        drawnPaths.forEach { drawnPath ->
                            drawPath(
                                path = drawnPath.path,
                                color = drawnPath.color,
                                style = Stroke(
                                    width = drawnPath.strokeWidth,
                                    cap = StrokeCap.Round,
                                    join = StrokeJoin.Round
                                )
                            )
                        }

                        currentPath?.let { path ->
                            drawPath(
                                path = path,
                                color = if (isRainbowMode) bucketPresets[colorIndex % bucketPresets.size] else selectedColor,
                                style = Stroke(
                                    width = strokeWidth,
                                    cap = StrokeCap.Round,
                                    join = StrokeJoin.Round
                                )
                            )
                        }
                    }

                    // Strokes are clipped to the outline interior, and the 8-pixel black outline
                    // is drawn after them so paint never covers it.
                    if (outline != null) {
                        // Paint stays inside the template, then the outline is drawn on top
                        clipPath(outline) {
                            drawStrokes()
                        }
                        drawPath(
                            path = outline,
                            color = Color.Black,
                            style = Stroke(width = 8f)
                        )
                    } else {
                        drawStrokes()
                    }
                }

                // Needed to convert the stored pixel positions into dp for the padding below.
                val density = LocalDensity.current
                // Stickers are separate Text composables layered over the Canvas, so the template
                // clip does not apply to them, although the workspace Box clipToBounds still does.
                drawnStickers.forEach { sticker ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Padding from the top-left places the sticker's top-left corner at the
                        // tap point rather than centring the emoji on it.
                        Text(
                            text = sticker.text,
                            modifier = Modifier.padding(
                                start = with(density) { sticker.position.x.toDp() },
                                top = with(density) { sticker.position.y.toDp() }
                            ),
                            fontSize = 42.sp
                        )
                    }
                }
            }
        }

        // --- Color Selector / Bucket Presets & Sticker Panel, Undo, and Clear Buttons Row ---
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 2.dp)
        ) {
            // -- (1) RAINBOW TOGGLE, COLORS and BUCKET TOGGLE --
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets this row scroll inside the space left over after the bucket
                // button.
                LazyRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Rainbow brush toggle
                    item {
                        Card(
                            modifier = Modifier.clickable {
                                // Turning rainbow on or off also leaves fill mode and sticker
                                // mode, so the next canvas touch draws a plain stroke.
                                isRainbowMode = !isRainbowMode
                                isFillMode = false
                                selectedStickerText = null
                            },
                            shape = CircleShape,
                            colors = CardDefaults.cardColors(
                                containerColor = if (isRainbowMode) NeokaStarGold else Color.White
                            )
                        ) {
                            Text(
                                text = "🌈",
                                fontSize = 16.sp,
                                modifier = Modifier.padding(6.dp)
                            )
                        }
                    }

                    // Picking a swatch leaves rainbow and sticker mode but keeps fill mode as it
                    // was, so it can change the bucket colour.
                    items(allColors.size) { index ->
                        val color = allColors[index]
                        // No swatch is outlined while rainbow mode is on, because the brush colour
                        // then comes from the preset cycle.
                        val isSelected = selectedColor == color && !isRainbowMode
                        
                        // Background at half alpha and icon tint at 0.85 alpha keep the colour
                        // visible while the black border marks the selected swatch.
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .clip(CircleShape)
                                .background(color.copy(alpha = 0.5f))
                                .border(
                                    width = 2.dp,
                                    color = if (isSelected) Color.Black else Color.White,
                                    shape = CircleShape
                                )
                        ) {
                            IconButton(
                                onClick = {
                                    selectedColor = color
                                    isRainbowMode = false
                                    selectedStickerText = null
                                },
                                modifier = Modifier.fillMaxSize()
                            ) {
                                Icon(
                                    imageVector = Icons.Default.FormatColorFill,
                                    contentDescription = null,
                                    tint = color.copy(alpha = 0.85f),
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.width(6.dp))

                // Bucket fill toggle button
                Card(
                    modifier = Modifier.clickable {
                        // Toggling fill cancels sticker mode, since sticker mode takes precedence
                        // over fill in the gesture handler.
                        isFillMode = !isFillMode
                        selectedStickerText = null
                    },
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isFillMode) KidPink else Color.White
                    )
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.FormatColorFill,
                            contentDescription = "Bucket Fill",
                            tint = if (isFillMode) Color.White else Color.Black,
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "जादू बाल्टी 🪣",
                            color = if (isFillMode) Color.White else Color.Black,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(2.dp))

            // -- (2) STICKER SELECTION SCROLL --
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                item {
                    Text(
                        text = "स्टिकर ✨",
                        color = Color.Black,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }

                // Tapping a sticker chip enters sticker mode and leaves fill mode; choosing a
                // colour, rainbow or fill is what leaves sticker mode.
                items(stickers.size) { index ->
                    val sticker = stickers[index]
                    // Compared by string, so exactly one chip is highlighted while a sticker is
                    // selected.
                    val isSelected = selectedStickerText == sticker
                    
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(if (isSelected) Color.White else Color.White.copy(alpha = 0.2f))
                            .border(
                                width = 2.dp,
                                color = if (isSelected) KidPink else Color.Transparent,
                                shape = CircleShape
                            )
                            .clickable {
                                selectedStickerText = sticker
                                isFillMode = false
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = sticker,
                            fontSize = 15.sp
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(2.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Undo
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                // Undo removes at most one item per tap. With 3 strokes and a last sticker whose
                // pathsBefore is 3, the sticker goes first. After a 4th stroke, 3 no longer equals
                // 4, so the stroke goes first. Two stickers placed with no stroke between them
                // both have pathsBefore 3, so they are removed one after the other. With no
                // strokes left, stickers are removed newest first.
                IconButton(
                    onClick = {
                        // The last sticker goes first when no stroke was committed after it.
                        if (drawnPaths.isNotEmpty() && drawnStickers.lastOrNull()?.pathsBefore != drawnPaths.size) {
                            drawnPaths.removeAt(drawnPaths.lastIndex)
                        } else if (drawnStickers.isNotEmpty()) {
                            drawnStickers.removeAt(drawnStickers.lastIndex)
                        }
                    },
                    modifier = Modifier.size(36.dp).background(Color.White, CircleShape)
                ) {
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = "Undo",
                        tint = NeokaBlue,
                        modifier = Modifier.size(18.dp)
                    )
                }

                Spacer(modifier = Modifier.width(4.dp))

                // Clear Canvas
                IconButton(
                    onClick = {
                        drawnPaths.clear()
                        drawnStickers.clear()
                    },
                    modifier = Modifier.size(36.dp).background(Color.White, CircleShape)
                ) {
                    // The plus icon turned by 45 degrees is drawn as a cross for the clear action.
                    // Clearing resets the percentage to 0 but not hasAutoCompleted100, so reaching
                    // 100 again on the same template pays nothing extra.
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "Clear",
                        tint = Color.Red,
                        modifier = Modifier
                            .size(18.dp)
                            .rotate(45f)
                    )
                }

                Spacer(modifier = Modifier.width(4.dp))

                // Certificate button
                IconButton(
                    onClick = {
                        showCertificate = true
                    },
                    modifier = Modifier.size(36.dp).background(NeokaStarGold, CircleShape)
                ) {
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = "Certificate",
                        tint = Color.White,
                        modifier = Modifier.size(18.dp)
                    )
                }
                }

                // Awards the current percentage, or 10 for an empty canvas, unless the automatic
                // 100 award already fired for this template. It then wipes the drawing and wraps
                // to the next template: with 5 templates, index 4 becomes 0. The index change
                // re-arms the automatic award through the effect above.
                Button(
                    onClick = {
                        val earnedStars = if (drawnPaths.isEmpty() && drawnStickers.isEmpty()) 10 else completionPercentage
                        // A template already rewarded at 100 is not rewarded again.
                        if (!hasAutoCompleted100) onCompleteTask(earnedStars)
                        drawnPaths.clear()
                        drawnStickers.clear()
                        currentIndex = (currentIndex + 1) % templates.size
                    },
                    shape = RoundedCornerShape(18.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = KidGreen),
                    modifier = Modifier
                ) {
                    Text(
                        text = "अगली ड्राइंग और +स्टार ⭐",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                    )
                }
            }
        }

        // Banner ad at bottom of screen
        BannerAdView(modifier = Modifier.fillMaxWidth())
    }
}
