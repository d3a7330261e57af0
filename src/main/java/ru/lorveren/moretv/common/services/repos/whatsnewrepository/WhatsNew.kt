/*
 * One what's-new entry: its app version, title and subtitle.
 */
package ru.lorveren.moretv.common.services.repos.whatsnewrepository

data class WhatsNew(
    val version: String,
    val title: String,
    val subtitle: String
)
