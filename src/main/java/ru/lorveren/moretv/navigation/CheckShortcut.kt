/*
 * Routes a shortcut intent's data string while the progress lock is held and animations are off.
 */
package ru.lorveren.moretv.navigation

import android.content.Intent
import kotlinx.coroutines.delay
import ru.lorveren.moretv.ui.ProgressBone

internal suspend fun RootActivity.routeShortcut(intent: Intent) {
    ProgressBone.lock(true)
    try {
        RootActivity.disableAnimations = true
        intent.dataString?.let { shortcutRouter.route(it) }
        // Both stay in force for 500 ms after routing, even when there is no data string.
        delay(500)
    } finally {
        RootActivity.disableAnimations = false

        ProgressBone.unlock()
    }
}
