/*
 * Declares SerialVodComposition as the composition for SerialItem and builds a new one on each
 * create; doesSupportType accepts only SerialItem instances.
 */
package ru.lorveren.moretv.modules.player.player.serialvod

import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory

class SerialVodCompositionFactory : PlayerCompositionFactory {

    override val type = SerialVodComposition::class

    override fun create() = SerialVodComposition()

    override fun doesSupportType(type: Item) = type is VodItem.SerialItem
}
