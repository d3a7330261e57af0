/*
 * Creates player compositions of one class and tells whether a given item is supported.
 */
package ru.lorveren.moretv.common.modules.player.interfaces

import kotlin.reflect.KClass

interface PlayerCompositionFactory {
    val type: KClass<*>
    fun create(): PlayerComposition<*, *, *>
    fun doesSupportType(type: Item): Boolean
}
