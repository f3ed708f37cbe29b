/*
 * Lets a parent fill in the child's certificate details and share the drawn image. The name and
 * photo start from UserProgressRepository: the photo picker saves a new URI at once, while the
 * typed name is saved only when OK is pressed. Every share button goes through one lambda that
 * passes the current name, the repository's completed-task count, the stars given in and the
 * decoded photo to CertificateImageGenerator. The buttons differ only in the target package.
 * decodePhoto turns the stored URI into a bitmap and gives null for anything it cannot read.
 */
package com.talnoro.kidsart.ui.components

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.talnoro.kidsart.data.UserProgressRepository
import com.talnoro.kidsart.ui.theme.NeokaBlue
import com.talnoro.kidsart.ui.theme.NeokaNavy
import com.talnoro.kidsart.ui.theme.NeokaStarGold

/**
 * The child's certificate: name (saved with OK), an optional photo, the stars and Star IQ points
 * (completed tasks), and buttons that draw the certificate and share it to one app or to any.
 */
@Composable
fun CertificateDialog(
    starsCount: Int,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Created once each time the dialog appears and reused across recompositions; each share reads
    // the latest task count from it.
    val repository = remember { UserProgressRepository(context) }
    // Starts from the saved name, but edits stay local until OK is pressed, and sharing uses the
    // typed name even if it was never saved.
    var childName by remember { mutableStateOf(repository.childName) }
    var photoUri by remember { mutableStateOf(repository.childPhotoUri) }
    // Keyed on photoUri, so the stream is opened and decoded only on first composition and after a
    // new pick, on the composing thread.
    val photo = remember(photoUri) { decodePhoto(context, photoUri) }
    // GetContent opens a picker filtered by the MIME type passed to launch; a cancelled pick
    // returns null and keeps the current photo.
    val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The URI is stored before the state changes, so the saved photo and the shown photo
            // match even if the dialog closes straight after.
            repository.saveChildPhotoUri(uri.toString())
            photoUri = uri.toString()
        }
    }
    // A null target package shares to any app; otherwise the image goes to the one named package.
    // The task count is read when the button is tapped, not when the dialog opened.
    val share = { targetPackage: String? ->
        CertificateImageGenerator.generateAndShareCertificate(
            context = context,
            childName = childName,
            starIqPoints = repository.completedTasksCount,
            starsCount = starsCount,
            childPhotoBitmap = photo,
            targetPackage = targetPackage
        )
    }

    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // Scrolls vertically because the title, the fields and the stacked buttons can be
            // taller than a small screen.
            Column(
                modifier = Modifier
                    .padding(18.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "🏆 स्टार IQ प्रमाणपत्र: ⭐ $starsCount",
                    color = NeokaNavy,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Single-line field that takes, through weight, all the width to the left of
                    // the OK button.
                    OutlinedTextField(
                        value = childName,
                        onValueChange = { childName = it },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        placeholder = ComposableSingletonsCertificateDialog.childNamePlaceholder
                    )
                    Button(
                        onClick = { repository.saveChildName(childName) },
                        modifier = Modifier.padding(start = 6.dp),
                        content = ComposableSingletonsCertificateDialog.okButtonContent
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // No image slot is drawn until a photo decodes, so at first the picker button
                    // stands alone.
                    photo?.let {
                        Image(bitmap = it, contentDescription = childName, modifier = Modifier.size(56.dp).clip(CircleShape))
                    }
                    Button(
                        onClick = { pickPhoto.launch("image/*") },
                        colors = ButtonDefaults.buttonColors(containerColor = NeokaBlue)
                    ) {
                        // The label switches from choose to change only once a photo actually
                        // decodes, not as soon as a URI is saved.
                        Text(text = if (photo == null) "📷 फोटो चुनें" else "📷 फोटो बदलें", color = Color.White)
                    }
                }
                // Three buttons target fixed app packages; what happens when that app is not
                // installed depends on CertificateImageGenerator.
                Button(
                    onClick = { share("com.whatsapp") },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1B8A4B)),
                    content = ComposableSingletonsCertificateDialog.whatsAppButtonContent
                )
                Button(
                    onClick = { share("com.facebook.katana") },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1877F2)),
                    content = ComposableSingletonsCertificateDialog.facebookButtonContent
                )
                Button(
                    onClick = { share("com.instagram.android") },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFC13584)),
                    content = ComposableSingletonsCertificateDialog.instagramButtonContent
                )
                Button(
                    onClick = { share(null) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = NeokaNavy),
                    content = ComposableSingletonsCertificateDialog.shareAllButtonContent
                )
                // Close only calls onDismiss, and an unsaved name edit is lost once the dialog
                // leaves composition.
                Button(
                    onClick = onDismiss,
                    colors = ButtonDefaults.buttonColors(containerColor = NeokaStarGold),
                    content = ComposableSingletonsCertificateDialog.closeButtonContent
                )
            }
        }
    }
}

/** The saved photo, or null when none is saved or it can no longer be read. */
private fun decodePhoto(context: Context, uri: String): ImageBitmap? {
    // A blank string means no photo was ever saved, so no stream is opened.
    if (uri.isBlank()) return null
    return try {
        // openInputStream may give null, and decodeStream gives null for data that is not an
        // image; either way the result is null, and use closes the stream even if decoding throws.
        context.contentResolver.openInputStream(Uri.parse(uri))?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
    } catch (e: Exception) {
        // Any other failure, such as a revoked URI permission or a deleted file, also gives null,
        // and the dialog falls back to its choose-photo state.
        null
    }
}
