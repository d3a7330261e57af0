/*
 * Declares a read-only integer track id for implementing types to expose.
 */
package ru.lorveren.moretv.common.widgets_new.router

interface WithTrackId {
    val trackId: Int
}
