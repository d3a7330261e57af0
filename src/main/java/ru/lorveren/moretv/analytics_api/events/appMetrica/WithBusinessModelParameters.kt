/*
 * Contract for events that expose a business model value as a string.
 */
package ru.lorveren.moretv.analytics_api.events.appMetrica

public interface WithBusinessModelParameters {
  public val businnesModel: String
}
