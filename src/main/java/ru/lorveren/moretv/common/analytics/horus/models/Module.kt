/*
 * Module names print lowercase, e.g. PLAYER gives "player".
 */
package ru.lorveren.moretv.common.analytics.horus.models

import java.util.Locale

enum class Module {
  NETWORK,
  PLAYER,
  AD,
  ANALYTICS;

  override fun toString(): String {
    // Locale.ROOT keeps the text the same on every device locale.
    return name.lowercase(Locale.ROOT);
  }
}
