/*
 * Sealed set of view states, so a when over them can be exhaustive; each carries a days count, and
 * only Activate adds a modifier id.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

sealed class MailConfirmMotivationViewState {

    data class GetDays(val days: Int) : MailConfirmMotivationViewState()
    data class VerifyEmail(val days: Int) : MailConfirmMotivationViewState()
    data class Activate(val days: Int, val modifierId: Int) : MailConfirmMotivationViewState()
    data class EmailVerified(val days: Int) : MailConfirmMotivationViewState()

}
