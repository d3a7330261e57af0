/*
 * Lists the two modes that FrameLayoutPlayer.setFillType accepts.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

enum class FillType {
    FIT,
    FILL
}
