/*
 * Holds one skin record decoded by kotlinx.serialization; no field has a default, so every key is
 * required.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class OtherSkin(
    val id: Int,
    val name: String,
    val image: String,
    val type: String,
    val sc: String
)
