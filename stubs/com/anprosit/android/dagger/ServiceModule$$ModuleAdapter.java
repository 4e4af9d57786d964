/*
 * Stand-in for the Dagger 1 helper library (com.anprosit.android.dagger): the module adapter of
 * ServiceModule, written by hand in the form Dagger 1's code generator gives.
 */
package com.anprosit.android.dagger;

import android.app.Service;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter extends ModuleAdapter<ServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ServiceModule$$ModuleAdapter() {
    super(ServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ServiceModule module) {
    map.contributeProvidesBinding("android.app.Service", new ProvideServiceProvidesAdapter(module));
  }

  public static final class ProvideServiceProvidesAdapter extends ProvidesBinding<Service> implements Provider<Service> {
    private final ServiceModule module;

    public ProvideServiceProvidesAdapter(ServiceModule module) {
      super("android.app.Service", false, "com.anprosit.android.dagger.ServiceModule", "provideService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Service get() {
      return module.provideService();
    }
  }
}
