/*
 * Stand-in for the promise library (com.anprosit.android.promise), which no reachable registry
 * serves: a chain of tasks, each run on the thread its step names (a new background thread, the
 * main thread, or the thread of the step before), each handing its output to the next; a failure
 * skips the rest and reaches the callback.
 */
package com.anprosit.android.promise;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Promise<I, O> {
    private enum On { ASYNC, SAME, MAIN }

    private final List<Task<Object, Object>> mTasks;
    private final List<On> mThreads;
    private Callback<O> mCallback;

    private Promise(List<Task<Object, Object>> tasks, List<On> threads) {
        mTasks = tasks;
        mThreads = threads;
    }

    public static <T> Promise<T, T> with(Context context, Class<T> type) {
        return new Promise<T, T>(new ArrayList<Task<Object, Object>>(), new ArrayList<On>());
    }

    public <N> Promise<I, N> thenOnAsyncThread(Task<O, N> task) {
        return add(task, On.ASYNC);
    }

    public <N> Promise<I, N> then(Task<O, N> task) {
        return add(task, On.SAME);
    }

    public <N> Promise<I, N> thenOnMainThread(Task<O, N> task) {
        return add(task, On.MAIN);
    }

    @SuppressWarnings("unchecked")
    private <N> Promise<I, N> add(Task<O, N> task, On on) {
        mTasks.add((Task<Object, Object>) (Task<?, ?>) task);
        mThreads.add(on);
        return new Promise<I, N>(mTasks, mThreads);
    }

    public Promise<I, O> setCallback(Callback<O> callback) {
        mCallback = callback;
        return this;
    }

    public Promise<I, O> create() {
        return this;
    }

    public void execute(I value) {
        runFrom(0, value);
    }

    @SuppressWarnings("unchecked")
    private void runFrom(final int index, final Object value) {
        if (index == mTasks.size()) {
            if (mCallback != null) mCallback.onSuccess((O) value);
            return;
        }
        final Runnable step = new Runnable() {
            @Override
            public void run() {
                mTasks.get(index).run(value, new NextTask<Object>() {
                    @Override
                    public void run(Object output) {
                        runFrom(index + 1, output);
                    }

                    @Override
                    public void fail(Bundle state, Exception e) {
                        if (mCallback != null) mCallback.onFailure(state, e);
                    }
                });
            }
        };
        switch (mThreads.get(index)) {
            case ASYNC:
                new Thread(step).start();
                break;
            case MAIN:
                new Handler(Looper.getMainLooper()).post(step);
                break;
            default:
                step.run();
        }
    }
}
