/*
 * Message subtype whose notification ID is the shared base ID constant.
 */
package ru.lorveren.moretv.common.services.notificationservice

class BaseMessage : Message() {
    override var messageId: Int = BASE_MESSAGE_ID
}
