/*
 * Declares DefinitelyErrorComposition as the composition for DefinitelyErrorItem and builds a new
 * one on each create call; doesSupportType matches by runtime type only.
 */
package ru.lorveren.moretv.modules.player.player.error

import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory

class DefinitelyErrorCompositionFactory : PlayerCompositionFactory {

    override val type = DefinitelyErrorComposition::class

    override fun create() = DefinitelyErrorComposition()

    override fun doesSupportType(type: Item) = type is VodItem.DefinitelyErrorItem
}
