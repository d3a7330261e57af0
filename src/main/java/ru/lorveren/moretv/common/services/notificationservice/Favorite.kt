/*
 * A Message whose messageId is always FAVORITE_MESSAGE_ID.
 */
package ru.lorveren.moretv.common.services.notificationservice

class Favorite : Message() {
    override var messageId: Int = FAVORITE_MESSAGE_ID
}
