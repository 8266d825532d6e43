/*
 * Describes a history entry for Gson mapping and builds a sample list of seven entries whose dates
 * are counted back from the current moment by createDate.
 */
package com.jaltevia.gfx.data

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

data class History(
    @SerializedName("category")
    val category: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("subTitle")
    val subTitle: String?,

    @SerializedName("date")
    val date: Date,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("backupSc")
    val backupSc: String
)

/**
 * A top-level val is built once, on first use of this file's class, so these dates are fixed
 * relative to that moment rather than recomputed on each read.
 */
val fakeHistoryList = listOf(
    History(
        category = "Assassin",
        title = "Skylark",
        subTitle = "Fanny",
        date = createDate(0), // Now
        icon = "fanny_skylark",
        backupSc = "sc_fanny_sky"
    ),
    History(
        category = "Mage",
        title = "Butterfly Seraphim",
        subTitle = "Lunox",
        date = createDate(1), // Kemarin
        icon = "lunox_seraphim",
        backupSc = "sc_lunox_ser"
    ),
    History(
        category = "Marksman",
        title = "Stellarer",
        subTitle = "Edith",
        date = createDate(2), // 2 Hari lalu
        icon = "edith_collector",
        backupSc = "sc_edith_coll"
    ),
    History(
        category = "Fighter",
        title = "Iori Yagami",
        subTitle = "Chou",
        date = createDate(3), // 3 Hari lalu
        icon = "chou_kof",
        backupSc = "sc_chou_kof"
    ),
    History(
        category = "Assassin",
        title = "Cosmic Gleam",
        subTitle = "Gusion",
        date = createDate(5), // 5 Hari lalu
        icon = "gusion_legend",
        backupSc = "sc_gus_legend"
    ),
    History(
        category = "Support",
        title = "OhMyV33nus",
        subTitle = "Estes",
        date = createDate(7), // 1 Minggu lalu
        icon = "estes_m3",
        backupSc = "sc_estes_m3"
    ),
    History(
        category = "Tank",
        title = "Lightborn - Defender",
        subTitle = "Tigreal",
        date = createDate(10), // 10 Hari lalu
        icon = "tigreal_lightborn",
        backupSc = "sc_tigreal_lb"
    )
)

// Helper fungsi untuk generate tanggal mundur dari hari ini
fun createDate(daysAgo: Int): Date {
    // Starts from the current date and time, so the result keeps today's hour and minute and
    // shifts only the day.
    val calendar = Calendar.getInstance()
    // Calendar.add rolls across month and year borders, e.g. three days back from January 2 gives
    // December 30 of the previous year; a negative daysAgo moves forward.
    calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
    return calendar.time
}
