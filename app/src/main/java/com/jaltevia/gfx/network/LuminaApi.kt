/*
 * Holds the single service instance, created from the shared Retrofit setup on first access.
 */
package com.jaltevia.gfx.network

object LuminaApi {

    // Lazy initialization
    val service: LuminaApiService by lazy {
        retrofit.create(LuminaApiService::class.java)
    }
}
