/*
 * Lists every screen the app can switch between, as plain constants with no data attached.
 */
package com.talnoro.kidsart

/**
 * The screens KidsApp can show; MainViewModel.currentScreen holds the current one.
 */
enum class AppScreen {
    HOME,
    CATEGORY_LIST,
    LEARNING_DETAIL,
    VOICE_GAME,
    COLORING_CANVAS,
    PRIVACY_POLICY,
    LIVE_UPDATES
}
