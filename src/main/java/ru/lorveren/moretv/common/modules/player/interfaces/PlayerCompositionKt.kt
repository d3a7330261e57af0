/*
 * Wraps a composition-building lambda into a PlayerCompositionFactory that records the composition
 * class V.
 */
@file:JvmName("PlayerCompositionKt")

package ru.lorveren.moretv.common.modules.player.interfaces

inline fun <reified T: Item, reified V : PlayerComposition<out T, *, *>> compositionFactory(
    crossinline type: ()->V): PlayerCompositionFactory {
    return object : PlayerCompositionFactory {
        override val type = V::class

        override fun create(): PlayerComposition<*, *, *> {
            return type()
        }

        override fun doesSupportType(type: Item): Boolean {
            // This check works at run time because T is reified, so items of any other Item type
            // return false.
            return type is T
        }
    }

}
