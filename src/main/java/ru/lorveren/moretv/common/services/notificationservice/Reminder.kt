/*
 * Reminder message kind, identified by messageId 2 when shown.
 */
package ru.lorveren.moretv.common.services.notificationservice

class Reminder : Message() {

    override var messageId = 2

}
