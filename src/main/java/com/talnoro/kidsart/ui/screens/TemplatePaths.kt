/*
 * Builds outline shapes for drawing templates as Compose paths in the coordinates of a given width
 * and height box, with no state shared between builders. Sizes come from fractions of the width,
 * height or shorter side, so each shape scales with its box. The text builder instead lays out
 * glyphs with an Android Paint and returns a circle when the glyphs yield no outline.
 */
package com.talnoro.kidsart.ui.screens

import android.graphics.Paint
import android.graphics.Typeface

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asComposePath

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** कुछ सामान्य टेम्पलेट बनाने के लिए helper functions (size → Path)। */
object TemplatePaths {

    fun createStarPath(width: Float, height: Float): Path {
        val path = Path()
        val cx = width / 2f
        val cy = height / 2f
        val r = min(width, height) * 0.42f
        val rInner = r * 0.48f
        // Ten points alternate between r and 0.48r, 36 degrees apart, starting straight up; in a
        // 100×100 box r is 42, so the first point is (50, 8).
        for (i in 0 until 10) {
            val angle = -PI / 2 + i * PI / 5
            val radius = if (i % 2 == 0) r else rInner
            val x = (cx + radius * cos(angle)).toFloat()
            val y = (cy + radius * sin(angle)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }

    fun createHeartPath(width: Float, height: Float): Path {
        val path = Path()
        val cx = width / 2f
        val top = height * 0.30f
        val bottom = height * 0.82f
        // मध्य से ऊपर आधा बाईं तरफ
        path.moveTo(cx, bottom)
        path.cubicTo(
            width * 0.10f, height * 0.52f,
            width * 0.05f, height * 0.20f,
            width * 0.30f, height * 0.15f
        )
        // The left and right lobes meet at the notch (0.5w, 0.30h) with control points on the
        // notch itself, which gives a sharp dip there instead of a smooth join.
        path.cubicTo(
            width * 0.45f, height * 0.12f,
            cx, top,
            cx, top
        )
        path.cubicTo(
            cx, top,
            width * 0.55f, height * 0.12f,
            width * 0.70f, height * 0.15f
        )
        path.cubicTo(
            width * 0.95f, height * 0.20f,
            width * 0.90f, height * 0.52f,
            cx, bottom
        )
        path.close()
        return path
    }

    fun createApplePath(width: Float, height: Float): Path {
        val path = Path()
        val cx = width / 2f
        val cy = height / 2f
        val r = min(width, height) * 0.38f
        val topY = cy - r * 0.9f
        // The oval spans 0.9r above and 1.1r below the center, so it is a circle of radius r moved
        // down by 0.1r; in a 100×100 box that is radius 38 centered at (50, 53.8).
        path.addOval(Rect(cx - r, topY, cx + r, cy + r * 1.1f))
        return path
    }

    fun createFlowerPath(width: Float, height: Float): Path {
        val path = Path()
        val cx = width / 2f
        val cy = height / 2f
        val centerR = min(width, height) * 0.12f
        val petalR = min(width, height) * 0.28f
        path.addOval(Rect(cx - centerR, cy - centerR, cx + centerR, cy + centerR))
        // Six petal circles sit 60 degrees apart; in a 100×100 box each has radius 14 with its
        // center 25.2 from the middle, so petals reach to 11.2 from the middle and overlap the
        // radius-12 center disc.
        for (i in 0 until 6) {
            val angle = i * PI / 3
            val px = cx + (petalR * 0.9f * cos(angle)).toFloat()
            val py = cy + (petalR * 0.9f * sin(angle)).toFloat()
            path.addOval(Rect(px - petalR * 0.5f, py - petalR * 0.5f, px + petalR * 0.5f, py + petalR * 0.5f))
        }
        return path
    }

    fun createSunPath(width: Float, height: Float): Path {
        val path = Path()
        val cx = width / 2f
        val cy = height / 2f
        val r = min(width, height) * 0.28f
        path.addOval(Rect(cx - r, cy - r, cx + r, cy + r))
        val rays = 8
        val rayLen = min(width, height) * 0.42f
        for (i in 0 until rays) {
            // rays / 2 is integer 4, so rays are 45 degrees apart; each starts 10 units past the
            // disc edge, so in a 100×100 box a ray runs from 38 to 42, and rays point outward only
            // while 0.14 times the shorter side exceeds 10.
            val angle = i * PI / (rays / 2)
            val x1 = cx + (r + 10f) * cos(angle)
            val y1 = cy + (r + 10f) * sin(angle)
            val x2 = cx + rayLen * cos(angle)
            val y2 = cy + rayLen * sin(angle)
            path.moveTo(x1.toFloat(), y1.toFloat())
            path.lineTo(x2.toFloat(), y2.toFloat())
        }
        return path
    }

    fun createHousePath(width: Float, height: Float): Path {
        val path = Path()
        val padding = 0.15f
        val roofTop = height * 0.18f
        val roofBase = height * 0.45f
        val bodyLeft = width * 0.22f
        val bodyRight = width * 0.78f
        val bodyBottom = height * 0.82f
        // The roof triangle and body rectangle are separate closed subpaths that share the 0.45h
        // line; padding is a fraction of the width and is used only by the roof.
        path.moveTo(width * padding, roofBase)
        path.lineTo(width * 0.5f, roofTop)
        path.lineTo(width * (1f - padding), roofBase)
        path.close()
        path.moveTo(bodyLeft, roofBase)
        path.lineTo(bodyRight, roofBase)
        path.lineTo(bodyRight, bodyBottom)
        path.lineTo(bodyLeft, bodyBottom)
        path.close()
        return path
    }

    fun createMoonPath(width: Float, height: Float): Path {
        val path = Path()
        val cx = width * 0.5f
        val cy = height * 0.5f
        val r = min(width, height) * 0.38f
        path.addOval(Rect(cx - r, cy - r, cx + r, cy + r))
        return path
    }

    /** किसी भी टेक्स्ट (नंबर/लेटर/वाक्य) का outline path बनाता है — ड्राइंग के लिए। */
    fun createTextOutlinePath(text: String, width: Float, height: Float): Path {
        val androidPath = android.graphics.Path()
        val paint = Paint()
        // One or two characters get 0.52 of the height instead of 0.32, so a single digit or
        // letter fills more of the box.
        paint.textSize = height * when {
            text.length <= 2 -> 0.52f
            else -> 0.32f
        }
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
        val bounds = android.graphics.Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val centerX = width / 2f
        // Turns the box center into a baseline that centers the measured glyph bounds: at height
        // 200 with bounds from -75 to 0 the baseline is 137.5, so the glyphs span 62.5 to 137.5
        // around the middle.
        val centerY = height / 2f + (bounds.height() / 2f) - bounds.bottom
        paint.getTextPath(text, 0, text.length, centerX, centerY, androidPath)
        val composePath = androidPath.asComposePath()
        // Text that produces no glyph outline, such as an empty string, leaves the path empty, so
        // a centered circle of radius 0.42 of the shorter side is returned instead.
        if (composePath.isEmpty) {
            // फाल्बैक: गोला
            val r = min(width, height) * 0.42f
            val midY = height / 2f
            return Path().apply {
                addOval(Rect(centerX - r, midY - r, centerX + r, midY + r))
            }
        }
        return composePath
    }
}
