package com.vk.api.sdk

/**
 * Only url is required; timeout and retry count both default to zero.
 */
class OauthHttpUrlPostCall
/**
 * Creates a new OauthHttpUrlPostCall.
 *
 * @param url                        the URL of the API server
 * @param timeoutMs                  timeout after which the request will be cancelled
 * @param retryCountOnBackendError   count of request retries on backend error
 */
constructor(
        val url: String,
        val timeoutMs: Long = 0L,
        val retryCountOnBackendError: Int = 0
)
