/*
 * Lets Dagger build ApplicationBusProvider: get() calls the no-argument constructor, and no fields
 * or dependencies are linked.
 */
package jp.torsato.android.CallLogCalendar.commons.bus.provider;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ApplicationBusProvider$$InjectAdapter extends Binding<ApplicationBusProvider>
    implements Provider<ApplicationBusProvider> {

  public ApplicationBusProvider$$InjectAdapter() {
      // The true flag marks the binding as singleton-scoped, matching @Singleton on
      // ApplicationBusProvider, so Dagger reuses the instance it creates.
      super("jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider", "members/jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider", true, ApplicationBusProvider.class);
  }
    /* There are no attached dependencies, so no need to override attach() or getDependencies() */

    @Override
    public ApplicationBusProvider get() {
        ApplicationBusProvider result = new ApplicationBusProvider();
        return result;
    }
}
