/*
 * A player for DefinitelyErrorItem whose methods all do nothing: setting an item, play and pause
 * start no playback, attaching adds no view, and setupCallback is never invoked.
 */
package ru.lorveren.moretv.common.player.error

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.modules.player.VodItem.DefinitelyErrorItem
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player

class DefinitelyErrorPlayer: Player<DefinitelyErrorItem> {
    override fun set(item: DefinitelyErrorItem) {}
    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {}
    override fun detachFromContainer() {}
    override fun play(interactive: Interactive) {}
    override fun pause(interactive: Interactive, isPauseEvent: Boolean) {}
}
