/*
 * Holds a title, sc and img decoded by kotlinx.serialization; all three keys are required.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class PreparationInfoResponse(
    val title: String,
    val sc: String,
    val img: String
)
