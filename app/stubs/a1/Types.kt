/* Shrunk name of androidx.compose.ui.Modifier. */
package a1

typealias r_2 = androidx.compose.ui.Modifier
