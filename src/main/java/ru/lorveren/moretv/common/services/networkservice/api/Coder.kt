/*
 * Combines Decoder and Encoder, so one object both reads and writes T.
 */
package ru.lorveren.moretv.common.services.networkservice.api

interface Coder<T> : Decoder<T>, Encoder<T>
