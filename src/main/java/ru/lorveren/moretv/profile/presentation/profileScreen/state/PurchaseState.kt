/*
 * Holds one flag telling whether a subscription can be restored.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

internal data class PurchaseState(val canRestoreSubscription: Boolean)
