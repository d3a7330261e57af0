/*
 * Callbacks fired when the stay button or the close control is clicked.
 */
package ru.lorveren.moretv.modules.main.views

interface EnableSubscriptionNotificationViewClickListener {
    fun onClickSaveSubscription()
    fun onClickCloseSaveSubscription()
}
