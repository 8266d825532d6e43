/*
 * Sets a Compose state to loading, then fetches raw bytes from NativeLib.getID() joined with the
 * endpoint, decrypts them with CipherUtil and parses a JSON list of PreparationInfoResponse into
 * ListSuccess.
 */
package app.skins

import androidx.compose.runtime.MutableState
import com.jaltevia.gfx.data.NativeLib
import com.jaltevia.gfx.network.LuminaApi
import com.jaltevia.gfx.network.PreparationInfoResponse
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import w8.CipherUtil

suspend fun fetchPreparations(
    state: MutableState<FavoriteState>,
    endpoint: String
) {
    state.value = FavoriteLoading
    try {
        val encrypted = LuminaApi.service.getRawBytes(
            NativeLib.getID() + endpoint
        )
        val decrypted = CipherUtil.decrypt(encrypted)
        val list = Json.decodeFromString(
            ListSerializer(
                PreparationInfoResponse.serializer()
            ),
            decrypted
        )
        state.value = ListSuccess(list)
    } catch (_: IOException) {
        state.value = FavoriteError("Please check your internet connection.")
    } catch (_: Exception) {
        state.value = FavoriteError("Something went wrong. Please try again later.")
    }
}
