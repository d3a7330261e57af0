/*
 * Implements PlayerComposition for VodItem.NullItem by pairing a NullPlayer with a NullOverlay.
 * Setting the item does nothing. Attach, detach and destroy go only to the overlay, since it alone
 * owns a view, and the player is never attached. The companion delegates to
 * NullCompositionFactory, so the class name itself works as its factory.
 */
package ru.lorveren.moretv.androidtv.player.player.empty

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory

class NullComposition : PlayerComposition<VodItem.NullItem, NullOverlay, NullPlayer>
{
    override var delegate: PlayerComposition.Delegate? = null

    override val player: NullPlayer = NullPlayer()

    override val overlay = NullOverlay()

    override var playerContext: Any? = null

    override fun setTypedItem(item: VodItem.NullItem) {
    }

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
        overlay.attachIntoContainer(container, setupCallback)
    }

    override fun detachFromContainer() {
        overlay.detachFromContainer()
    }

    override fun destroy() {
        overlay.destroy()
    }

    companion object : PlayerCompositionFactory by NullCompositionFactory()
}
