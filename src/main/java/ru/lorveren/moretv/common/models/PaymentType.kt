/*
 * Payment channels. toString gives Russian display labels, while the codec uses the constant
 * names.
 */
package ru.lorveren.moretv.common.models

enum class PaymentType {
	GOOGLE_PLAY,
	APP_STORE,
	MAP_PAYMENTS,
	Undefined;

	override fun toString(): String {
		return when (this) {
			GOOGLE_PLAY -> "Google Play"
			MAP_PAYMENTS -> "Банковская карта"
			APP_STORE -> "iTunes"
			Undefined -> "Неизвестно"
		}
	}
}
