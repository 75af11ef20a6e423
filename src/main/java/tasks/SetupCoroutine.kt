/*
 * Builds a coroutine block whose result is the manager's queried status.
 */
package tasks

import kotlinx.coroutines.CoroutineScope

fun setup(client: RegistrationClient): suspend CoroutineScope.() -> Any? = {
    val manager = client.manager
    manager.queryStatus()
}
