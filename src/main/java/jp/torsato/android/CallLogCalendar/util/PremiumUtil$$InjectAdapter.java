/*
 * Dagger adapter that fills PremiumUtil's injected field. attach looks up the Application binding
 * through the linker, getDependencies reports it so the graph links it, and injectMembers copies
 * its value into mContext. attach must run before injectMembers, which otherwise dereferences a
 * null binding.
 */
package jp.torsato.android.CallLogCalendar.util;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PremiumUtil$$InjectAdapter extends Binding<PremiumUtil> implements MembersInjector<PremiumUtil> {
  private Binding<Application> mContext;

  public PremiumUtil$$InjectAdapter() {
    // Passes no provide key and no singleton flag, so this binding serves member injection only,
    // under the members key.
    super(null, "members/jp.torsato.android.CallLogCalendar.util.PremiumUtil", false, PremiumUtil.class);
  }

  @Override
  public void attach(Linker linker) {
    mContext = (Binding<Application>) linker.requestBinding("android.app.Application", PremiumUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
  }

  @Override
  public void injectMembers(PremiumUtil object) {
    object.mContext = mContext.get();
  }

}
