/*
 * Holds the error descriptor and the button callback, and seeds PlayerErrorFragment as its screen.
 */
package ru.lorveren.moretv.modules.player.player.vod.error

import pro.horovodovodo4ka.bones.Phalanx

class PlayerErrorBone(val error: PlayerErrorScreenDescriptor,
                      val buttonAction: () -> Unit) : Phalanx() {

    override val seed = { PlayerErrorFragment() }
}
