/*
 * Data for one advantage option: a description plus its list of items.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

class AdvantageOption(
    @JvmField val description: String,
    @JvmField val items: List<AdvantageOptionItem>
)
