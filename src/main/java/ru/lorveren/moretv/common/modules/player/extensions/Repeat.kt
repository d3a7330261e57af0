/*
 * Starts a java.util.Timer that runs the action every given Joda period.
 */
package ru.lorveren.moretv.common.modules.player.extensions

import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.timer

import org.joda.time.Period

fun repeat(
  period: Period,
  initialDelay: Long = 0,
  action: TimerTask.() -> Unit
): Timer {
  // toStandardDuration throws when the period holds months or years.
  val periodLong = period.toStandardDuration().millis
  return timer(initialDelay = initialDelay, period = periodLong, action = action)
}
