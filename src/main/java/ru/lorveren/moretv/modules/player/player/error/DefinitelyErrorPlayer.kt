/*
 * Player for DefinitelyErrorItem whose every call is empty: it takes an item, attaches to no
 * container, and ignores play and pause along with their Interactive and isPauseEvent arguments.
 */
package ru.lorveren.moretv.modules.player.player.error

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player

class DefinitelyErrorPlayer : Player<VodItem.DefinitelyErrorItem> {

    override fun set(item: VodItem.DefinitelyErrorItem) {}

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {}
    override fun detachFromContainer() {}

    override fun play(interactive: Interactive) {}
    override fun pause(interactive: Interactive, isPauseEvent: Boolean) {}
}
