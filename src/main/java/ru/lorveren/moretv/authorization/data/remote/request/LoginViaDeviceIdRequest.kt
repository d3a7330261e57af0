/*
 * Body for the device-id login call; it holds only the id.
 */
package ru.lorveren.moretv.authorization.data.remote.request

data class LoginViaDeviceIdRequest(val deviceId: String)
