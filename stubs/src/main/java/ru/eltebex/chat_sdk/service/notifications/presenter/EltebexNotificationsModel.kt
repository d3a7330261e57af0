// Stand-in for the support-chat SDK core, written from this project's callers: what a chat
// notification is about.
package ru.eltebex.chat_sdk.service.notifications.presenter

import ru.eltebex.chat_sdk.entity.EltebexMessage

class EltebexNotificationsModel(val message: EltebexMessage?)
