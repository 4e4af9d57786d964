/*
 * Stand-in for the promise library (com.anprosit.android.promise), which no reachable registry
 * serves: the end of a Promise, reached with the last output or the failure.
 */
package com.anprosit.android.promise;

import android.os.Bundle;

public interface Callback<T> {
    void onSuccess(T value);

    void onFailure(Bundle state, Exception e);
}
