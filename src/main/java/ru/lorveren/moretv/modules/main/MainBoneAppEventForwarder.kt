/*
 * Passes an app event straight to the main bone's consumeAppEvent handler.
 */
package ru.lorveren.moretv.modules.main

import ru.lorveren.moretv.common.eventbus.AppEvent

internal suspend fun MainBone.forwardAppEvent(event: AppEvent) {
    consumeAppEvent(event)
}
