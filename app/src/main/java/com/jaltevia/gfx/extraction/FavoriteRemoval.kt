/*
 * Removes a favourite by id. It reads the stored JSON, parses it with Gson, keeps every entry
 * whose id differs and writes those back, then updates favoritesState. The read and write run on
 * the caller's dispatcher, and only the state update moves to Main. receiver must be a
 * FavoriteViewModel or the first cast throws.
 */
package com.jaltevia.gfx.extraction

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevia.gfx.data.Favorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewmodel.FavoriteViewModel
import java.util.ArrayList

/** Removes the favourite with the given id: ExtractionSuspendLambda's case 3, moved out of that file. */
internal class FavoriteRemoval(private val receiver: Any?, private val argument: Int) {
    suspend operator fun invoke() {
        // Remove the favorite with the given id and store the remaining list
        val favoriteViewModel = receiver as FavoriteViewModel
        val currentJson = FavoriteViewModel.readFavorites(favoriteViewModel)
        // With nothing stored there is nothing to remove, so storage and state stay
        // unchanged.
        if (currentJson.isEmpty()) return
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List<Favorite> type, which Gson needs
        // to build Favorite objects rather than maps.
        val listType = object : TypeToken<List<Favorite>>() {}.type
        // JSON that fails to parse or parses to null counts as an empty list, so "[]" is
        // written back.
        val currentList: List<Favorite> = try {
            gson.fromJson<List<Favorite>>(currentJson, listType) ?: ArrayList()
        } catch (e: Exception) { 
            ArrayList() 
        }

        val newList = ArrayList<Favorite>()
        for (favorite in currentList) {
            // Every entry with this id is dropped, duplicates included; with no match the
            // same list is stored again.
            if (favorite.id != argument) {
                newList.add(favorite)
            }
        }

        val jsonOut = gson.toJson(newList)
        FavoriteViewModel.writeFavorites(favoriteViewModel, jsonOut)
        // State is set on Main, after the new list has been written.
        withContext(Dispatchers.Main) {
            favoriteViewModel.favoritesState.value = newList
        }
    }
}
