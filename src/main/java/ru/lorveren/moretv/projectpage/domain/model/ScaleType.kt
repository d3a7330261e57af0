/*
 * Declares scale types; only one lower-case value, small, exists here.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class ScaleType {
    small
}
