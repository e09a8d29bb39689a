package homepage_100;

/**
 * A node that BinaryHeap can hold.
 */
public interface HeapNode {
}
