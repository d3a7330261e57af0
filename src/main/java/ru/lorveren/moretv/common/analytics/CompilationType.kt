/*
 * Lists how a compilation is shown: embedded or in fullscreen.
 */
package ru.lorveren.moretv.common.analytics

enum class CompilationType {
    EMBEDDED,
    FULLSCREEN
}
