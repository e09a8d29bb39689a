package homepage_100;

/**
 * A loop that runs its tasks at their times; its pending tasks wait in a BinaryHeap.
 */
public final class ScheduledLoop {
    private ScheduledLoop() {
    }

    /**
     * A task due at {@code time} (nanoseconds); earlier tasks come first. heap and index say where
     * it sits while queued, -1 when it is in no heap.
     */
    public static class HeapTask implements HeapNode, Comparable<HeapTask> {
        public final long time;
        public int index = -1;
        private BinaryHeap<?> heap;

        public HeapTask(long time) {
            this.time = time;
        }

        public BinaryHeap<?> getHeap() {
            return heap;
        }

        public void setHeap(BinaryHeap<?> heap) {
            this.heap = heap;
        }

        @Override
        public int compareTo(HeapTask other) {
            return Long.compare(time, other.time);
        }
    }
}
