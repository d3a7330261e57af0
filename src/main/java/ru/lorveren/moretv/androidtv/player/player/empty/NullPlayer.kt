/*
 * Player for VodItem.NullItem in which every method is empty: it has no view to attach, ignores
 * play and pause requests and discards the item it is given. A composition can hold it without any
 * playback taking place.
 */
package ru.lorveren.moretv.androidtv.player.player.empty

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player

class NullPlayer : Player<VodItem.NullItem> {
    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
    }

    override fun detachFromContainer() {
    }

    override fun pause(interactive: Interactive, isPauseEvent: Boolean) {
    }

    override fun play(interactive: Interactive) {
    }

    override fun set(item: VodItem.NullItem) {
    }
}
