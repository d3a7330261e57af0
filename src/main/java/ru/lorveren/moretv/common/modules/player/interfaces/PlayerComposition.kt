package ru.lorveren.moretv.common.modules.player.interfaces

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player

/**
 * Bundle that arranges [Overlay]s and [Player]s and supports [Delegate]s for these two components.
 */
interface PlayerComposition<ItemType: Item, OverlayType: Overlay<ItemType>, PlayerType: Player<ItemType>>: PlayerLifecycle {
    /**
     * Enter item here to start playing it.
     * Composition expects same type of items for all Overlays and Players inside it.
     * Run time exception will occur otherwise.
     */
    fun setTypedItem(item: ItemType)

    /**
     * DEPRECATED. DO NOT USE ITS METHODS.
     * Method which is used for transition from typed code to untyped. Lord, save us all from that.
     * See [setTypedItem] instead.
     */
    @Deprecated("Use typed setItem instead, if you possibly can.")
    fun setPlayerItem(item: Item) {
        // ItemType is erased at run time, so this cast never fails here. An item of the wrong type
        // surfaces later as a ClassCastException inside the typed overlay or player.
        @Suppress("UNCHECKED_CAST")
        setTypedItem(item as ItemType)
    }

    val overlay: OverlayType

    val player: PlayerType

    var playerContext: Any?

    var delegate: Delegate?

    interface Delegate {
        fun errorAppeared(error: Throwable)
    }
}
