/*
 * Axis choice with two values: vertical and horizontal.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

enum class Direction { vertical, horizontal }
