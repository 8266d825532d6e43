/*
 * Stand-in for the app's native library, which holds the content server's address and which the
 * project does not have. The address comes from the JVM system property gfx.server, and is this
 * machine's http://localhost:8080/ when the property is not set.
 */
package com.jaltevia.gfx.data

/**
 * ID is read once, when NativeLib is first used, so setting gfx.server after that has no effect.
 */
object NativeLib {
    /** The content server's base address, ending in a slash. */
    @JvmField
    val ID: String = System.getProperty("gfx.server", "http://localhost:8080/")

    @JvmStatic
    fun getID(): String = ID
}
