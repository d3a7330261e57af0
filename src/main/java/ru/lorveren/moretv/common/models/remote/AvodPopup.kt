/*
 * Decides from one variant string whether to show the paywall, and only a "test1" match hides it.
 */
package ru.lorveren.moretv.common.models.remote

data class AvodPopup(
    val variant: String?
) {

    fun showPaywall(): Boolean {
        return when {
            variant.isNullOrEmpty() -> true
            // The match is case-insensitive, so "exp::Test1" gives false.
            variant.split("::").last().contains("test1", true) -> false
            variant.split("::").last().contains("control", true) -> true
            else -> true
        }
    }
}
