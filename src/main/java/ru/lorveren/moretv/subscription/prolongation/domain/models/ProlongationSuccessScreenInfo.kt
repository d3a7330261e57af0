/*
 * Holds the title, description and button text for the screen shown after a successful
 * prolongation.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.models

data class ProlongationSuccessScreenInfo(
    val title: String,
    val description: String,
    val buttonText: String
)
