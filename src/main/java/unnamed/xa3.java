/*
 * Writes attributes into a reusable event object and passes completed events on to a sink in
 * batches. Each addAttribute advances the event's attribute cursor and reuses the entry at that
 * position. A new blank entry is appended only when the cursor runs past the end of the list.
 * dispatchToTraceSink counts filled slots in the owner's current packet array. When the count
 * reaches the array length, it enqueues that array to the sink and replaces it with one from a
 * pool, which it creates on first use.
 */
package unnamed;

public final class xa3 extends wa3 {
    public ab3 event;
    public ox2 owner;

    /**
     * Same cursor step as the addAttribute methods, returning the entry without writing to it.
     */
    private final vc nextAttributeEntry() {
        ab3 event = this.event;

        // getClass() serves as a null check and throws NullPointerException if no event is set.
        event.getClass();
        event.lastAttributeIndex++;
        // Example: with 3 entries and the cursor at 2, it moves to 3, a blank entry is appended
        // and index 3 is returned.
        if (event.lastAttributeIndex >= event.attributes.size()) {
            event.attributes.add(new vc(null, null, null, 7, null));
        }

        return event.attributes.get(event.lastAttributeIndex);
    }

    @Override
    public void addAttribute(String name, long value) {
        ab3 event = this.event;

        event.getClass();

        event.lastAttributeIndex++;

        if (event.lastAttributeIndex >= event.attributes.size()) {
            event.attributes.add(new vc(null, null, null, 7, null));
        }
        vc eventAttribute = event.attributes.get(event.lastAttributeIndex);

        // Only name and longValue are written; any other field of a reused entry keeps what the
        // code last stored there.
        eventAttribute.name = name;
        eventAttribute.longValue = value;
    }

    @Override
    public void dispatchToTraceSink() {
        eb3 owner = this.owner;

        owner.getClass();

        // Without an event, nothing is counted or dispatched.
        if (event != null) {
            x52 packetArray = owner.currentPacketArray;

            if (packetArray != null) {
                x52 owner1 = owner.currentPacketArray;
                Integer num = null;
                // num stays null when the owner has no packet array, and the early return below
                // then skips dispatch.
                ab3[] arr = owner1 != null ? owner1.packets : null;

                if (arr != null) {
                    int arrLength = arr.length;
                    num = Integer.valueOf(arrLength);
                }

                // Incremented before the comparison. Example: length 4 and fillCount 3 becomes 4,
                // which matches, so the array is enqueued.
                packetArray.fillCount = (packetArray.fillCount + 1);
                int fillCount = packetArray.fillCount;

                // Dispatch happens only when the array is exactly full; otherwise the count is
                // simply kept.
                if (num == null || fillCount != num) {
                    return;
                }

                owner.context.sink.enqueue(packetArray);

                // 1. Get the pool instance
                ma2 pool;
                // The pool is created lazily under owner.lock and checked again inside the lock,
                // so concurrent dispatches create it at most once. The enqueued array is then
                // replaced by a fresh one from that pool.
                if (owner.pool != null) {
                    pool = owner.pool;
                } else {
                    // 2. Acquire the lock on the owner
                    synchronized (owner.lock) {
                        // 3. Re-check (Double-Checked Locking)
                        if (owner.pool != null) {
                            pool = owner.pool;
                        } else {
                            // 4. Create the pool instance
                            ma2 newPool = new ma2(owner.context.isDebug);
                            // 5. Assign it to the owner
                            owner.pool = newPool;
                            pool = newPool;
                        }
                    }
                }

                // 6. Obtain the packet array
                owner.currentPacketArray = pool.obtainTracePacketArray();


            }
        }
    }

    @Override
    public void addAttribute(String name, String stringValue) {
        ab3 event = this.event;

        event.getClass();

        event.lastAttributeIndex++;

        if (event.lastAttributeIndex >= event.attributes.size()) {
            event.attributes.add(new vc(null, null, null, 7, null));
        }
        vc eventAttribute = event.attributes.get(event.lastAttributeIndex);

        eventAttribute.name = name;
        // Mirrors the long overload, but writes stringValue instead of longValue.
        eventAttribute.stringValue = stringValue;
    }
}
