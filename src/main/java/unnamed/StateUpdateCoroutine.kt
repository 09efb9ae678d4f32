/*
 * Suspend-lambda state machine that, when the owner's range is not collapsed, reads the selected
 * text, collapses the selection onto its end and clears the handle if persist is set, and then
 * puts that text into the owner's text sink. The started flag separates the first run from a
 * resumption.
 */
package unnamed

class StateUpdateCoroutine(
	@JvmField
	val anchor: StateOwner,
	@JvmField
	val persist: Boolean,
	completion: SuspendContinuation?
) : ContinuationBase(2, completion), ComposeFunction {
	@JvmField
	var started: Boolean = false

	/**
	 * Each invoke runs a fresh copy from create, so started always begins false.
	 */
	override fun invoke(scope: Any?, completion: Any?): Any? {
		val taskScope = scope as TaskScope
		return (create(completion as SuspendContinuation?, taskScope) as StateUpdateCoroutine).invokeSuspend(UnitValue.INSTANCE)
	}

	override fun create(completion: SuspendContinuation?, value: Any?): SuspendContinuation {
		return StateUpdateCoroutine(anchor, persist, completion)
	}

	override fun invokeSuspend(result: Any?): Any? {
		// Once started is set, a resume only rethrows a failed result and finishes.
		val coroutineState = started
		var targetState: Request? = null
		if (coroutineState) {
			if (coroutineState) {
				ResultUtils.throwOnFailure(result)
				return UnitValue.INSTANCE
			}
			AppLog.error("call to 'resume' before 'invoke' with coroutine")
			return null
		}

		ResultUtils.throwOnFailure(result)
		val owner = anchor

		// A collapsed range means nothing is selected, so the run ends with no sink write.
		if (!Validity.isCollapsed(owner.currentValue().range)) {
			targetState = Resolver.selectedText(owner.currentValue())

			if (persist) {
				// collapse the range onto its end
				val end = Validity.end(owner.currentValue().range)
				val newValue =
					StateOwner.createValue(owner.currentValue().text, Ids.range(end, end))
				owner.valueCallback.accept(newValue)
				owner.setHandleState(Status2.None)
			}
		}
		if (targetState != null) {
			val sink = owner.textSink
			if (sink != null) {
				val entry = Errors.toEntry(targetState)
				// Set before the put so that a later resume takes the finishing path.
				started = true
				(sink as TextSinkImpl).put(entry)
				val suspended =
					SuspendState.COROUTINE_SUSPENDED
				if (suspended === (UnitValue.INSTANCE as Any)) return suspended
			}
		}
		return UnitValue.INSTANCE
	}
}
