/*
 * Declares a Phalanx whose seed builds a new ChatFragment.
 */
package ru.lorveren.moretv.support.ui.chat

import pro.horovodovodo4ka.bones.Phalanx

class ChatBone : Phalanx() {
    override val seed = { ChatFragment() }
}
