/*
 * Matches another screen spec only when it is a SeasonScreenSpec with an equal id.
 */
package ru.lorveren.moretv.navigation.deepLinks

import ru.lorveren.moretv.navigation.router.NonActivateScreenSpec
import ru.lorveren.moretv.navigation.router.ScreenSpec

class SeasonScreenSpec(val id: Int) : NonActivateScreenSpec() {
    override fun matches(other: ScreenSpec): Boolean = (other as? SeasonScreenSpec)?.id == id
}
