/*
 * Builds a coroutine block that registers the URI with the client's manager.
 */
package tasks

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

fun uri(client: RegistrationClient, uri: Uri): suspend CoroutineScope.() -> Unit = {
    val manager = client.manager
    manager.registerUri(uri)
}
