/*
 * Returns the single TrackPickerKodable object for TrackPicker::class, typed as its IKodable.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<TrackPicker>.TrackPickerKodable_kodable(): IKodable<TrackPicker> {
    return TrackPickerKodable
}
