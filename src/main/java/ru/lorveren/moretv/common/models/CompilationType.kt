/*
 * Distinguishes the two kinds of compilation, EMBEDDED and FULLSCREEN.
 */
package ru.lorveren.moretv.common.models

enum class CompilationType {
    EMBEDDED,
    FULLSCREEN
}
