package app.util.ext

import e.c.a.c.e0
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Serializes the map to JSON and wraps it in a UTF-8 JSON request body.
 */
fun Map<*, *>.toRequestBody(): RequestBody =
    e0.v(this).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
