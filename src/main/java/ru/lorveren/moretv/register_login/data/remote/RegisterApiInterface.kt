/*
 * Declares an interface with no members in the remote data package.
 */
package ru.lorveren.moretv.register_login.data.remote

interface RegisterApiInterface
