/*
 * Gates info and error logging to Android Log behind one process-wide flag, which starts true
 * until init sets it.
 */
package ru.lorveren.moretv.core.logger

import android.util.Log

object Logger {
	
	private var enableLogs: Boolean = true
	
	fun init(enableLogs: Boolean) {
		Logger.enableLogs = enableLogs
	}
	
	fun log(tag: String, message: String) {
		if (!enableLogs) return
		
		Log.i(tag, message)
	}
	
	fun logError(tag: String, throwable: Throwable) {
		if (!enableLogs) return
		
		Log.e(tag, "error", throwable)
	}
	
	fun logError(tag: String, error: String) {
		if (!enableLogs) return
		
		Log.e(tag, error)
	}
}
