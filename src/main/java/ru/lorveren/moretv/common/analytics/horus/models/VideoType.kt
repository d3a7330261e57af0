/*
 * Video kinds print lowercase, e.g. SEO gives "seo".
 */
package ru.lorveren.moretv.common.analytics.horus.models

import java.util.Locale

enum class VideoType {
  VIDEO,
  SEO;

  override fun toString(): String {
    // Locale.ROOT keeps the output fixed regardless of device locale.
    return name.lowercase(Locale.ROOT);
  }
}
