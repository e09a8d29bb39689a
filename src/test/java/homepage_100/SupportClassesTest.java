/*
 * Unit tests, run under Robolectric, for small support classes: a heap of timed tasks, a
 * fixed-size queue node that freezes into a successor, the path a coroutine exception takes
 * through the registered handlers to the thread, JSON null and boolean handling, context folding,
 * floating-button padding and a text watcher that drives a checkbox. Each test builds its own
 * objects. The exception test changes static RecordingHandler state and the current thread's
 * uncaught handler, and it puts both back in a finally block.
 */
package homepage_100;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import homepage_100.ScheduledLoop.HeapTask;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportClassesTest {

    /** Registered in META-INF/services; throws {@link #failure} when set. */
    public static class RecordingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        /**
         * Static, so the test can read what the instance built by the service loader received.
         * Tests clear it before they use it.
         */
        static final List<Throwable> seen = new ArrayList<>();
        /**
         * When null, handleException returns normally after it records the exception.
         */
        static RuntimeException failure;

        public RecordingHandler() {
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            // The exception is recorded before any rethrow, so the test sees it even when the
            // handler itself fails.
            seen.add(exception);
            if (failure != null) throw failure;
        }
    }

    @Test
    public void heapPollsByTimeAfterRemovalFromTheMiddle() {
        BinaryHeap<HeapTask> heap = new BinaryHeap<>();
        List<HeapTask> tasks = new ArrayList<>();
        for (long time : new long[]{1, 10, 2, 11, 12, 3, 4}) {
            HeapTask task = new HeapTask(time);
            tasks.add(task);
            heap.add(task);
        }
        // 11 sits below 10; the last node (4) moves into its slot and must rise above 10.
        assertTrue(heap.remove(tasks.get(3)));
        // The task is already gone, so a second removal reports false and takes no other element.
        assertFalse(heap.remove(tasks.get(3)));
        List<Long> order = new ArrayList<>();
        // poll returns null once the heap is empty, and that ends the loop.
        for (HeapTask task; (task = heap.poll()) != null; ) order.add(task.time);
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 10L, 12L), order);
    }

    @Test
    public void queueIsFullThenFrozenIntoItsCopyThenClosed() {
        LockFreeQueueNode<String> queue = new LockFreeQueueNode<>(4, true);
        assertEquals(0, queue.addLast("a"));
        assertEquals(0, queue.addLast("b"));
        // The test expects 0 for an accepted element and 1 once the node takes no more, so "c" is
        // not stored here.
        assertEquals(1, queue.addLast("c"));
        assertEquals("a", queue.pollFirst());

        // allocateNext freezes this node and hands its remaining element "b" to a new node, as the
        // polls on next show.
        LockFreeQueueNode<String> next = queue.allocateNext();
        // A frozen node gives the marker instead of an element, which tells the consumer to move
        // to the next node.
        assertSame(LockFreeQueueNode.REMOVED_MARKER, queue.pollFirst());
        assertEquals(1, queue.addLast("c"));
        assertFalse(queue.tryClose());

        assertEquals(0, next.addLast("c"));
        assertEquals("b", next.pollFirst());
        assertEquals("c", next.pollFirst());
        assertTrue(next.tryClose());
        // A closed node answers 2, a code distinct from the 1 that a full or frozen node returns.
        assertEquals(2, next.addLast("d"));
    }

    @Test
    public void exceptionGoesToEachHandlerThenTheThread() {
        List<Throwable> uncaught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        // Catches whatever reaches the thread at the end of the chain.
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        IllegalStateException boom = new IllegalStateException("boom");
        try {
            RecordingHandler.seen.clear();
            RecordingHandler.failure = new IllegalArgumentException("handler failed");
            // The empty context has no handler of its own, so only the registered handlers and the
            // thread take part.
            ExceptionHandlers.handleException(EmptyCoroutineContext.INSTANCE, boom);
            assertEquals(Arrays.asList(boom), RecordingHandler.seen);
            // The handler's failure reaches the thread wrapped: its cause is the failure, and the
            // original exception is suppressed into it.
            assertSame(RecordingHandler.failure, uncaught.get(0).getCause());
            assertArrayEquals(new Throwable[]{boom}, uncaught.get(0).getSuppressed());
            // After the handlers run, the original exception itself still goes to the thread last.
            assertSame(boom, uncaught.get(uncaught.size() - 1));

            uncaught.clear();
            RecordingHandler.failure = boom;
            ExceptionHandlers.handleException(EmptyCoroutineContext.INSTANCE, boom);
            // When the handler rethrows the same exception, the thread gets it bare, with no
            // wrapper around itself.
            assertSame(boom, uncaught.get(0));
        } finally {
            RecordingHandler.failure = null;
            thread.setUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void jsonNullsAndBooleans() throws Exception {
        JsonArrayList list = new JsonArrayList();
        list.add(null);
        JsonArrayList other = new JsonArrayList();
        other.add(JsonNullValue.INSTANCE);
        // A Java null added to the list must compare equal to the JSON null value.
        assertEquals(list, other);

        BooleanTypeAdapter adapter = new BooleanTypeAdapter();
        // "null" reads as Java null and not as FALSE.
        assertNull(adapter.read(new JsonReader(new StringReader("null"))));
        assertEquals(Boolean.FALSE, adapter.read(new JsonReader(new StringReader("false"))));
        StringWriter out = new StringWriter();
        adapter.write(new JsonWriter(out), null);
        assertEquals("null", out.toString());
        out = new StringWriter();
        adapter.write(new JsonWriter(out), true);
        assertEquals(Boolean.TRUE, adapter.read(new JsonReader(new StringReader(out.toString()))));
    }

    @Test
    public void contextElementsJoinAndBitsVary() {
        CoroutineContext context = new CoroutineName("a").plus(Dispatchers.getUnconfined());
        // Folding from "" joins each element's text with ", " in the order the context was built.
        assertEquals("CoroutineName(a), Dispatchers.Unconfined", context.fold("", JoinToStringLambda.INSTANCE));
        assertEquals("Function2", JoinToStringLambda.INSTANCE.toString());
        assertNotEquals(RandomSource.Companion.nextBits(), RandomSource.Companion.nextBits());
    }

    @Test
    public void fabPaddingWithAndWithoutCompatPadding() {
        FloatingActionButton fab = new FloatingActionButton(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FabLollipopImpl impl = new FabLollipopImpl(fab, new ShadowDelegate(fab));

        // Material itself pads this normal-size button [6, 9] with compat padding, [0, 0] without.
        fab.setUseCompatPadding(true);
        // Padding is zeroed first, so any padding seen afterwards comes from impl.
        fab.setPadding(0, 0, 0, 0);
        impl.onCompatShadowChanged();
        assertEquals(6, fab.getPaddingLeft());
        assertEquals(9, fab.getPaddingBottom());

        fab.setUseCompatPadding(false);
        impl.onCompatShadowChanged();
        assertEquals(0, fab.getPaddingBottom());

        // With compat padding still off, the mini size gives bottom padding 4 rather than 0.
        fab.setSize(FloatingActionButton.SIZE_MINI);
        impl.onCompatShadowChanged();
        assertEquals(4, fab.getPaddingBottom());
    }

    @Test
    public void checkedTextWatcherFlipsItsBoxOnEachEdit() {
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        EditText text = new EditText(RuntimeEnvironment.getApplication());
        text.addTextChangedListener(new CheckedTextWatcher(new CheckableOwner(box)));
        // Each text change toggles the box, starting from unchecked.
        text.setText("a");
        assertTrue(box.isChecked());
        text.append("b");
        assertFalse(box.isChecked());
    }
}
