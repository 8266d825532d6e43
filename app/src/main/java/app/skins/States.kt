/*
 * Declares the closed state types that screens switch on for each fetch: skin lists, heroes, the
 * update check and folder access. It also declares the inject progress enum and the interfaces
 * that expose these states. Because each state interface is sealed, a when over one can cover
 * every case without an else branch.
 */
package app.skins

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jaltevia.gfx.network.HeroResponse
import java.io.IOException

/** A list fetched from the content server. ListSuccess holds what arrived. */
sealed interface FavoriteState

/** No fetch has started yet. */
object FavoriteStateNone : FavoriteState

/** The newly added skins are being fetched. */
object NewlyAddedLoading : FavoriteState

/** A preparation list is being fetched. */
object FavoriteLoading : FavoriteState

/**
 * The message is shown to the user as it stands, as heroSkinsContent does when it draws its empty
 * state.
 */
data class FavoriteError(val message: String) : FavoriteState

/** The heroes fetched from the content server. */
sealed interface HeroListState

object HeroLoading : HeroListState

/**
 * The heroes are kept in the order given, and an empty list is still a success rather than an
 * error.
 */
data class HeroListSuccess(val heroes: List<HeroResponse>) : HeroListState

data class HeroListError(val message: String) : HeroListState

/** The app update check. UpdateSuccess holds the server's answer. */
sealed interface UpdateState

/** The check has not answered yet. */
object UpdateStateDone : UpdateState

/** The check failed. */
object UpdateFailed : UpdateState

/** Access to the game folder through the storage access framework. */
sealed interface PermissionState

object AccessGranted : PermissionState

object AccessNeeded : PermissionState

/** In the order of RestoreButtonContent's labels; nothing sets STARTED or FAILED. */
enum class InjectionState { NONE, STARTED, INJECTING, FAILED, FINISHED }

/** An installed game: its label, package and launcher icon. */
data class AppInfo(val name: String, val packageName: String, val icon: Drawable)

/** The content the app fetches at start: heroes and newly added skins. */
interface SkinCatalog {
    /**
     * These are read-only State values, so holders of a SkinCatalog can observe the fetches but
     * cannot set them.
     */
    val heroes: State<HeroListState>
    val newlyAdded: State<FavoriteState>
}

/** The two preparation lists the app fetches at start. */
interface SourceStates {
    /**
     * These are MutableState values, unlike those in SkinCatalog, so whoever holds a SourceStates
     * can move each list through loading, success and error itself.
     */
    val primary: MutableState<FavoriteState>
    val secondary: MutableState<FavoriteState>
}

/** What a failed fetch tells the user. */
fun loadErrorMessage(e: Exception): String =
    if (e is IOException) "Please check your internet connection." else "Something went wrong. Please try again later."
