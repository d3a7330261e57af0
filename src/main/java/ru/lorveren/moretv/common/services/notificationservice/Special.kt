/*
 * Special message kind, identified by messageId 4 when shown.
 */
package ru.lorveren.moretv.common.services.notificationservice

class Special : Message() {

    override var messageId = 4
}
