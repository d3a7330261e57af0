/*
 * Holds an array of Project items as one value.
 */
package ru.lorveren.moretv.common.models

class Tracks(
    val data: Array<Project>
)
