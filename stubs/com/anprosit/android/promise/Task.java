/*
 * Stand-in for the promise library (com.anprosit.android.promise), which no reachable registry
 * serves: one step of a Promise, given the previous step's output.
 */
package com.anprosit.android.promise;

public interface Task<I, O> {
    void run(I value, NextTask<O> next);
}
