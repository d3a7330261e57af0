/*
 * Holds the items added and removed between two collections, as built by diff.
 */
package ru.lorveren.moretv.common.widgets_new.layouts

data class Diff<T>(val added: Iterable<T>, val deleted: Iterable<T>)
