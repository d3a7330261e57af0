package com.vk.api.sdk.exceptions

import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException

/**
 * Is an origin of IO exceptions of Socket or operations unreachable network
 */
open class VKNetworkIOException @JvmOverloads constructor(detailMessage: String = "", throwable: Throwable? = null)
	: IOException(detailMessage, throwable) {
	
	/**
	 * Wraps a cause with an empty message.
	 */
	constructor(throwable: Throwable?) : this("", throwable)
	
	/** May be [java.net.SocketException] or [java.net.UnknownHostException]  */
	private val hasNoNetworkCause get() = cause is UnknownHostException || cause is SocketException
	
	/** May be [java.io.InterruptedIOException] or [InterruptedException]  */
	private val isInterruptedCause get() = cause is InterruptedIOException || cause is InterruptedException
	
	/**
	 * Example: an UnknownHostException cause gives "NetworkIO(noNetwork=1,interrupted=0," plus the
	 * cause text and ")"; a null cause prints null.
	 */
	override fun toString(): String {
		return "NetworkIO(noNetwork=" +
		hasNoNetworkCause.toInt() +
				',' +
				"interrupted=" +
				isInterruptedCause.toInt() +
				',' +
				cause?.toString() +
				')'
	}
	
	private fun Boolean.toInt(): Int = if (this) 1 else 0
	
	companion object {
		
		/**
		 * Fixed so serialized instances stay readable; changing it breaks deserialization of
		 * earlier ones.
		 */
		const val serialVersionUID = -2758493010294573829L
	}
}
