/*
 * Sets up Retrofit for the content server and declares its calls. The scalars converter is
 * registered first, so a String result such as getRawBytes comes back as plain text. Other result
 * types fall through to the JSON converter, which decodes them into the serializable models.
 */
package com.jaltevia.gfx.network

import com.jaltevia.gfx.data.NativeLib
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Extra fields are skipped, and a defaulted field given null or an invalid value takes its
 * default. Lenient mode also accepts non-strict JSON, such as unquoted strings.
 */
private val json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
}

internal val retrofit = Retrofit.Builder()
    .addConverterFactory(ScalarsConverterFactory.create())
    .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
    .baseUrl(
        NativeLib.ID
    )
    .build()

/** The content server's calls. The paths are relative to NativeLib.ID. */
interface LuminaApiService {
    /** The body at a full address, as it is. */
    @GET
    suspend fun getRawBytes(@Url url: String): String

    @GET("heroes.json")
    suspend fun getHeroes(): List<HeroResponse>

    @GET("newly_added.json")
    suspend fun getNewlyAdded(): List<NewlyAddedSkin>

    @GET("update.json")
    suspend fun getAppUpdate(): AppUpdateResponse
}
