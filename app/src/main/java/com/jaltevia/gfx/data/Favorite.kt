/*
 * Holds one saved favorite for Gson mapping; each SerializedName fixes the JSON key, so renaming a
 * property leaves stored data readable.
 */
package com.jaltevia.gfx.data

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Favorite(
    @SerializedName("id")
    val id: Int,

    @SerializedName("category")
    val category: String,

    @SerializedName("heroName")
    val heroName: String,

    @SerializedName("skinName")
    val skinName: String,

    @SerializedName("date")
    val date: Date,

    @SerializedName("image")
    val image: String,

    @SerializedName("sc")
    val sc: String,

    @SerializedName("backupSc")
    val backupSc: String
)
