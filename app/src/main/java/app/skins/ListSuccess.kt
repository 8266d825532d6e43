/*
 * Success state holding a loaded list; toString prints it as Success(data=...).
 */
package app.skins

data class ListSuccess(val data: List<*>) : FavoriteState {
    override fun toString(): String = "Success(data=$data)"
}
