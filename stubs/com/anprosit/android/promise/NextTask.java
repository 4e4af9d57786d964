/*
 * Stand-in for the promise library (com.anprosit.android.promise), which no reachable registry
 * serves: how a step hands its output on, or fails the rest of the chain.
 */
package com.anprosit.android.promise;

import android.os.Bundle;

public interface NextTask<O> {
    void run(O value);

    void fail(Bundle state, Exception e);
}
