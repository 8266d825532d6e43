/*
 * Serializable record of a skin's numeric id, name, image and type.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class Skin(
    val id: Int,
    val name: String,
    val image: String,
    val type: String
)
