/*
 * Event carrying a Rect reference, so later changes to that Rect are visible.
 */
package ru.lorveren.moretv.common.eventbus

import android.graphics.Rect

data class PrepareForPIPModeEvent(val rect: Rect) : AppEvent
