/*
 * Data class with one optional link, compared by value.
 */
package ru.lorveren.moretv.common.models

data class AllCast(val link: String?)
