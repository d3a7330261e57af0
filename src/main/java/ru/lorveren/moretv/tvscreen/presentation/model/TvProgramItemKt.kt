/*
 * Maps schedule rows to background resources and to a date that identifies each row.
 */
@file:JvmName("TvProgramItemKt")

package ru.lorveren.moretv.tvscreen.presentation.model

import androidx.annotation.DrawableRes

import com.github.debop.kodatimes.toDateTime

import org.joda.time.DateTime

import ru.lorveren.moretv.tvscreen.R

@DrawableRes
fun TvProgramItem.Header.getBackgroundDrawableId() =
        R.drawable.tv_program_item_background_upper

/**
 * Footer events get the lower drawable and Unconditioned events a color resource; the when covers
 * every DisplayCondition subtype.
 */
@DrawableRes
fun TvProgramItem.Event.getBackgroundDrawableId() = when (displayCondition) {
    is TvProgramItem.Event.DisplayCondition.Footer ->
        R.drawable.tv_program_item_background_lower
    is TvProgramItem.Event.DisplayCondition.Unconditioned ->
        R.color.dark_l1
}

/**
 * Events are identified by the current event's begin date, not by the previous one.
 */
fun TvProgramItem.identificationDate(): DateTime = when (this) {
    is TvProgramItem.Header -> date
    is TvProgramItem.Event -> current.beginDate.toDateTime()
}
