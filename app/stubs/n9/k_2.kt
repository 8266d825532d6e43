/* Shrunk name of Kotlin's Pair. */
package n9

typealias k_2<A, B> = Pair<A, B>
