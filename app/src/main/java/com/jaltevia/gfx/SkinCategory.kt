package com.jaltevia.gfx

/** The kinds of skin that the dashboard lists. */
enum class SkinCategory { HERO_LIST, TRAIL, EMOTE, RECALL, ElIMINATION, RESPAWN }
