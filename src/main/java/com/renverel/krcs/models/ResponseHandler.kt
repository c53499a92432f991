/*
 * Wraps a NetResponse with a URL and base64 string, both optional constructor arguments.
 */
package com.renverel.krcs.models

import net.NetResponse

data class ResponseHandler(
    var response: NetResponse,
    var url: String = "",
    var base64String: String = ""
)
