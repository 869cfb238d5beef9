/*
 * Starts submitted asynchronous work from one background loop, limiting how many items are
 * outstanding at once and spacing their starts by a minimum interval. schedule wraps the work in a
 * WorkItem and inserts it into a priority-ordered list, and each insert releases one permit on
 * workAvailable. The loop takes that permit and a slot permit, then removes the item at the end of
 * the list, which has the highest priority. When the item's task settles, its outcome is copied to
 * the caller's task and the slot is returned. dispose cancels the loop's token and releases both
 * semaphores so that a blocked loop wakes and exits.
 */
package com.velsatec.craigslist.Services;

import android.util.Log;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;
import bolts.TaskCompletionSource;

import fj.F0;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import org.joda.time.Instant;
import org.joda.time.Interval;

public class ThrottledWorkQueue implements Disposable {

    /**
     * Pairs the work factory with the completion source whose task was returned to the caller,
     * along with its priority and an optional cancellation token.
     */
    private static class WorkItem {

        private TaskCompletionSource taskCompletion;
        private F0<Task> work;
        private int priority;
        private CancellationToken cancellationToken;
        private Object payload;

        public WorkItem(TaskCompletionSource taskCompletion, F0<Task> work,
                        int priority, CancellationToken cancellationToken, Object payload) {
            this.taskCompletion = taskCompletion;
            this.work = work;
            this.priority = priority;
            this.cancellationToken = cancellationToken;
            this.payload = payload;
        }

        public TaskCompletionSource getTaskCompletion() {
            return taskCompletion;
        }

        public int getPriority() {
            return priority;
        }

        public CancellationToken getCancellationToken() {
            return cancellationToken;
        }
    }

    private List<WorkItem> pendingItems = new ArrayList<>();
    /**
     * Counts the list entries the loop has not yet taken. It starts at zero, so the loop blocks
     * until the first enqueue.
     */
    private Semaphore workAvailable = new Semaphore(0);
    /**
     * The number of permits is the number of items allowed to be outstanding at once. freeSlots
     * tracks the same count and appears in the loop's log line.
     */
    private Semaphore slotSemaphore;
    private int freeSlots;
    private int minIntervalMillis;
    private CancellationTokenSource cancellationSource = new CancellationTokenSource();
    private Object lock = new Object();

    /**
     * Starts the loop right away on a thread from a new cached pool. minIntervalMillis is the
     * least gap kept between two starts.
     */
    public ThrottledWorkQueue(int freeSlots, int minIntervalMillis) {
        setSlotSemaphore(new Semaphore(freeSlots));
        setFreeSlots(freeSlots);
        setMinIntervalMillis(minIntervalMillis);
        Executors.newCachedThreadPool().execute(
                () -> runLoop(getCancellationSource().getToken()));
    }

    public List<WorkItem> getPendingItems() {
        return pendingItems;
    }

    public Semaphore getWorkAvailable() {
        return workAvailable;
    }

    public Semaphore getSlotSemaphore() {
        return slotSemaphore;
    }

