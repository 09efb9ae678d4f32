/*
 * Wraps a downstream collector in one of two behaviours, chosen by the constructor used. The first
 * constructor drops a value equal to the last one forwarded. The second lets every value through
 * but stores any failure thrown downstream. In both cases the shared ActivityHolder is the only
 * state kept between emissions.
 */
package unnamed

class DelegatingCollector : FlowCollector<Any?> {
    // 0: forwards only values that differ from the previous one; 1: records a failure before rethrowing
    val mode: Byte
    val holder: ActivityHolder
    val downstream: FlowCollector<Any?>

    constructor(owner: DistinctFlow, holder: ActivityHolder, collector: FlowCollector<Any?>) {
        this.mode = 0
        this.holder = holder
        this.downstream = collector
    }

    constructor(collector: FlowCollector<Any?>, holder: ActivityHolder) {
        this.mode = 1
        this.downstream = collector
        this.holder = holder
    }

    override suspend fun emit(value: Any?) {
        when (this.mode.toInt()) {
            0 -> {
                // holder.value holds the last forwarded value, and NO_VALUE means nothing has been
                // forwarded yet, so the first value always passes, even null. Equality is checked
                // with equals, so an equal but distinct object is also dropped.
                val previous = holder.value
                if (previous === FlowSymbols.NO_VALUE || previous != value) {
                    holder.value = value
                    downstream.emit(value)
                }
            }
            else -> {
                try {
                    downstream.emit(value)
                } catch (t: Throwable) {
                    // The failure is stored before the rethrow, so anyone sharing the holder can
                    // read it after the exception has propagated.
                    holder.value = t
                    throw t
                }
            }
        }
    }
}
