/*
 * A fixed-capacity ring segment of a lock-free queue whose head, tail, frozen and closed fields
 * share one long changed only by compare-and-set. addLast reserves a tail index by CAS and then
 * writes the slot; pollFirst advances the head by CAS and then clears the slot; tryClose sets the
 * closed bit unless the segment is frozen. To grow, allocateNext freezes the segment and copies
 * its live range into a successor of double capacity linked through _next, putting IndexMarker
 * placeholders where an element is reserved but not yet written. Producers and a single consumer
 * then follow that chain to place their element or repeat their head move in the successor.
 */
package homepage_100;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/*
 * State layout: bits 0..29 head, bits 30..59 tail,
 * bit 60 frozen, bit 61 closed.
 */
public final class LockFreeQueueNode<E> {

    /**
     * Must be a power of two no larger than 2^30 so mask can index the array and positions fit the
     * 30-bit fields; the constructor checks both.
     */
    public final int capacity;
    /**
     * With one consumer, pollFirst returns null instead of spinning on an unwritten slot, and a
     * lost head CAS is retried by walking the segment chain.
     */
    public final boolean singleConsumer;
    public final int mask;
    /**
     * Successor segment; set once by CAS in allocateNext and never replaced.
     */
    public volatile Object _next;
    public volatile long _state;
    /**
     * Slots indexed by position & mask; null means reserved but not yet written, or already
     * consumed.
     */
    public AtomicReferenceArray array;
    public static final LockFreeQueueNode NULL_NODE = null;

    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueueNode.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater stateUpdater = AtomicLongFieldUpdater.newUpdater(LockFreeQueueNode.class, "_state");
    /**
     * pollFirst returns this marker instead of an element once the segment is frozen.
     */
    public static final Symbol REMOVED_MARKER = new Symbol("REMOVE_FROZEN");

