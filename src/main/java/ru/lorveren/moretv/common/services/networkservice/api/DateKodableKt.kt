package ru.lorveren.moretv.common.services.networkservice.api

/**
 * Pattern shared by both date kodables; Z means a sign and four digits.
 */
internal const val isoFormat: String = "yyyy-MM-dd'T'HH:mm:ssZ"
