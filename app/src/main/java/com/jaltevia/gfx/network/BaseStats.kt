/*
 * Holds base stats as text; decoding requires all five fields.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class BaseStats(val hp: String, val mana: String, val physicalAttack: String, val physicalDefense: String, val movementSpeed: String)
