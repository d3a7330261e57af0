/*
 * One entry of an item's error list: code, kind and detail text.
 */
package ru.lorveren.moretv.common.models

class SirenaItemError(
    val code: Int,
    val title: SirenaErrorType,
    val details: String)
