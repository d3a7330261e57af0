/*
 * `SirenaException` subtype whose constructor takes the error text before the URL.
 */
package ru.lorveren.moretv.common.player

class HSSException(error: String, sirenaUrl: String) : SirenaException(sirenaUrl, error)
