/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger): the module adapter of
 * ApplicationModule, written by hand in the form Dagger 1's code generator gives.
 */
package com.anprosit.android.dagger;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ApplicationModule module) {
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("@com.anprosit.android.dagger.annotation.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.os.Handler", new ProvideHandlerProvidesAdapter(module));
  }

  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      super("android.app.Application", false, "com.anprosit.android.dagger.ApplicationModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }

  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
      super("@com.anprosit.android.dagger.annotation.ForApplication()/android.content.Context", false, "com.anprosit.android.dagger.ApplicationModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideApplicationContext();
    }
  }

  public static final class ProvideHandlerProvidesAdapter extends ProvidesBinding<Handler> implements Provider<Handler> {
    private final ApplicationModule module;

    public ProvideHandlerProvidesAdapter(ApplicationModule module) {
      super("android.os.Handler", true, "com.anprosit.android.dagger.ApplicationModule", "provideHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Handler get() {
      return module.provideHandler();
    }
  }
}
