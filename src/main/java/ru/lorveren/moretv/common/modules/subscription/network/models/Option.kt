/*
 * Pairs a required title with a label flag that may be null.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

data class Option(
        val title: String,
        val label: Boolean?
)
