/*
 * Pairs the link to share with a target app, or null for a generic share.
 */
package ru.lorveren.moretv.project.presentation.sharing

data class ShareEvent(
    val content: String,
    val shareApp: ShareApp?
)
