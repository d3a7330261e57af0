/*
 * Shared constant tag string for the analytics events package.
 */
package ru.lorveren.moretv.analytics_api.events

public const val ANALYTICS_TAG: String = "MORE_ANALYTICS"
