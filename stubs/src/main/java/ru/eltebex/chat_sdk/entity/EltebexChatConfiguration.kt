// Stand-in for the support-chat SDK core, written from this project's callers: the chat's account
// and client. The callers use two argument sets; both are taken.
package ru.eltebex.chat_sdk.entity

import java.io.Serializable

class EltebexChatConfiguration(
    val urlChat: String,
    val companyId: String,
    val channelId: String,
    val clientEmail: String,
    val clientName: String,
    val clientNote: String,
) : Serializable {

    constructor(
        accountId: String,
        chatToken: String,
        email: String,
        name: String,
        additionalId: String?,
        token: String?,
        statusUrl: String,
        additionalInfo: String,
    ) : this(statusUrl, accountId, chatToken, email, name, additionalInfo)
}
