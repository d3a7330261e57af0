/*
 * A screen spec that embeds its screen and never matches another spec.
 */
package ru.lorveren.moretv.navigation.router

open class NonActivateScreenSpec : ScreenSpec {

    override var style: ScreenStyle = ScreenStyle.EMBED

    override fun matches(other: ScreenSpec): Boolean = false
}
