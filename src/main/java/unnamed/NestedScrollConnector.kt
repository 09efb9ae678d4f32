/*
 * Routes nested-scroll events to parent dispatchers. A fling goes to preParent's resolved parent
 * when one exists and to postParent otherwise, while pre-scroll only ever goes to preParent.
 * Whenever a parent or its result is missing, the amount is 0. The coroutine scope is read through
 * scopeProvider.
 */
package unnamed

class NestedScrollConnector {
    var preParent: ScrollParent? = null
    var postParent: ScrollParent? = null
    var scope: CoroutineScope? = null
    var scopeProvider: Registry = ServiceTask(this, 6)

    suspend fun dispatchFling(available: Long, consumed: Long): ScrollAmount {
        // If preParent is null or does not resolve, postParent receives the fling.
        return ScrollAmount(if (preParent?.resolveParent() == null) {
            postParent?.dispatchFling(available, consumed)?.value ?: 0L
        } else {
            preParent?.resolveParent()?.dispatchFling(available, consumed)?.value ?: 0L
        })
    }

    suspend fun dispatchPreScroll(available: Long): ScrollAmount {
        return ScrollAmount(preParent?.resolveParent()?.dispatchPreScroll(available)?.value ?: 0L)
    }

    fun getCoroutineScope(): CoroutineScope? {
        val wz = scopeProvider.get() as CoroutineScope?
        if (wz != null) {
            return wz
        }
        // When no scope is available, this calls AppLog.illegalState and then returns null if that
        // call returns.
        AppLog.illegalState(buildString {
            append("in order to access nested coroutine scope you need to attach ")
            append("dispatcher to the `Modifier.nestedScroll` first.")
        })
        return null
    }
}
