/*
 * Answers mobile config queries. Tablet detection comes from the context, while the flavor and
 * payment flags are fixed values.
 */
package ru.lorveren.moretv.core.repositories

import android.content.Context
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.data.repository.MobileConfigRepository

class MobileConfigRepositoryImpl(
	private val context: Context,
) : MobileConfigRepository {
	override fun isTablet(): Boolean {
		return context.isTablet()
	}
	
	override fun getActiveFlavor(): String {
		return "google"
	}
	
	override fun isPaymentAvailable(): Boolean {
		return true
	}
}
