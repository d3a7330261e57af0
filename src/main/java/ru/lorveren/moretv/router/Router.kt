/*
 * Router is an empty interface, so implementing it requires no members.
 */
package ru.lorveren.moretv.router

interface Router
