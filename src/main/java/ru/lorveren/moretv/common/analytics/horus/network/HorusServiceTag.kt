/*
 * Marker object used as the Kodein tag for the Horus ApiClient.
 */
package ru.lorveren.moretv.common.analytics.horus.network

object HorusServiceTag
