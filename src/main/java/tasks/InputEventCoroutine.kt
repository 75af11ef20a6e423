/*
 * Builds a coroutine block that, when launched, registers the URI and input event with the
 * client's manager.
 */
package tasks

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

fun inputEvent(client: RegistrationClient, uri: Uri, event: InputEvent): suspend CoroutineScope.() -> Unit = {
    val manager = client.manager
    manager.registerInputEvent(uri, event)
}
