/*
 * Models a project's sale state: unavailable, a trial with a string resource and days, or an offer
 * text.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui

import androidx.annotation.StringRes

sealed interface SaleData {
    /**
     * Single shared instance, used as the default sale state in ProjectCoverData.
     */
    object Unavailable : SaleData

    data class Trial(
        @StringRes val textRes: Int,
        val days: String,
    ) : SaleData

    data class Offer(
        val text: String,
    ) : SaleData
}
