/*
 * Stand-in for the app's decoder of the preparation lists. Its algorithm and key are in no file of
 * the project, so it decodes nothing: every call refuses, and the lists end in their error state.
 */
package w8

object CipherUtil {
    /**
     * Throws UnsupportedOperationException for any input, so no caller ever gets a decoded string
     * back.
     */
    fun decrypt(data: String): String =
        throw UnsupportedOperationException("The preparation lists' decoder is not in the project")
}
