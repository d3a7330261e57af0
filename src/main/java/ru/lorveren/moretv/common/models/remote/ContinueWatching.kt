/*
 * Maps a variant string to a design variant code by reading its last "::" segment, ignoring case.
 */
package ru.lorveren.moretv.common.models.remote

import ru.lorveren.moretv.common.models.annotations.Variant

data class ContinueWatching(
    val task: String?,
    val variant: String?
) {

    @Variant
    val designVariant: Int
        get() = when {
            variant.isNullOrEmpty() -> NONE
            // This runs before the test2 check, so "a::test12" maps to TEST1; a value without "::"
            // is tested whole.
            variant.split("::").last().contains("test1", true) -> TEST1
            variant.split("::").last().contains("test2", true) -> TEST2
            variant.split("::").last().contains("control", true) -> NONE
            else -> NONE
        }

    companion object {
        const val NONE = -1
        const val TEST1 = 0
        const val TEST2 = 1
    }
}
