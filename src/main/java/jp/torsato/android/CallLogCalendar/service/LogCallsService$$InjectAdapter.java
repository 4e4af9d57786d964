package jp.torsato.android.CallLogCalendar.service;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.CallsHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.location.model.LocationFacade;

/**
 * A binding is a configured way to inject and provide instances of a type.
 * For example, given an {@code @Inject}-annotated constructor, a binding will
 * perform constructor, member and method injection, and serve injected
 * instances for the {@code @Provides} method.
 */
public final class LogCallsService$$InjectAdapter extends Binding<LogCallsService> implements Provider<LogCallsService>, MembersInjector<LogCallsService> {
  /**
   * One binding per injected field, plus one for the superclass members.
   */
  private Binding<PreferencesHelper> mPreferencesHelper;
  private Binding<CalendarHelper> calendarHelper;
  private Binding<CallsHelper> mCallsHelper;
  private Binding<LocationFacade> mLocationFacade;
  private Binding<BaseIntentService> supertype;

  public LogCallsService$$InjectAdapter() {
    // The arguments are the provider key, the members key, false for not a singleton, and the
    // class. Unqualified class names in these keys would not match the graph.
    super("jp.torsato.android.CallLogCalendar.service.LogCallsService", "members/jp.torsato.android.CallLogCalendar.service.LogCallsService", false, LogCallsService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mPreferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", LogCallsService.class, getClass().getClassLoader());
    calendarHelper = (Binding<CalendarHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.CalendarHelper", LogCallsService.class, getClass().getClassLoader());
    mCallsHelper = (Binding<CallsHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.CallsHelper", LogCallsService.class, getClass().getClassLoader());
    mLocationFacade = (Binding<LocationFacade>) linker.requestBinding("jp.torsato.android.CallLogCalendar.location.model.LocationFacade", LogCallsService.class, getClass().getClassLoader());
    // The superclass is requested by its members key so that fields declared in BaseIntentService
    // are injected too.
    supertype = (Binding<BaseIntentService>) linker.requestBinding("members/jp.torsato.android.CallLogCalendar.service.BaseIntentService", LogCallsService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Copies bindings from dependency list to injection list. These will be
   * later used to inject dependencies for a given type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPreferencesHelper);
    injectMembersBindings.add(calendarHelper);
    injectMembersBindings.add(mCallsHelper);
    injectMembersBindings.add(mLocationFacade);
    injectMembersBindings.add(supertype);
  }

  /**
   * Upon injection, this method is called to create instance of LogCallsService.
   * This method gets all of it's dependencies, sets them and returns a fully
   * constructed instance.
   */
  @Override
  public LogCallsService get() {
    LogCallsService result = new LogCallsService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into existing instances of LogCallsService. Fields and methods
   * are filled with dependencies in the same way as for new
   * instances.
   */
  @Override
  public void injectMembers(LogCallsService object) {
    object.mPreferencesHelper = mPreferencesHelper.get();
    object.calendarHelper = calendarHelper.get();
    object.mCallsHelper = mCallsHelper.get();
    object.mLocationFacade = mLocationFacade.get();
    supertype.injectMembers(object);
  }
}
