/*
 * Maps app events to navigation for the main bone, switching to the main dispatcher for each
 * navigation call; events of any other type are ignored.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.eventbus.AppEvent
import ru.lorveren.moretv.common.eventbus.OpenWinkEvent
import ru.lorveren.moretv.common.eventbus.ShowWinkProjectEvent
import ru.lorveren.moretv.router.Screen

internal suspend fun MainBone.consumeAppEventAction(event: AppEvent) {
    when (event) {
        is OpenWinkEvent -> {
            // Returns without navigating when no shelf setting is stored or its link is null.
            val winkLink = preferencesRepository.getWinkShelfSetting()?.winkLink ?: return
            withContext(Dispatchers.Main) {
                boneRouter.navigateTo(this@consumeAppEventAction, Screen.OpenWink(winkLink))
            }
        }
        is ShowWinkProjectEvent -> withContext(Dispatchers.Main) {
            boneRouter.navigateTo(this@consumeAppEventAction, Screen.ShowWinkProject(event.position))
        }
        else -> Unit
    }
}
