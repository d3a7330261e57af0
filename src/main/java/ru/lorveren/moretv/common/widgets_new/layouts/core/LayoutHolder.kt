/*
 * Marker interface with no members.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

interface LayoutHolder
