/*
 * Contract exposing one read-only flag, canPopToRoot, for implementers to report.
 */
package ru.lorveren.moretv.navigation

interface TabBarUnwindInterface {
    val canPopToRoot: Boolean
}
