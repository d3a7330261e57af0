/*
 * Declares the Retrofit suspend calls for authorization: checking an email, registering, logging
 * in by credentials or by device id, refreshing tokens and requesting a password reset. Each call
 * except the reset returns a DataResponse wrapping its payload. Credential login and token refresh
 * also send the device id in a Previous-Auth header.
 */
package ru.lorveren.moretv.authorization.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import ru.lorveren.moretv.authorization.data.remote.request.LoginViaDeviceIdRequest
import ru.lorveren.moretv.authorization.data.remote.request.LoginViaLoginPasswordRequest
import ru.lorveren.moretv.authorization.data.remote.request.RefreshAuthTokenRequest
import ru.lorveren.moretv.authorization.data.remote.request.RegisterRequest
import ru.lorveren.moretv.authorization.data.remote.request.ResetPasswordRequest
import ru.lorveren.moretv.authorization.data.remote.response.AuthTokenResponse
import ru.lorveren.moretv.authorization.data.remote.response.CheckEmailResponse
import ru.lorveren.moretv.data.model.remote.DataResponse

interface AuthApiInterface {

    /**
     * The email goes in the query string, and the answer comes back as the exist flag.
     */
    @GET("app/Account/CheckEmail")
    suspend fun checkEmail(@Query("email") email: String): DataResponse<CheckEmailResponse>

    @POST("app/Account")
    suspend fun register(@Body request: RegisterRequest): DataResponse<AuthTokenResponse>

    @POST("app/Auth/Login")
    suspend fun loginViaLoginPassword(
        @Body request: LoginViaLoginPasswordRequest,
        @Header("Previous-Auth") deviceId: String
    ): DataResponse<AuthTokenResponse>

    /**
     * Sends the refresh request together with the device id header, like credential login.
     */
    @POST("app/Auth/RefreshToken")
    suspend fun refreshAuthToken(
        @Body request: RefreshAuthTokenRequest,
        @Header("Previous-Auth") deviceId: String
    ): DataResponse<AuthTokenResponse>

    @POST("app/Auth/DeviceId")
    suspend fun loginViaDeviceId(@Body request: LoginViaDeviceIdRequest): DataResponse<AuthTokenResponse>

    /**
     * Declares no return value, so callers get no payload back.
     */
    @POST("app/Account/RequestPasswordReset")
    suspend fun resetPassword(@Body request: ResetPasswordRequest)

}