    public LockFreeQueueNode(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;

        this._next = null;
        this._state = 0;
        this.array = new AtomicReferenceArray(capacity);

        // capacity & mask is zero for a power of two, e.g. 8 & 7 = 0 while 6 & 5 = 4.
        if (!(this.mask <= 1073741823)) {
            throw new IllegalStateException("Check failed.");
        }
        if (!((this.capacity & this.mask) == 0)) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Returns true if the segment already is or now becomes closed, false if it is frozen; the
     * loop repeats only when another thread changed the state between the read and the CAS.
     */
    public final boolean tryClose(){
        long state;
        while(true) {
            state = this._state;
            if((state&0x2000000000000000L) != 0L) {
                return true;
            }
            if((state&0x1000000000000000L) != 0L) {
                return false;
            }
            if(stateUpdater.compareAndSet(this, state, state|0x2000000000000000L)){
                return true;
            }
        }
    }
    /**
     * Tail minus head masked to 30 bits, so wraparound still gives the count: head 0x3ffffffe and
     * tail 1 give 3.
     */
    public final int size() {
        long l = _state;
        int head = ((int) ((0x3fffffffL & l) >> 0));
        int tail = ((int) ((0xfffffffc0000000L & l) >> 30));
        return (tail - head) & 0x3fffffff;
    }
    public final boolean isEmpty() {
        long l = _state;
        int head = ((int) ((0x3fffffffL & l) >> 0));
        int tail = ((int) ((0xfffffffc0000000L & l) >> 30));
        return head == tail;
    }

    /**
     * Freezes this segment and returns its successor, building one if needed; racing threads may
     * each build a candidate, but only the first CAS on _next is kept and every caller returns
     * that one.
     */
    public final LockFreeQueueNode<E> allocateNext() {
        long state;
        // freeze the current queue
        while (true) {
            state = _state;
            // Once frozen, addLast, pollFirst and tryClose stop changing head and tail, so the
            // copy below works on a stable range.
            if ((state & 0x1000000000000000L) == 0L) {
                long frozen = state|0x1000000000000000L;
                if(!stateUpdater.compareAndSet(this, state, frozen)) {
                    continue;
                }
                state = frozen;
            }
            break;
        }
        // helps fill next LFQ
        while (true) {
            LockFreeQueueNode<E> next = (LockFreeQueueNode<E>) _next;
            if (next != null) {
                return next;
            }
            LockFreeQueueNode<E> newNext = new LockFreeQueueNode<>(this.capacity * 2, this.singleConsumer);
            // Copies from head up to, not including, tail; e.g. capacity 4, head 2, tail 5 copies
            // indices 2, 3 and 4 into slots 2, 3 and 4 of the 8-slot successor.
            int index = ((int) ((0x3fffffffL & state) >> 0));
            int tail = ((int) ((0xfffffffc0000000L & state) >> 30));

            // copy elements
            while (true) {
                int mask = this.mask;
                int slot = index & mask;
                if (slot == (mask & tail)) {
                    break;
                }
                Object element = this.array.get(slot);
                // A null slot was reserved by addLast but not written yet; the marker records its
                // index so that producer can put its element into the successor.
                if (element == null) {
                    element = new IndexMarker(index);
                }
                newNext.array.set((newNext.mask & index), element);
                index++;
            }
            // The successor takes head, tail and every other bit, including closed, but not the
            // frozen bit.
            newNext._state = maskOff(state, 0x1000000000000000L);
            // Losing this CAS is harmless: the loop rereads _next and returns the winner.
            nextUpdater.compareAndSet(this, null, newNext);
        }
    }
    /**
     * Returns the head element, null when the segment is empty or the head slot holds nothing
     * usable yet, or REMOVED_MARKER when frozen.
     */
    public final Object pollFirst() {
        int head;
        Object element;
        int newHead;
        while (true) {
            long state = _state;
            if ((state&0x1000000000000000L) != 0L) {
                return REMOVED_MARKER;
            }
            head = ((int) ((0x3fffffffL & state) >> 0));
            int mask = this.mask;
            int slot = mask & head;
            if ((((int) ((0xfffffffc0000000L & state) >> 30)) & mask) == slot) return null; // empty

            element = array.get(slot);
            // A producer reserved this slot but has not stored yet; a single consumer reports
            // nothing, while several consumers reread the state and try again.
            if(element == null){
                if(singleConsumer){
                    return null;
                }
                continue;
            }
            // A marker only appears in a successor whose producer has not placed its element yet,
            // so the head counts as not ready.
            if(element instanceof IndexMarker){
                return null;
            }
            newHead = ((head + 1) & 0x3fffffff);
            if (stateUpdater.compareAndSet(this, state, withHead(state, newHead))) {
                // Clearing after winning the CAS frees the slot, which addLast checks for null
                // before reuse when there are several consumers.
                array.set((this.mask & head), null);
                return element;
            }
            if (singleConsumer) {
                break;
            }
        }
        // single consumer: move the head in this queue and every frozen successor
        LockFreeQueueNode cur = this;
        while (true) {
            long state1 = cur._state;
            int t = ((int) ((0x3fffffffL & state1) >> 0));

            // A successor copies this segment's state, so its head must still equal the head read
            // above.
            if (Assertions.ENABLED && !(t == head)) {
                throw new AssertionError();
            }

            if ((state1&0x1000000000000000L) != 0L) {
                // A frozen segment can no longer move its head, so the same new head is applied to
                // the successor, repeating until an unfrozen segment takes it.
                cur = cur.allocateNext();
            } else {
                if (!stateUpdater.compareAndSet(cur, state1, withHead(state1, newHead))) {
                    continue;
                }
                cur.array.set((cur.mask & t), null);
                cur = null;
            }
            if (cur == null) {
                return element;
            }
        }
    }
    /**
     * Returns 0 when the element is stored, 2 when the segment is closed, and 1 when it is frozen
     * or full.
     */
    public final int addLast(E element) {
        while (true) {
            long state = _state;
            if ((state&0x3000000000000000L)!=0) {
                return resultFromState(state);
            }

            int curHead = ((int) ((0x3fffffffL & state) >> 0));
            int curTail = ((int) ((0xfffffffc0000000L & state) >> 30));
            int mask = this.mask;

            // Keeps one slot beyond the next free, so at most capacity - 2 elements fit; e.g.
            // capacity 8, head 0, tail 6: (6 + 2) & 7 = 0 equals head, so the add is refused.
            if (((curTail + 2) & mask) == (curHead & mask)) {
                // overflow -- queue is definitely full
                return 1;
            }
            // With several consumers, a slot may still hold an element whose consumer has moved
            // head but not yet cleared it; e.g. at capacity 1024 a retry happens while 512 or
            // fewer are queued.
            if (!singleConsumer && this.array.get((curTail & mask)) != null) {
                int capacity = this.capacity;
                // a large queue may still make progress on the consumer side: retry
                if (capacity >= 1024 && ((curTail - curHead) & 0x3fffffff) <= (capacity >> 1)) {
                    continue;
                }
                return 1;
            }
            int newTail = ((curTail + 1) & 0x3fffffff);
            if (stateUpdater.compareAndSet(this, state, withTail(state, newTail))) {
                // The element is written only after the tail CAS, which is why consumers and
                // allocateNext can see a reserved slot that is still null.
                this.array.set((curTail & mask), element);
                // if we were frozen during `next` allocation, must correct next
                LockFreeQueueNode cur = this;
                while ((cur._state & 0x1000000000000000L) != 0L) {
                    cur = cur.allocateNext();
                    Object element2 = cur.array.get((cur.mask & curTail));
                    // Only a marker carrying this exact tail index belongs to this producer and is
                    // replaced; anything else ends the walk.
                    if (element2 instanceof IndexMarker && ((IndexMarker) element2).index == curTail) {
                        cur.array.set((cur.mask & curTail), element);
                    } else {
                        cur = null;
                    }
                    if (cur == null) {
                        break;
                    }
                }
                return 0; // added fine
            }
        }
    }
    /**
     * Closed takes precedence, so a segment both closed and frozen yields 2.
     */
    public static final int resultFromState(long state){
        return (state&0x2000000000000000L) != 0L ? 2 : 1;
    }
    /**
     * Clears bits 0..29 and ORs in head, which must already fit in 30 bits so it cannot spill into
     * the tail field.
     */
    public static final long withHead(long state, int head) {
        return state & ~0x3fffffffL | (long) head << 0;
    }
    public static final long maskOff(long state, long mask) {
        return state & ~mask;
    }

    /**
     * Keeps the top four bits and the head field, clearing bits 30..59 before ORing in tail, which
     * must already fit in 30 bits.
     */
    public static final long withTail(long state, int tail) {
        return state & 0xf00000003fffffffL | (long) tail << 30;
    }


    /**
     * Placeholder copied into a successor for a slot reserved at index but not yet written;
     * addLast replaces it and pollFirst treats it as not ready.
     */
    public static final class IndexMarker{
        public final int index;

        public IndexMarker(int index) {
            this.index = index;
        }
    }
}
