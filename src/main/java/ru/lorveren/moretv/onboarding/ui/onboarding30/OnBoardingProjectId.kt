/*
 * Pairs each onboarding project constant with its project id string.
 */
package ru.lorveren.moretv.onboarding.ui.onboarding30

enum class OnBoardingProjectId(val projectId: String) {
    PODROSTKI("29245"),
    VETRENYI("35564"),
    GOSTI("35880"),
    SLUJANKA("1260")
}