    public void setSlotSemaphore(Semaphore slotSemaphore) {
        this.slotSemaphore = slotSemaphore;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public int getMinIntervalMillis() {
        return minIntervalMillis;
    }

    public void setMinIntervalMillis(int minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    public CancellationTokenSource getCancellationSource() {
        return cancellationSource;
    }

    void enqueue(WorkItem item) {
        synchronized (this) {
            int i;
            // Keeps the list in ascending priority: the item goes before the first one with the
            // same or a higher priority, so equal ones run oldest first. E.g. [1, 5] plus 3 gives
            // [1, 3, 5], and plus 7 gives [1, 5, 7].
            for (i = 0; i < getPendingItems().size(); i++) {
                if (getPendingItems().get(i).getPriority() >= item.getPriority())
                    break;
            }
            getPendingItems().add(i, item);
        }
        getWorkAvailable().release();

        // An item with priority -1 adds a slot permit when it is enqueued, and releaseSlot skips
        // it when it finishes. Such an item therefore brings its own slot instead of holding one
        // of the fixed ones.
        if (item.getPriority() == -1) {
            getSlotSemaphore().release();
            setFreeSlots(getFreeSlots() + 1);
        }
    }

    void releaseSlot(WorkItem item) {
        if (item.getPriority() != -1) {
            getSlotSemaphore().release();
            setFreeSlots(getFreeSlots() + 1);
        }
    }

    /**
     * Only this loop removes items, and lastStart is local to it, so the spacing is measured
     * between consecutive starts.
     */
    private void runLoop(CancellationToken cancellationToken) {
        Instant lastStart = new Instant(0);
        while (true) {
            getWorkAvailable().acquireUninterruptibly();
            // Both permits are taken before cancellation is checked. After dispose, the permits it
            // releases satisfy these waits.
            getSlotSemaphore().acquireUninterruptibly();
            setFreeSlots(getFreeSlots() - 1);

            WorkItem item;

            if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
                getSlotSemaphore().release();
                return;
            }

            synchronized (this) {
                // Takes the last element, which has the highest priority and, among items of equal
                // priority, is the oldest.
                item = getPendingItems().remove(getPendingItems().size() - 1);
            }

            // A cancelled item is marked cancelled without running, and its slot permit is handed
            // back here directly.
            if (item.getCancellationToken() != null && item.getCancellationToken().isCancellationRequested()) {
                item.getTaskCompletion().trySetCancelled();
                getSlotSemaphore().release();
                continue;
            }

            final Instant currentTime = Instant.now();
            // Example: with a 500 ms minimum and the last start 200 ms ago, the loop waits 300 ms.
            // The first item never waits, because lastStart begins at the epoch.
            if (lastStart.isBefore(currentTime)) {
                final Interval interval = new Interval(lastStart, currentTime);
                if (interval.toDurationMillis() < getMinIntervalMillis()) {
                    final long wakeDelayMillis = interval.toDurationMillis() < 0
                            ? getMinIntervalMillis()
                            : getMinIntervalMillis() - interval.toDurationMillis();
                    // Nothing in this class notifies this lock, so the wait acts as a timed sleep
                    // that an interrupt can end early.
                    synchronized (lock) {
                        try {
                            Log.i("ThrottledQueue", String.format("Work item %s delaying %d milliseconds", item.toString(), wakeDelayMillis));
                            lock.wait(wakeDelayMillis);
                        } catch (InterruptedException ex) {
                            Log.d("ThrottledQueue", ex.getLocalizedMessage());
                        }
                    }
                }
            }

            lastStart = Instant.now();

            Log.i("ThrottledQueue", String.format("Executing workItem %s, with free slots %d, work items: %d", item.toString(),
                    getFreeSlots(), getPendingItems().size()));

            // work.f() starts the real task. The slot is released only in the continuation, so it
            // stays taken until that task settles.
            if (item.work != null)
                ((Task) item.work.f()).continueWith(task -> {
                    if (task.isCancelled())
                        item.getTaskCompletion().trySetCancelled();
                    else if (task.isFaulted())
                        item.getTaskCompletion().trySetError(task.getError());
                    else
                        item.getTaskCompletion().trySetResult(task.getResult());

                    releaseSlot(item);
                    return task;
                });
            else {
                // With no work to run, the item itself becomes the task's result.
                item.getTaskCompletion().trySetResult(item);
                releaseSlot(item);
            }
        }
    }

    /**
     * Releasing both semaphores wakes the loop even when it has no work waiting. It then finds the
     * token cancelled and returns.
     */
    @Override
    public void dispose() {
        getCancellationSource().cancel();
        getWorkAvailable().release();
        getSlotSemaphore().release();
    }

    @Override
    public boolean isDisposed() {
        return getCancellationSource().isCancellationRequested();
    }

    /**
     * Returns at once, and the task completes later from the loop. Items with a higher prio value
     * start earlier.
     */
    Task schedule(F0<Task> work, int prio, CancellationToken cancellationToken, Object payload) {
        final TaskCompletionSource tcs = new TaskCompletionSource();
        enqueue(new WorkItem(tcs, work, prio, cancellationToken, payload));
        return tcs.getTask();
    }


}
