package ru.lorveren.moretv.navigation.deepLinks

import ru.lorveren.moretv.navigation.router.NonActivateScreenSpec
import ru.lorveren.moretv.navigation.router.ScreenSpec

/**
 * Неактивируемый тип экрана, совпадающий с другим [WristScreenSpec] с той же вкладкой.
 */
class WristScreenSpec(var tab: Int) : NonActivateScreenSpec() {

    /**
     * Matching depends only on tab, a var, so reassigning tab changes later matches.
     */
    override fun matches(other: ScreenSpec) = other is WristScreenSpec && other.tab == tab

}
