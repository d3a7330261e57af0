/*
 * Provides a player composition for VodItem.NullItem that plays nothing. Its companion factory
 * builds it for that item type, container attach, detach and destroy go to NullOverlay, and
 * NullPlayer and setTypedItem ignore every call.
 */
package ru.lorveren.moretv.modules.player.player.empty

import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory

class NullComposition : PlayerComposition<VodItem.NullItem, NullOverlay, NullPlayer> {

    companion object : PlayerCompositionFactory {
        override fun create(): PlayerComposition<*, *, *> = NullComposition()
        override val type: KClass<out PlayerComposition<*, *,*>> = NullComposition::class
        /**
         * Returns true only for NullItem instances, so this factory accepts no other item type.
         */
        override fun doesSupportType(type: Item): Boolean = type is VodItem.NullItem
    }

    override var delegate: PlayerComposition.Delegate? = null
    override var playerContext: Any? = null

    /**
     * Neither player nor overlay is ever reassigned, so attach, detach and destroy all act on the
     * same NullOverlay instance for the composition's whole life.
     */
    override val player = NullPlayer()
    override val overlay = NullOverlay()

    override fun attachIntoContainer(
        container: ViewGroup,
        setupCallback: (View) -> Unit,
    ) = overlay.attachIntoContainer(container, setupCallback)

    override fun detachFromContainer() = overlay.detachFromContainer()
    override fun destroy() = overlay.destroy()

    override fun setTypedItem(item: VodItem.NullItem) = Unit
}
