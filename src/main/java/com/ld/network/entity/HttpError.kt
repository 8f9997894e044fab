package com.ld.network.entity

/**
 * Server codes that the client handles itself.
 */
enum class HttpError(val code: Int) {
    /**
     * The session token is no longer valid; the app signs in again (NetConfig reLoginCode).
     */
    TOKEN_EXPIRE(-3)
}
