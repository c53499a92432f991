/*
 * Model subclass holding one image string in a property named Image.
 */
package com.renverel.krcs.models.api

data class Image(
        var Image: String
) : Model()
