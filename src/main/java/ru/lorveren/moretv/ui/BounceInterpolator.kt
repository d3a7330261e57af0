/*
 * Lets code in this ui package use the core_ui_common BounceInterpolator under a local name.
 */
package ru.lorveren.moretv.ui

typealias BounceInterpolator = ru.lorveren.moretv.core_ui_common.utils.animation.BounceInterpolator
