/*
 * Holds a remote task and variant; the widget is shown only when the variant equals "test"
 * exactly, and null never matches.
 */
package ru.lorveren.moretv.common.models.remote

data class AvodWidgetOnCoverView(
    // название задачи
    val task: String?,
    // тип варианта
    val variant: String?,
) {
    fun canShowAvodWidget(): Boolean {
        return variant == TEST
    }
}
