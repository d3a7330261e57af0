/*
 * Navigation node for the support chat, seeded with ChatFragment.
 */
package ru.lorveren.moretv.modules.support.chat

import pro.horovodovodo4ka.bones.Phalanx

class ChatBone : Phalanx() {

    override val seed = { ChatFragment() }
}
