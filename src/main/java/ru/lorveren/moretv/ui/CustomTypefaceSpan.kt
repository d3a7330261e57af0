/*
 * Lets code in this ui package refer to the core_ui_common CustomTypefaceSpan by a local name.
 */
package ru.lorveren.moretv.ui

typealias CustomTypefaceSpan = ru.lorveren.moretv.core_ui_common.views.CustomTypefaceSpan
