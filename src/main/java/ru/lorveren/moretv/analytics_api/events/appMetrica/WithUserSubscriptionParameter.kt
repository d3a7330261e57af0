/*
 * Empty marker interface; types implement it only to be tagged.
 */
package ru.lorveren.moretv.analytics_api.events.appMetrica

public interface WithUserSubscriptionParameter
