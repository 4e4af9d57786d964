/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: binds the Application, the application Context and a main-looper Handler.
 */
package com.anprosit.android.dagger;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anprosit.android.dagger.annotation.ForApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(library = true)
public class ApplicationModule {
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @ForApplication
    Context provideApplicationContext() {
        return mApplication;
    }

    @Singleton
    @Provides
    Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
