/*
 * Bone carrying the Track to describe, whose seed builds a new TrackDescriptionDialog as its
 * screen.
 */
package ru.lorveren.moretv.ui

import pro.horovodovodo4ka.bones.DialogBone

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.types.UsersAlarmsFirstLvlBone

class TrackDescriptionDialogBone(val track: Track) : DialogBone(), UsersAlarmsFirstLvlBone {
    override val seed: () -> TrackDescriptionDialog = { TrackDescriptionDialog() }

}
