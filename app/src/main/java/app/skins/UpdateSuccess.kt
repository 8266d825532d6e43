/*
 * Success state carrying an AppUpdateResponse; toString prints it under the name Success.
 */
package app.skins

import com.jaltevia.gfx.network.AppUpdateResponse

data class UpdateSuccess(val update: AppUpdateResponse) : UpdateState {
    override fun toString(): String = "Success(data=$update)"
}
