/*
 * Callbacks from the motivation dialog: a main-button tap with its day count, and close.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

interface MailConfirmMotivationPopupListener {
    fun getDaysClick(days: Int)
    fun dialogClose()
}
