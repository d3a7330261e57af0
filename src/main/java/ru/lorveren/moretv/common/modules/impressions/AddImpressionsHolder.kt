/*
 * Request body that carries the list of impression entries to sync.
 */
package ru.lorveren.moretv.common.modules.impressions

data class AddImpressionsHolder(
    val impressions: List<ImpressionsHolder>
)
