/*
 * Lets code holding ResumePlayback::class fetch the ResumePlaybackKodable object, typed as
 * IKodable<ResumePlayback>, through an extension function.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<ResumePlayback>.ResumePlaybackKodable_kodable(): IKodable<ResumePlayback> {
    return ResumePlaybackKodable
}
