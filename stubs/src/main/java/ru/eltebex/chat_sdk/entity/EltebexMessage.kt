// Stand-in for the support-chat SDK core, written from this project's callers (notification
// services): chat messages, sent by the client or by a support agent.
package ru.eltebex.chat_sdk.entity

import java.io.Serializable

sealed class EltebexMessage : Serializable

class EltebexMessageClientText(val text: String) : EltebexMessage()

class EltebexMessageAgentText(val text: String) : EltebexMessage()

class EltebexMessageAgentFile(val file: EltebexFile) : EltebexMessage()

class EltebexMessageAgentImage(val file: EltebexFile) : EltebexMessage()
