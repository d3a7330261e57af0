/*
 * Wires a DefinitelyErrorItem to an overlay and a player that do nothing, so the item can still be
 * handled as a composition while nothing is drawn or played. Setting the item and attaching to or
 * detaching from a container are all empty. The companion delegates the factory interface, so the
 * class itself serves as its factory.
 */
package ru.lorveren.moretv.modules.player.player.error

import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory

class DefinitelyErrorComposition : PlayerComposition<VodItem.DefinitelyErrorItem, DefinitelyErrorOverlay, DefinitelyErrorPlayer> {

    override var playerContext: Any? = null
    override var delegate: PlayerComposition.Delegate? = null

    override val overlay = DefinitelyErrorOverlay()
    override val player = DefinitelyErrorPlayer()

    override fun setTypedItem(item: VodItem.DefinitelyErrorItem) {}

    // Composition configuration

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {}
    override fun detachFromContainer() {}

    companion object : PlayerCompositionFactory by DefinitelyErrorCompositionFactory()
}
