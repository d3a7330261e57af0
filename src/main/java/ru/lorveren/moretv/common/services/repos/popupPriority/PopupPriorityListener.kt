/*
 * Callbacks for when the current popup changes and for when the whole popup sequence ends.
 */
package ru.lorveren.moretv.common.services.repos.popupPriority

interface PopupPriorityListener {
    fun popupPriorityUpdated(popupPriority: PopupPriority)
    fun allPopupShowed()
}
