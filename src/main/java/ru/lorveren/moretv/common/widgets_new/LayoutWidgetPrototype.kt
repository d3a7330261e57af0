/*
 * Marker type for widget descriptions passed to LayoutFactory.layoutFor; it declares no members.
 */
package ru.lorveren.moretv.common.widgets_new

interface LayoutWidgetPrototype
