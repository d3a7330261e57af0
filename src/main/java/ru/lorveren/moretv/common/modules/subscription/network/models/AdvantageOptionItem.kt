package ru.lorveren.moretv.common.modules.subscription.network.models

/**
 * One line of a tariff's advantages list.
 */
class AdvantageOptionItem(
    @JvmField val title: String
)
