/*
 * Keeps elements in an array-backed binary min-heap ordered by compareTo, so the smallest element
 * sits at index 0. Each element is cast to ScheduledLoop.HeapTask, which records its owning heap
 * and its current array index. swap keeps those indexes in step, so remove can find an element
 * without a search. peek, poll and remove lock on the heap, while add, removeAt, swap and siftUp
 * take no lock of their own. Removal moves the last element into the hole and then sifts it up or
 * down.
 */
package homepage_100;

import java.util.Arrays;

public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {

    /**
     * Backing array, created on the first add with capacity 4; slots at and beyond _size are null.
     */
    public T[] items;
    /**
     * Element count; volatile so size() and isEmpty() see the latest value without a lock.
     */
    public volatile int _size = 0;

    public final int size() {
        return this._size;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final T peek() {
        T first = null;
        synchronized (this) {
            first = this.peekFirst();
        }
        return first;
    }

    /**
     * Precondition: the node belongs to no heap. When the array is full it doubles, for example
     * from 4 slots to 8. The node goes into the first free slot and then sifts up.
     */
    public final void add(T node) {
        if (Assertions.ENABLED && !(((ScheduledLoop.HeapTask) node).getHeap() == null)) {
            throw new AssertionError();
        } else {
            ((ScheduledLoop.HeapTask) node).setHeap(this);
            Object[] current = this.items;
            Object[] array;
            if (current == null) {
                array = new HeapNode[4];
                this.items = (T[]) array;
            } else {
                array = current;
                if (this.size() >= current.length) {
                    int newSize = this.size() * 2;
                    array = Arrays.copyOf(current, newSize);
                    Preconditions.checkNotNullExpressionValue(array, "java.util.Arrays.copyOf(this, newSize)");
                    this.items = (T[]) array;
                }
            }
            int size = size();
            this._size = size + 1;
            array[size] = node;
            ((ScheduledLoop.HeapTask) node).index = size;
            this.siftUp(size);
        }
    }

    public final T poll() {
        synchronized (this) {
            T first = null;
            if (size() > 0) {
                first = removeAt(0);
            }
            return first;
        }
    }

    /**
     * Reads slot 0 without a lock. It returns null before the array exists, and also when the heap
     * is empty, because removal clears freed slots.
     */
    public final T peekFirst() {
        Object[] array = this.items;
        return (T) (array == null ? null : array[0]);
    }

    /**
     * Uses the index stored in the task instead of scanning the array; returns false when the task
     * is in no heap.
     */
    public final boolean remove(T node) {
        synchronized (this) {
            ScheduledLoop.HeapTask task = (ScheduledLoop.HeapTask) node;
            BinaryHeap heap = task.getHeap();
            if (heap != null) {
                int index = task.index;

                if (Assertions.ENABLED && !(index >= 0)) {
                    throw new AssertionError();
                }

                removeAt(index);

                return true;
            }

            return false;
        }
    }

    /**
     * _size shrinks first, so size() now names the last element's slot. The element at index is
     * swapped there, and the moved element then either rises, when it is smaller than its parent,
     * or sinks. Example: removing index 1 of [1,3,2,5] gives size 3 and the array [1,5,2,3]. 5 is
     * not below its parent 1, and its child slot 3 is past the size, so it stays and 3 is
     * returned.
     */
    public final T removeAt(int index) {
        if (Assertions.ENABLED && !(size() > 0)) {
            throw new AssertionError();
        }
        HeapNode[] a = this.items;
        Preconditions.checkNotNull(a);
        this._size = size() - 1;
        // When index is already the last slot, no reordering is needed.
        if (index < size()) {
            swap(index, size());
            int ix = (index - 1) / 2;
            boolean movedUp = false;
            if (index > 0) {
                HeapNode current = a[index];
                Preconditions.checkNotNull(current);
                HeapNode parent = a[ix];
                Preconditions.checkNotNull(parent);
                //前者小于后者时返回负数，相等返回0，大于返回正数
                if (((Comparable) current).compareTo(parent) < 0) {
                    swap(index, ix);
                    siftUp(ix);
                    movedUp = true;
                }
            }
            if (!movedUp) {
                while (true) {
                    // The left child is at 2*index+1 and the right child at 2*index+2; sinking
                    // stops when there is no left child in range.
                    int j = 2 * index + 1;
                    if (j >= size()) {
                        break;
                    }

                    int smaller = j;
                    int i = j + 1;
                    if (i < size()) {
                        HeapNode right = a[i];
                        Preconditions.checkNotNull(right);
                        HeapNode left = a[j];
                        Preconditions.checkNotNull(left);
                        if (((Comparable) right).compareTo(left) < 0) {
                            smaller = i;
                        }
                    }
                    HeapNode current = a[index];
                    Preconditions.checkNotNull(current);
                    HeapNode child = a[smaller];
                    Preconditions.checkNotNull(child);
                    //当前节点不大于较小的子节点时停止下沉
                    if (((Comparable) current).compareTo(child) <= 0) {
                        break;
                    }
                    swap(index, smaller);
                    index = smaller;
                }
            }
        }
        // The removed element now sits in the freed last slot. It is detached by clearing its heap
        // and setting its index to -1, and the slot is nulled.
        HeapNode first = a[size()];
        Preconditions.checkNotNull(first);
        if (Assertions.ENABLED && !(((ScheduledLoop.HeapTask) first).getHeap() == this)) {
            throw new AssertionError();
        }

        ((ScheduledLoop.HeapTask) first).setHeap(null);
        ((ScheduledLoop.HeapTask) first).index = -1;
        a[size()] = null;
        return (T) first;
    }

    /**
     * Besides exchanging the entries, it updates each task's stored index so that removal by index
     * stays correct.
     */
    public final void swap(int i, int j) {
        HeapNode[] array = this.items;
        Preconditions.checkNotNull(array);
        //交换位置
        HeapNode obj2 = array[j];
        Preconditions.checkNotNull(obj2);
        HeapNode other = array[i];
        Preconditions.checkNotNull(other);
        array[i] = (T) obj2;
        array[j] = (T) other;
        ((ScheduledLoop.HeapTask)obj2).index = i;
        ((ScheduledLoop.HeapTask) other).index = j;
    }

    /**
     * Moves the element at i toward the root while its parent compares greater. The parent of i is
     * (i-1)/2, so slot 5 climbs through 2 to 0.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            T[] array = this.items;
            Preconditions.checkNotNull(array);
            int j = (i - 1) / 2;
            HeapNode parent = array[j];
            Preconditions.checkNotNull(parent);
            HeapNode child = array[i];
            Preconditions.checkNotNull(child);
            // 使用compareTo的比较规则
            if (((Comparable) parent).compareTo(child) <= 0) {
                break;
            }
            swap(i, j);
            i = j;
        }
    }

}
