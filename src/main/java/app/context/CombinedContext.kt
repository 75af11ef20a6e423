/*
 * Implements a coroutine context as a chain of nodes, each holding one element plus the context to
 * its left; the leftmost link is not a CombinedContext. Lookup, removal and equality all walk this
 * chain from the newest element toward the left, while fold visits it in the opposite order.
 */
package app.context

import app.media.internal.ContextUtils
import ml.pipeline.MultiOpFunction
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext,
) : CoroutineContext, Serializable {

    /**
     * Folds the left part first and applies the operation to this node's element last, so elements
     * are visited from the leftmost to the newest.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(
            left.fold(initial, operation),
            element
        )
    }

    /**
     * Checks this node's element before walking left, so the newest element with a key wins; the
     * final non-combined link answers with its own get.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var current: CombinedContext = this
        while (true) {
            val found = current.element.get(key)
            if (found != null) {
                return found
            }
            val rest = current.left
            val combinedContext = rest as? CombinedContext
            if (combinedContext == null) {
                return rest.get(key)
            }
            current = combinedContext
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val element = element
        val left = left
        // When this node holds the key, dropping it means returning the left side unchanged.
        if (element.get(key) != null) {
            return left
        }
        val result = left.minusKey(key)
        // An unchanged left side means the key was absent, so the same instance is returned and
        // nothing is allocated.
        if (result === left) {
            return this
        }
        // If only this element remains, it is returned alone rather than wrapped around an empty
        // context.
        if (result === EmptyCoroutineContext) {
            return element
        }
        return CombinedContext(element, result)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Counts start at 2 because a single node already holds two elements; for C over B over A
        // the walk adds one for the inner node and gives 3.
        var otherCount = 2
        var otherCurrent: CombinedContext = other
        while (true) {
            val left = otherCurrent.left
            val combinedContext = left as? CombinedContext
            if (combinedContext == null) break
            otherCount++
            otherCurrent = combinedContext
        }

        var selfCount = 2
        var selfCurrent: CombinedContext = this
        while (true) {
            val left = selfCurrent.left
            val combinedContext = left as? CombinedContext
            if (combinedContext == null) break
            selfCount++
            selfCurrent = combinedContext
        }

        if (otherCount != selfCount) return false

        // With equal sizes, every element found here must also be found, equal, in the other
        // context, so element order does not matter.
        var checked: CombinedContext = this
        while (true) {
            val element = checked.element
            if (other.get(element.key) != element) {
                return false
            }
            val left = checked.left
            val combinedContext = left as? CombinedContext
            if (combinedContext == null) {
                // This cast requires the leftmost link to be an element.
                val last = left as CoroutineContext.Element
                return other.get(last.key) == last // same check like other
            }
            checked = combinedContext
        }
    }

    override fun hashCode(): Int {
        // The sum is taken over every element through the recursion, so two chains holding the
        // same elements in a different order hash alike, matching equals.
        return left.hashCode() + element.hashCode()
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return ContextUtils.combine(this, context)
    }

    override fun toString(): String {
        // The fold result is wrapped in brackets.
        return "[" + fold("", MultiOpFunction(3)) + "]"
    }
}
