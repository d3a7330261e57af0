/*
 * Implements Player for VodItem.NullItem with every method a no-op, so setting an item, attaching,
 * detaching, play and pause have no effect.
 */
package ru.lorveren.moretv.modules.player.player.empty

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player

class NullPlayer : Player<VodItem.NullItem> {
    override fun set(item: VodItem.NullItem) = Unit

    override fun attachIntoContainer(
        container: ViewGroup,
        setupCallback: (View) -> Unit,
    ) = Unit

    override fun detachFromContainer() = Unit

    override fun play(interactive: Interactive) = Unit

    override fun pause(interactive: Interactive, isPauseEvent: Boolean) = Unit
}
