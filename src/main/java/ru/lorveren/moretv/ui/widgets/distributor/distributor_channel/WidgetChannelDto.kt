/*
 * Carries a channel's config string with optional branding, which defaults to null.
 */
package ru.lorveren.moretv.ui.widgets.distributor.distributor_channel

import ru.lorveren.moretv.common.models.WidgetChannelBranding

class WidgetChannelDto(val config: String, val branding: WidgetChannelBranding? = null)
