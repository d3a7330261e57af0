/*
 * Network kinds print lowercase, e.g. VPN gives "vpn".
 */
package ru.lorveren.moretv.common.analytics.horus.models

import java.util.Locale

enum class NetworkType {
  WIFI,
  MOBILE,
  VPN;

  override fun toString(): String {
    // Locale.ROOT avoids locale rules such as the Turkish dotless i in "wifi".
    return name.toLowerCase(Locale.ROOT)
  }
}
