/*
 * Pairs an owner with a composite key, compared by value.
 */
package app.core

import geometry.ShapeKt

data class PredictiveBackHandlerInfo(val owner: Any, val compositeKey: Long) : ShapeKt()
