/*
 * Plain data holder for a channel's widget branding: optional title, subtitle and advantage texts
 * with their colors, an optional duration and pay button, plus two required galleries.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.modules.distributor.PayButton
import ru.lorveren.moretv.common.ui.Gallery

class WidgetChannelBranding(
    val titleText: String?,
    val titleColor: String?,
    val subtitleText: String?,
    val subtitleColor: String?,
    val advantageTitleText: String?,
    val advantageTitleColor: String?,
    val advantageSubtitleText: String?,
    val advantageSubtitleColor: String?,
    val durationWithoutSubscription: Int?,
    val payButton: PayButton?,
    val channelBackgroundGallery: Gallery,
    val channelFreezeGallery: Gallery
)
