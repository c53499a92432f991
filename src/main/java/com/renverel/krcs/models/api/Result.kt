package com.renverel.krcs.models.api

/**
 * The server's answer to a posted form: code 1 means accepted, the description says why not.
 */
data class Result(
    var code: Int = 0,
    var description: String = ""
) : Model()
