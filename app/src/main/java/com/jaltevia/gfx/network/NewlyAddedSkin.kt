/*
 * One entry from the newly added list; none of its four fields has a default, so all must be
 * present.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class NewlyAddedSkin(
    val id: Int,
    val name: String,
    val image: String,
    val type: String
)
