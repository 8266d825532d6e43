package app.compose

/** A one-argument callback. */
typealias Callback1 = (Any?) -> Unit
