/*
 * Exposes the BeholderView codec as BeholderView::class.kodable, so callers can look it up from
 * the class.
 */
package ru.lorveren.moretv.common.modules.player.progress

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

public val KClass<TrackView.BeholderView>.kodable: IKodable<TrackView.BeholderView>
  @JvmName("TrackViewBeholderViewKodable_kodable")
  get() = TrackViewBeholderViewKodable
