/*
 * Pairs a stream protocol with its url, and PreviewStreamKodable builds it from JSON.
 */
package ru.lorveren.moretv.common.models

class PreviewStream(
        val protocol: String,
        val url: String
)
