/*
 * Stand-in for Google Play services' Task, which no registry reached here serves. The stand-in
 * services finish their work before they hand a task back, so listeners are called at once.
 */
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Runs before returning, on the calling thread; the library posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
