package jp.torsato.android.CallLogCalendar.service;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;

/**
 * A binding is a configured way to inject and provide instances of a type.
 * For example, given an {@code @Inject}-annotated constructor, a binding will
 * perform constructor, member and method injection, and serve injected
 * instances for the {@code @Provides} method.
 */
public final class LogSmsService$$InjectAdapter extends Binding<LogSmsService> implements Provider<LogSmsService>, MembersInjector<LogSmsService> {
  /**
   * The members of BaseService are injected through the supertype binding.
   */
  private Binding<PreferencesHelper> mPreferencesHelper;
  private Binding<CalendarHelper> mCalendarHelper;
  private Binding<BaseService> supertype;

  public LogSmsService$$InjectAdapter() {
    // The keys must be the fully qualified class name. false marks the binding as not a singleton.
    super("jp.torsato.android.CallLogCalendar.service.LogSmsService", "members/jp.torsato.android.CallLogCalendar.service.LogSmsService", false, LogSmsService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each requestBinding call must name a key that the object graph provides, or linking fails.
    mPreferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", LogSmsService.class, getClass().getClassLoader());
    mCalendarHelper = (Binding<CalendarHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.CalendarHelper", LogSmsService.class, getClass().getClassLoader());
    // The members key and the extra flags request the superclass member injection instead of a
    // provider for it.
    supertype = (Binding<BaseService>) linker.requestBinding("members/jp.torsato.android.CallLogCalendar.service.BaseService", LogSmsService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Copies bindings from dependency list to injection list. These will be
   * later used to inject dependencies for a given type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPreferencesHelper);
    injectMembersBindings.add(mCalendarHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * Upon injection, this method is called to create instance of LogSmsService.
   * This method gets all of it's dependencies, sets them and returns a fully
   * constructed instance.
   */
  @Override
  public LogSmsService get() {
    LogSmsService result = new LogSmsService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into existing instances of LogSmsService. Fields and methods
   * are filled with dependencies in the same way as for new
   * instances.
   */
  @Override
  public void injectMembers(LogSmsService object) {
    object.mPreferencesHelper = mPreferencesHelper.get();
    object.mCalendarHelper = mCalendarHelper.get();
    supertype.injectMembers(object);
  }
}
