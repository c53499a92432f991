package app.callback

/**
 * Answer of a licence check, given on the main thread.
 */
interface CheckCallback {
    fun onSuccess()

    fun onFailure(message: String)
}
