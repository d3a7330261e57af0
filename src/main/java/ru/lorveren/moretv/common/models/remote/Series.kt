/*
 * Remote model with one non-null flag, referenced from Project's nullable series field.
 */
package ru.lorveren.moretv.common.models.remote

data class Series(
    val showIconLock: Boolean
)
