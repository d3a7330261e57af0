/*
 * Defines a player composition for DefinitelyErrorItem in which nothing happens: its player and
 * overlay are no-op instances, and attaching, detaching and setting an item have no effect. The
 * companion factory matches only that item type and builds a fresh composition.
 */
package ru.lorveren.moretv.common.player.error

import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass
import ru.lorveren.moretv.common.modules.player.VodItem.DefinitelyErrorItem
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory

class DefinitelyErrorComposition: PlayerComposition<DefinitelyErrorItem, DefinitelyErrorOverlay, DefinitelyErrorPlayer> {

    /**
     * The companion delegates to the private factory, so the class name itself can be passed
     * wherever a PlayerCompositionFactory is expected.
     */
    companion object : PlayerCompositionFactory by CompositionFactory()

    override var playerContext: Any? = null

    override var delegate: PlayerComposition.Delegate? = null

    override val player = DefinitelyErrorPlayer()

    override val overlay = DefinitelyErrorOverlay()

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {}

    override fun detachFromContainer() {}

    override fun setTypedItem(item: DefinitelyErrorItem) {}

    /**
     * doesSupportType is true only for DefinitelyErrorItem, and create returns a new instance on
     * each call.
     */
    private class CompositionFactory: PlayerCompositionFactory {
        override val type: KClass<*> = DefinitelyErrorComposition::class

        override fun doesSupportType(type: Item): Boolean = type is DefinitelyErrorItem

        override fun create(): PlayerComposition<*, *, *> = DefinitelyErrorComposition()
    }
}
