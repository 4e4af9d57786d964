/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: the qualifier of the application Context.
 */
package com.anprosit.android.dagger.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
