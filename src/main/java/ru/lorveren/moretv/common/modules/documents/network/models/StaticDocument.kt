package ru.lorveren.moretv.common.modules.documents.network.models

/**
 * Text of a static document setting.
 */
data class StaticDocument(val value: String)
