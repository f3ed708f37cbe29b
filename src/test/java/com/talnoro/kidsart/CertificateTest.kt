/*
 * Walks through the certificate dialog, opened from the home screen and from the coloring canvas.
 * The first test goes in order: it saves a name, picks a photo through a faked activity result,
 * then checks each share button by reading the intent the activity started instead of letting it
 * run. Values the app wrote are read back through a new UserProgressRepository on the application
 * context.
 */
package com.talnoro.kidsart

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.talnoro.kidsart.data.UserProgressRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
// No screen-size qualifier: with one, a text field in a Compose dialog never idles (robolectric#8460)
class CertificateTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun savedNameIsSharedOnThePngCertificate() {
        rule.onNodeWithText("🏆 प्रमाणपत्र").performClick()
        // The dialog's only editable field is found by its set-text action, so the test needs no
        // label or tag.
        rule.onNode(hasSetTextAction()).performTextReplacement("Aarav")
        rule.onNodeWithText("ओके").performClick()
        assertEquals("Aarav", UserProgressRepository(app).childName)

        rule.onNodeWithText("📷 फोटो चुनें").performClick()
        val pick = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Robolectric does not run the picker, so the test sends back RESULT_OK with a content
        // URI, as if the user had chosen a photo.
        shadowOf(rule.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://photos/1")))
        assertEquals("content://photos/1", UserProgressRepository(app).childPhotoUri)

        rule.onNodeWithText("\uD83D\uDCE4 अन्य सोशल मीडिया (All Social Media)").performScrollTo().performClick()
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.talnoro.kidsart.fileprovider/images/starlit_certificate.png", image.toString())
        // The PNG must actually be written to the images folder under the cache directory, which
        // is the file the provider URI above points to.
        assertTrue(File(app.cacheDir, "images/starlit_certificate.png").length() > 0)
        val caption = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The caption must quote the saved name and state the 5 starting stars. The caption itself
        // is passed as the failure message.
        assertTrue(caption, "\"Aarav\"" in caption && "5 Stars" in caption)

        rule.onNodeWithText("\uD83D\uDCAC व्हाट्सएप पर शेयर करें").performScrollTo().performClick()
        val whatsApp = shadowOf(rule.activity).nextStartedActivity
        // This button sends directly to one messaging app's package, with no chooser.
        assertEquals(Intent.ACTION_SEND to "com.whatsapp", whatsApp.action to whatsApp.`package`)
    }

    @Test
    fun coloringCertificateButtonOpensTheDialog() {
        rule.onNodeWithText("Art & Coloring").performClick()
        rule.onNodeWithContentDescription("Certificate").performClick()
        rule.onNodeWithText("🏆 स्टार IQ प्रमाणपत्र: ⭐ 5").assertIsDisplayed()
        // The close button sits below the visible area, so the test scrolls to it before tapping,
        // and afterwards it must be gone.
        rule.onNodeWithText("बंद करें").performScrollTo().performClick()
        rule.onNodeWithText("बंद करें").assertDoesNotExist()
    }
}
