// Stand-in for the support-chat SDK's screens, written from this project's callers: told when a
// file in the chat is tapped.
package ru.eltebex.chat_gui

import ru.eltebex.chat_sdk.entity.EltebexFile

interface IEltebexOnFileClickListener {
    fun onFileClick(eltebexFile: EltebexFile)
}
