/*
 * Builds TLS sockets that trust a server if its chain passes either the system trust anchors or a
 * single certificate read from the app's assets. The trust manager built in trustMoreCerts is
 * handed to a TLS SSLContext once, in init. Every createSocket overload delegates to that
 * context's factory and then passes the result through enableTLSOnSocket. The Android Context is
 * resolved lazily from Kodein's global container, so getMoreCert can only run once that container
 * can supply it.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import android.content.Context

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.App

class TLSSocketFactory : SSLSocketFactory(), KodeinGlobalAware {
	
	/**
	 * Resolved on first access by the App tag; getMoreCert reads its assets, so this lookup
	 * happens on the first fallback trust check or getAcceptedIssuers call.
	 */
	val context: Context by instance(tag = App)
	private val internalSSLSocketFactory: SSLSocketFactory
	val trustMoreCerts = arrayOf<TrustManager>(object : X509TrustManager {
		@Throws(java.security.cert.CertificateException::class)
		override fun checkClientTrusted(chain: Array<X509Certificate?>, authType: String) = Unit
		
		@Throws(java.security.cert.CertificateException::class)
		override fun checkServerTrusted(chain: Array<X509Certificate?>, authType: String) {
			// Accept chains trusted by the system or by the bundled certificate
			try {
				// The system check runs first, so chains from ordinary public authorities never
				// touch the asset file.
				trustManagerFor(null).checkServerTrusted(chain, authType)
			} catch (e: CertificateException) {
				// A fresh in-memory store is built for each failed check, and the certificate file
				// is parsed again each time.
				val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
				// A KeyStore must be loaded before entries can be set; loading with null creates
				// an empty store.
				keyStore.load(null, null)
				keyStore.setCertificateEntry("more", getMoreCert())
				// If the chain fails here too, this CertificateException propagates and the
				// handshake is rejected.
				trustManagerFor(keyStore).checkServerTrusted(chain, authType)
			}
		}
		
		override fun getAcceptedIssuers(): Array<X509Certificate?> {
			return arrayOf(getMoreCert())
		}
	})
	
	init {
		// This local val shadows the context property; it only builds the SSLContext whose socket
		// factory every createSocket call uses.
		val context = SSLContext.getInstance("TLS")
		context.init(null, trustMoreCerts, null)
		internalSSLSocketFactory = context.socketFactory
	}
	
	// A null key store means the system default trust anchors
	private fun trustManagerFor(keyStore: KeyStore?): X509TrustManager {
		val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
		factory.init(keyStore)
		// first() throws NoSuchElementException if the factory yields no X509TrustManager.
		return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
	}
	
	private fun enableTLSOnSocket(socket: Socket): Socket {
		if (socket is SSLSocket) {
			val socket = socket as SSLSocket
			
			// Replaces the socket's enabled protocol list, so only TLSv1.1 and TLSv1.2 can be
			// negotiated on it.
			socket.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
			
		}
		return socket
		
	}
	
	fun getMoreCert(): X509Certificate {
		val certificateFactory = CertificateFactory.getInstance("X.509")
		// use closes the asset stream even when parsing throws; the cast fails if the file holds a
		// non-X.509 certificate.
		return context.assets.open("more_cert.crt").use { certificateFactory.generateCertificate(it) } as X509Certificate
		
	}
	
	override fun getDefaultCipherSuites(): Array<String> {
		return internalSSLSocketFactory.defaultCipherSuites
	}
	
	override fun getSupportedCipherSuites(): Array<String> {
		return internalSSLSocketFactory.supportedCipherSuites
	}
	
	override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, host, port, autoClose))
	
	override fun createSocket(host: String, port: Int): Socket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))
	
	override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))
	
	override fun createSocket(host: InetAddress, port: Int): Socket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))
	
	override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))
}
