/*
 * Message subtype whose notification ID is the promotion ID constant.
 */
package ru.lorveren.moretv.common.services.notificationservice

class Promotion : Message() {
    override var messageId: Int = PROMOTION_MESSAGE_ID
}
