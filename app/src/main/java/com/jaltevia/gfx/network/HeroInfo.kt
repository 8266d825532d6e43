/*
 * Describes one hero with nested BaseStats; no field has a default, so decoding fails unless every
 * key is present.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class HeroInfo(
    val id: Int,
    val name: String,
    val portraitIcon: String,
    val price: String,
    val lane: String,
    val role: String,
    val specialty: String,
    val quote: String,
    val releaseDate: String,
    val baseStats: BaseStats
)
