/*
 * Plain holder for one decoded impression card of an external item.
 */
package ru.lorveren.moretv.common.modules.impressions

import ru.lorveren.moretv.common.models.ImpressionsType

class ImpressionProjectCard(
    val id: Int,
    val type: String,
    val externalId: Int,
    val impression: ImpressionsType
)
