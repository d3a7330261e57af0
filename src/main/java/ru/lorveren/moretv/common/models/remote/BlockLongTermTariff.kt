/*
 * Holds a task and variant pair; the block shows only when variant is exactly "test".
 */
package ru.lorveren.moretv.common.models.remote

data class BlockLongTermTariff(
    val task: String?,
    val variant: String?
) {

    fun canShowBlock(): Boolean {
        return variant == "test"
    }
}
