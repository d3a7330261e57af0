package ru.lorveren.moretv.navigation

import kotlinx.coroutines.delay

internal suspend fun RootActivity.initDorraraAfterDelay() {
    // Waits 10 * 60 * 1000 ms, which is ten minutes, before initDorrara.
    delay(10 * 60 * 1000)
    initDorrara()
}
