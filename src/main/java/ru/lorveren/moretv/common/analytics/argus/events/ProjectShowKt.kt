/*
 * Declares the module-internal ArgusTarget used by ProjectShowArgusEvent.
 */
@file:JvmName("ProjectShowKt")

package ru.lorveren.moretv.common.analytics.argus.events

import ru.lorveren.moretv.common.analytics.argus.ArgusTarget

internal val ProjectShowTarget = ArgusTarget("ProjectShow", "recommendation_event_project_show")
