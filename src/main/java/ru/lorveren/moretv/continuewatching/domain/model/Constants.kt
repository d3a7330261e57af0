/*
 * Shared values for the mini-widget close counter.
 */
package ru.lorveren.moretv.continuewatching.domain.model

const val MAX_MINI_WIDGET_CLOSE_COUNT = 5
/**
 * DisableMiniWidgetCloseCounter stores this value.
 */
const val DISABLED_MINI_WIDGET_CLOSE_COUNT = -1
