/*
 * Remote experiment model; canChangeCoverView is true only when variant equals "test", and false
 * for null.
 */
package ru.lorveren.moretv.common.models.remote

data class AvodProjectCoverView(
    val task: String?,
    val variant: String?
) {
    fun canChangeCoverView() = variant == "test"
}
