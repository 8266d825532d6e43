/*
 * Stores a callback argument into a single MutableState: kind 0 expects a FocusState and saves
 * whether it is focused, and every other kind expects a String and saves it unchanged.
 */
package app.inject.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class StateSetter(
	private val state: MutableState<Any?>,
	private val kind: Int
) : (Any) -> Unit {
	/**
	 * An argument of any other type makes the cast throw.
	 */
	override operator fun invoke(it: Any) {
		when (kind) {
			0 -> {
				val b = (it as FocusState).isFocused
				state.value = b
			}
			1 -> {
				val s = it as String
				state.value = s
			}
			2 -> {
				val s = it as String
				state.value = s
			}
			3 -> {
				val s = it as String
				state.value = s
			}
			4 -> {
				val s = it as String
				state.value = s
			}
			else -> {
				val s = it as String
				state.value = s
			}
		}
	}
}
