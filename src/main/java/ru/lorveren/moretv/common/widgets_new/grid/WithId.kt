/*
 * A mixin that exposes a nullable content id, which implementers may narrow to a non-null Int.
 */
package ru.lorveren.moretv.common.widgets_new.grid

interface WithId {
    val contentId: Int?
}
