// Stand-in for the support-chat SDK core, written from this project's callers (support chat screens,
// profile sign-out): holds the chat configuration and a local chat history per channel. No chat
// server is contacted, so no agent answers; the client's messages are kept on this device.
package ru.eltebex.chat_sdk

import android.content.Context
import android.content.Intent
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.service.notifications.EltebexNotificationsServiceFactory

object EltebexChatSdk {

    internal var configuration: EltebexChatConfiguration? = null
        private set
    private var notificationsServiceFactory: EltebexNotificationsServiceFactory? = null
    private val history = mutableMapOf<String, MutableList<EltebexMessage>>()

    fun setConfiguration(configuration: EltebexChatConfiguration) {
        this.configuration = configuration
    }

    fun setNotificationsServiceFactory(factory: EltebexNotificationsServiceFactory) {
        notificationsServiceFactory = factory
    }

    fun stopService(context: Context) {
        notificationsServiceFactory?.let { context.stopService(Intent(context, it.serviceClass)) }
    }

    /**
     * Forgets the configuration and factory; with force the local history goes too.
     */
    fun release(force: Boolean) {
        configuration = null
        notificationsServiceFactory = null
        if (force) history.clear()
    }

    internal fun messages(configuration: EltebexChatConfiguration): List<EltebexMessage> =
        history[configuration.channelId].orEmpty().toList()

    internal fun send(configuration: EltebexChatConfiguration, message: EltebexMessage) {
        history.getOrPut(configuration.channelId) { mutableListOf() }.add(message)
    }
}
