/*
 * Toggles a sticker choice: if the sticker was selected when the action was built, invoking it
 * clears the choice, otherwise it picks that sticker; bucket mode goes off either way.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.runtime.MutableState

private class StickerToggleAction(
    private val isSelected: Boolean,
    private val sticker: String,
    private val selectedSticker: MutableState<String?>,
    private val isBucketMode: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        selectedSticker.value = if (isSelected) null else sticker
        isBucketMode.value = false
    }
}
