/*
 * Builds NullComposition instances and reports NullComposition as its type. It claims support only
 * for items that are VodItem.NullItem, so any other Item is refused.
 */
package ru.lorveren.moretv.androidtv.player.player.empty

import kotlin.reflect.KClass
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory

class NullCompositionFactory : PlayerCompositionFactory {
    override fun create(): PlayerComposition<*, *, *> = NullComposition()
    override val type: KClass<*> = NullComposition::class
    override fun doesSupportType(type: Item): Boolean = type is VodItem.NullItem
}
