/*
 * Shows and cancels notifications built from Message objects.
 */
package ru.lorveren.moretv.common.services.notificationservice

interface NotificationService {

    fun showNotification(message: Message)

    fun closeNotification(groupId: Int)

    fun closeAllNotification()

}
