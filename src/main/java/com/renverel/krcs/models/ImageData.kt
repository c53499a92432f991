/*
 * Pairs an image URL with a name; both properties are mutable.
 */
package com.renverel.krcs.models

data class ImageData(
    var url: String,
    var name: String
)
