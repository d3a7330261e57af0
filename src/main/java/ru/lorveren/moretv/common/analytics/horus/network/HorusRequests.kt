/*
 * Holds the API version prefix shared by the Horus request paths.
 */
package ru.lorveren.moretv.common.analytics.horus.network

internal const val horusVersion = "v1"
