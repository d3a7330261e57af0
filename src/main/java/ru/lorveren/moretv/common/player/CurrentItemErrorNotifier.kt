/*
 * Forwards a playback error to the player's delegate, cast to Player.Delegate.
 */
package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.modules.player.interfaces.players.Player

fun VodPlayer<*>.notifyCurrentItemError(ex: Throwable) {
    (delegate as Player.Delegate).errorAppeared(ex)
}
