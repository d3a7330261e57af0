/*
 * Model that holds only the track for a subscription purchase cover.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.Track

class CoverBuySubscription(val track: Track)
