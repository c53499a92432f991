package com.renverel.krcs.models.api

import java.io.Serializable

/**
 * Base of the models the server sends; Serializable so lists of them can travel in a Bundle.
 */
open class Model : Serializable
