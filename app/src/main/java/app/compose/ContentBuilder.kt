package app.compose

/** Content given its scope, an index or item, the composer and the change flags, by hand. */
interface ContentBuilder : (Any?, Any?, Any?, Any?) -> Any?
