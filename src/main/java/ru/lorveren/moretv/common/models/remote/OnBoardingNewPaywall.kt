/*
 * Maps a single variant string to TEST1 or NONE, and null, empty, control and unknown values all
 * give NONE.
 */
package ru.lorveren.moretv.common.models.remote

import ru.lorveren.moretv.common.models.annotations.Variant

data class OnBoardingNewPaywall(
    val variant: String?
) {

    @Variant
    val designVariant: Int
        get() = when {
            variant.isNullOrEmpty() -> NONE
            // The match ignores case and reads the last "::" segment, so "x::Test1" gives TEST1.
            variant.split("::").last().contains("test1", true) -> TEST1
            variant.split("::").last().contains("control", true) -> NONE
            else -> NONE
        }

    companion object {
        const val NONE = -1
        const val TEST1 = 0
    }
}
