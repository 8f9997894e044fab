package app.util.ext

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Serializes the map to JSON and wraps it in a UTF-8 JSON request body.
 */
fun Map<*, *>.toRequestBody(): RequestBody =
    Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
