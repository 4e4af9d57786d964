/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger), which no reachable
 * registry serves: the Application that holds the object graph which activities, fragments,
 * services and receivers inject themselves from.
 */
package com.anprosit.android.dagger;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dagger.ObjectGraph;

public abstract class DaggerApplication extends Application {

    private ObjectGraph mObjectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        List<Object> modules = new ArrayList<Object>(getModules());
        modules.add(new ApplicationModule(this));
        mObjectGraph = ObjectGraph.create(modules.toArray());
    }

    protected abstract List<Object> getModules();

    public static DaggerApplication from(Context context) {
        return (DaggerApplication) context.getApplicationContext();
    }

    public void inject(Object object) {
        mObjectGraph.inject(object);
    }

    public ObjectGraph plus(List<Object> modules) {
        return mObjectGraph.plus(modules.toArray());
    }
}
