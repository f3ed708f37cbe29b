/*
 * Renders a 1000×1300 certificate for one child onto an Android Canvas, saves it as a PNG in the
 * app cache and hands it to other apps with a send intent. Drawing runs top to bottom in paint
 * order: background, two rounded borders, title, heading banner, a circular photo or emoji
 * placeholder, the name, a stats panel and footer lines. The saved file is exposed through
 * FileProvider, and its content URI goes into both the stream extra and the clip data with a read
 * grant. Any failure in drawing, saving or launching is caught and only printed, so callers get no
 * signal.
 */
package com.talnoro.kidsart.ui.components

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Holds no state: each call redraws from scratch and writes to the same cache path.
 */
object CertificateImageGenerator {

    /**
     * childName appears on the image, in the subject, in the caption and in the link; the two
     * counts are only inserted as text. A non-empty targetPackage sends straight to that app,
     * otherwise a chooser is shown.
     */
    fun generateAndShareCertificate(
        context: Context,
        childName: String,
        starIqPoints: Int,
        starsCount: Int,
        childPhotoBitmap: ImageBitmap?,
        targetPackage: String? = null
    ) {
        try {
            val width = 1000
            val height = 1300
            // At 4 bytes per pixel this bitmap takes 1000 × 1300 × 4 = 5,200,000 bytes.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 1. Background - Vibrant Cartoon Yellow/White background
            val bgPaint = Paint().apply { color = Color.parseColor("#FFFDE7") }
            // Painted first so every later shape sits on top of it.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)

            // 2. Draw Outer Border Frame (Golden & Premium)
            val goldBorderPaint = Paint().apply {
                color = Color.parseColor("#FFD600")
                style = Paint.Style.STROKE
                strokeWidth = 24f
            }
            // A stroke is centred on the rectangle edge, so this 24px stroke at inset 30 covers 18
            // to 42 pixels in from each side.
            canvas.drawRoundRect(RectF(30f, 30f, width - 30f, height - 30f), 40f, 40f, goldBorderPaint)

            val navyBorderPaint = Paint().apply {
                color = Color.parseColor("#0D1B2A")
                style = Paint.Style.STROKE
                strokeWidth = 8f
            }
            // This 8px stroke at inset 50 covers 46 to 54, leaving a 4px strip of background
            // between it and the gold frame.
            canvas.drawRoundRect(RectF(50f, 50f, width - 50f, height - 50f), 30f, 30f, navyBorderPaint)

            // 3. App Title Logo
            val titlePaint = Paint().apply {
                textSize = 64f
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
                color = Color.parseColor("#0091EA") // Brand Blue
            }
            // With CENTER alignment x is the text's midpoint, and y is the baseline, not the top.
            canvas.drawText("Starlit KIDS", width / 2f, 150f, titlePaint)

            // 4. Heading Banner
            val nameBanner = RectF(120f, 200f, width - 120f, 290f)
            val bannerPaint = Paint().apply {
                color = Color.parseColor("#FFB300") // Vibrant Orange/Gold Banner
            }
            canvas.drawRoundRect(nameBanner, 30f, 30f, bannerPaint)

            val headingPaint = Paint().apply {
                color = Color.BLACK
                textSize = 42f
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText("👑 स्टार IQ जीनियस प्रमाणपत्र 👑", width / 2f, 260f, headingPaint)

            // 5. Central Golden Circle for Child Picture
            val circlePaint = Paint().apply {
                color = Color.parseColor("#FFD600")
                style = Paint.Style.FILL
            }
            // Drawn before the radius-130 white circle, so only a 12px gold ring stays visible.
            canvas.drawCircle(width / 2f, 480f, 142f, circlePaint)

            val innerCirclePaint = Paint().apply {
                color = Color.WHITE
            }
            canvas.drawCircle(width / 2f, 480f, 130f, innerCirclePaint)

            if (childPhotoBitmap != null) {
                // The photo's centred square is scaled to 260×260, the diameter of the 130px white
                // circle, and clipped to that circle.
                val photo = childPhotoBitmap.asAndroidBitmap()
                // Centre-crop example: an 800×600 photo gives side 600, x offset (800−600)/2 = 100
                // and y offset 0.
                val side = minOf(photo.width, photo.height)
                val square = Bitmap.createBitmap(photo, (photo.width - side) / 2, (photo.height - side) / 2, side, side)
                val scaledPhoto = Bitmap.createScaledBitmap(square, 260, 260, true)
                // Center photo inside the circle
                canvas.save()
                canvas.clipPath(Path().apply { addCircle(width / 2f, 480f, 130f, Path.Direction.CW) })
                // Top-left is (500−130, 480−130) = (370, 350), so the 260px square exactly fills
                // the circle's bounding box and the clip trims its corners.
                canvas.drawBitmap(scaledPhoto, width / 2f - 130f, 350f, null)
                // Restoring drops the circular clip; without it every later draw would be cut to
                // the circle.
                canvas.restore()
            } else {
                val emojiPaint = Paint().apply {
                    textSize = 90f
                    textAlign = Paint.Align.CENTER
                }
                // The baseline at 510 sits about 30px below the circle centre, so the 90px glyph
                // looks roughly centred at y 480.
                canvas.drawText("👑", width / 2f, 510f, emojiPaint)
            }

            // 6. Child Name Caption
            val namePaint = Paint().apply {
                color = Color.parseColor("#0D1B2A")
                textSize = 52f
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
            }
            // The name is drawn as one line with no measuring or wrapping.
            canvas.drawText(childName, width / 2f, 700f, namePaint)

            // 7. Premium Stats Panel (Star Rank + Stars Count)
            val starBanner = RectF(100f, 780f, width - 100f, 980f)
            val statPanelPaint = Paint().apply {
                color = Color.parseColor("#1565C0") // Deep Royal Blue Panel
            }
            canvas.drawRoundRect(starBanner, 36f, 36f, statPanelPaint)

            val starIqPaint = Paint().apply {
                color = Color.WHITE
                textSize = 48f
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText("🏆 Star IQ: $starIqPoints Points", width / 2f, 860f, starIqPaint)

            val rankPaint = Paint().apply {
                color = Color.parseColor("#FFD600")
                textSize = 36f
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText("Rank: A+ Super Genius ($starsCount Stars ⭐)", width / 2f, 930f, rankPaint)

            // 8. Premium Footer tag
            val footerPaint = Paint().apply {
                color = Color.parseColor("#546E7A")
                textSize = 32f
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText("Starlit Kids - Smart Learning for Bright Minds", width / 2f, 1100f, footerPaint)
            
            // 9. Website URL
            val urlPaint = Paint().apply {
                color = Color.parseColor("#FF2D55")
                textSize = 34f
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText("Website: https://starlit.example/", width / 2f, 1160f, urlPaint)

            // 10. Save to Cache and Share via Implicit Intent
            val imagesDir = File(context.cacheDir, "images")
            // The Boolean result is not checked; mkdirs returns false when the directory already
            // exists.
            imagesDir.mkdirs()
            // The fixed name means each share overwrites the previous certificate.
            val imageFile = File(imagesDir, "starlit_certificate.png")
            
            val fos = FileOutputStream(imageFile)
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()

            // The authority must match a FileProvider declared by the app whose paths cover the
            // cache images directory; otherwise this throws IllegalArgumentException and the outer
            // catch only prints it.
            val contentUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                imageFile
            )

            // Link to the online certificate page
            val certificateUrl = "https://starlit.example/certificate.php?name=${Uri.encode(childName)}&stars=$starsCount"
            
            // certificateUrl percent-encodes the name with Uri.encode, so "Riya & Sam" becomes
            // Riya%20%26%20Sam and cannot split the query, while this caption embeds the raw name
            // and puts the link on its own line.
            val shareText = "🏆 बधाई हो! हमारे बच्चे \"$childName\" ने Starlit Kids ऐप में A+ Super Star Genius ($starsCount Stars ⭐, Star IQ: $starIqPoints Points) का प्रमाणपत्र जीता है! 🎉\n\n👉 बच्चे का प्रमाण पत्र देखें व खेलें:\n$certificateUrl"

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_SUBJECT, "$childName - Starlit Certificate")
                putExtra(Intent.EXTRA_TEXT, shareText)
                putExtra(Intent.EXTRA_STREAM, contentUri)
                // Caption text and image are also attached as clip data
                val clipData = ClipData.newPlainText("Caption", shareText)
                // The clip ends up with two items, caption text first and image URI second; the
                // read flag grants access to URIs in the clip data as well as the stream extra.
                clipData.addItem(ClipData.Item(contentUri))
                setClipData(clipData)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // Specific Package handling
            if (!targetPackage.isNullOrEmpty()) {
                // Restricts resolution to that one app, which skips the chooser below.
                shareIntent.setPackage(targetPackage)
            }

            try {
                if (!targetPackage.isNullOrEmpty()) {
                    // If that app is not installed or cannot take image/png, this throws
                    // ActivityNotFoundException and control moves to the fallback.
                    context.startActivity(shareIntent)
                } else {
                    context.startActivity(Intent.createChooser(shareIntent, "डिजिटल सर्टिफिकेट कार्ड शेयर करें:"))
                }
            } catch (e: Exception) {
                // Fall back to the system chooser if the launch fails
                val fallbackIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_SUBJECT, "$childName - Starlit Certificate")
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    putExtra(Intent.EXTRA_STREAM, contentUri)
                    // The fallback sets no package, and its clip data holds only the image URI.
                    setClipData(ClipData.newRawUri("Certificate", contentUri))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // If this launch also throws, the exception reaches the outer catch.
                context.startActivity(Intent.createChooser(fallbackIntent, "डिजिटल सर्टिफिकेट कार्ड शेयर करें:"))
            }
        } catch (e: Exception) {
            // The stack trace is the only trace of a failure; the method returns normally either
            // way.
            e.printStackTrace()
        }
    }
}
