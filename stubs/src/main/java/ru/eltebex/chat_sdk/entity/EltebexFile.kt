// Stand-in for the support-chat SDK core, written from this project's callers: a file sent in the
// chat.
package ru.eltebex.chat_sdk.entity

import java.io.Serializable

class EltebexFile(val name: String, val url: String) : Serializable
