/*
 * Lists the lanes, maps each to a drawable icon and parses free text into a lane with a default.
 */
package com.jaltevia.gfx.data

import com.jaltevia.gfx.R

enum class Lane {
    EXP,
    MID,
    ROAM,
    JUNGLE,
    GOLD;

    val icon: Int
        get() {
            return when (this) {
                EXP -> R.drawable.exp
                MID -> R.drawable.mid
                ROAM -> R.drawable.roam
                JUNGLE -> R.drawable.jungle
                GOLD -> R.drawable.gold
            }
        }

    companion object {
        fun fromName(name: String): Lane {
            return try {
                // Case and surrounding spaces are ignored, e.g. " gold " gives GOLD; anything
                // unmatched, including blank text, falls back to EXP.
                valueOf(name.uppercase().trim())
            } catch (e: Exception) {
                Lane.EXP
            }
        }
    }
}
