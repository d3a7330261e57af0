/*
 * Result of CheckEmailRequest: whether the checked email already exists.
 */
package ru.lorveren.moretv.common.modules.profile.network

class EmailExistData(
    val exist: Boolean
)
