/*
 * Serializable pairing of an integer skinInfo value with a string sc.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class SkinSript(
    val skinInfo: Int,
    val sc: String
)
