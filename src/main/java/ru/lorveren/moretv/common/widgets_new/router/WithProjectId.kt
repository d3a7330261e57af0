/*
 * Declares a read-only integer project id for implementing types to expose.
 */
package ru.lorveren.moretv.common.widgets_new.router

interface WithProjectId {
    val projectId: Int
}
