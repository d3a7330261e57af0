/*
 * Carries the data that DescriptionDialog renders and creates that fragment through seed when the
 * bone is shown.
 */
package ru.lorveren.moretv.ui

import pro.horovodovodo4ka.bones.DialogBone
import ru.lorveren.moretv.common.types.UsersAlarmsFirstLvlBone
import java.util.Date

class DescriptionDialogBone(
    val description: String,
    val title: String,
    val countryName: String,
    val genresName: String,
    val releaseDate: Date?,
    val minAge: Int,
    val rating: Float?
) : DialogBone(),
    UsersAlarmsFirstLvlBone {
    override val seed = { DescriptionDialog() }
}
