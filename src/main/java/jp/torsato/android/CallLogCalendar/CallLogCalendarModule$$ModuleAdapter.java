/*
 * Registers the provider methods of CallLogCalendarModule with a Dagger 1 object graph.
 * getBindings adds one ProvidesBinding adapter per provider method, stored under the string key of
 * the type it returns, and every adapter wraps the same module instance. Each adapter runs in a
 * fixed order. First attach asks the Linker for the bindings of its parameters and stores them.
 * Then getDependencies reports those bindings so the graph can link and check them. Finally get
 * calls the module method with each dependency's current value. The fields set in attach are the
 * adapters' only mutable state, so calling get or getDependencies before attach would meet null
 * fields.
 */
package jp.torsato.android.CallLogCalendar;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.CallsHelper;
import jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.helper.SmsHelper;
import jp.torsato.android.CallLogCalendar.location.model.LocationFacade;
import jp.torsato.android.CallLogCalendar.task.SaveCallsTask;
import jp.torsato.android.CallLogCalendar.task.SaveSmsTask;
import jp.torsato.android.CallLogCalendar.util.AppLocale;
import jp.torsato.android.CallLogCalendar.util.PremiumUtil;

/**
 * A manifest of {@code @Provides} methods for CallLogCalendarModule.
 */
public final class CallLogCalendarModule$$ModuleAdapter extends ModuleAdapter<CallLogCalendarModule> {
  private static final String[] INJECTS = { "members/jp.torsato.android.CallLogCalendar.CallLogCalendar", "members/jp.torsato.android.CallLogCalendar.fragment.SaveCallsFragment", "members/jp.torsato.android.CallLogCalendar.fragment.SaveSmsFragment", "members/jp.torsato.android.CallLogCalendar.fragment.PreferenceEventNameFragment", "members/jp.torsato.android.CallLogCalendar.service.GcmIntentService", "members/jp.torsato.android.CallLogCalendar.service.LogCallsService", "members/jp.torsato.android.CallLogCalendar.service.LogSmsService", "members/jp.torsato.android.CallLogCalendar.receiver.LogCallsServiceTrigger", "members/jp.torsato.android.CallLogCalendar.receiver.LogSmsServiceTrigger", "members/jp.torsato.android.CallLogCalendar.receiver.Receiver", };

  /**
   * No static fields are injected, so the array is empty.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };

  /**
   * No other modules are included, so every binding this adapter offers comes from getBindings.
   */
  private static final Class<?>[] INCLUDES = {  };

  public CallLogCalendarModule$$ModuleAdapter() {
    super(CallLogCalendarModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Supplies a module instance when the graph was not handed one. The module declares no fields,
   * so a fresh instance behaves the same as any other.
   */
  @Override
  public CallLogCalendarModule newModule() {
    return new CallLogCalendarModule();
  }

  /**
   * Contributes eleven provider bindings, each keyed by the fully qualified name of its returned
   * type. The same module object goes to every adapter, so all get calls land on one instance.
   */
  @Override
  public void getBindings(BindingsGroup map, CallLogCalendarModule module) {
    // Unqualified keys are plain class names. Only Context requests later carry a qualifier
    // prefix.
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.util.AppLocale", new ProvideAppLocaleProvidesAdapter(module));
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.util.PremiumUtil", new ProvidePremiumUtilProvidesAdapter(module));
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.helper.CalendarHelper", new ProvideCalendarHelperProvidesAdapter(module));
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.helper.CallsHelper", new ProvideCallsHelperProvidesAdapter(module));
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper", new ProvideEventFormatterHelperProvidesAdapter(module));
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.helper.SmsHelper", new ProvideSmsHelperProvidesAdapter(module));
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", new ProvidePreferencesHelperProvidesAdapter(module));
    // The two task bindings sit at the top of a chain. SaveCallsTask needs CalendarHelper, which
    // needs EventFormatterHelper, and the task, CalendarHelper and EventFormatterHelper all need
    // PreferencesHelper, so one task request reaches five adapters.
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.task.SaveCallsTask", new ProvideSaveCallsTaskProvidesAdapter(module));
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.task.SaveSmsTask", new ProvideSaveSmsTaskProvidesAdapter(module));
    // AlarmManager is looked up from the platform rather than constructed; the lookup is in
    // provideAlarmManager.
    map.contributeProvidesBinding("android.app.AlarmManager", new ProvideAlarmManagerProvidesAdapter(module));
    map.contributeProvidesBinding("jp.torsato.android.CallLogCalendar.location.model.LocationFacade", new ProvideLocationFacadeProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideAppLocaleProvidesAdapter extends ProvidesBinding<AppLocale> implements Provider<AppLocale> {
    private final CallLogCalendarModule module;
    private Binding<Application> application;
    private Binding<PreferencesHelper> preferencesHelper;

    /**
     * Passes the key, a singleton flag of false, the module class name and the method name.
     * Because the flag is false, each get builds a new AppLocale, while its PreferencesHelper
     * argument is still the shared singleton.
     */
    public ProvideAppLocaleProvidesAdapter(CallLogCalendarModule module) {
      super("jp.torsato.android.CallLogCalendar.util.AppLocale", false, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideAppLocale");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests both bindings by key, with the module class as the requester and this class's
     * loader. The unchecked casts hold only while each key names the same type as its field.
     */
    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", CallLogCalendarModule.class, getClass().getClassLoader());
      preferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    /**
     * Both dependencies go into getBindings, the set for values obtained through get. Nothing goes
     * into injectMembersBindings, because this adapter never injects members.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(preferencesHelper);
    }

    /**
     * Resolves both dependencies through their bindings on every call and passes them in the
     * parameter order of provideAppLocale.
     */
    @Override
    public AppLocale get() {
      return module.provideAppLocale(application.get(), preferencesHelper.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvidePremiumUtilProvidesAdapter extends ProvidesBinding<PremiumUtil> implements Provider<PremiumUtil> {
    private final CallLogCalendarModule module;
    /**
     * The only dependency is the Application, requested without a qualifier.
     */
    private Binding<Application> application;

    public ProvidePremiumUtilProvidesAdapter(CallLogCalendarModule module) {
      super("jp.torsato.android.CallLogCalendar.util.PremiumUtil", false, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "providePremiumUtil");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public PremiumUtil get() {
      // Returns a new PremiumUtil on every call, since the constructor passed a singleton flag of
      // false.
      return module.providePremiumUtil(application.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideCalendarHelperProvidesAdapter extends ProvidesBinding<CalendarHelper> implements Provider<CalendarHelper> {
    private final CallLogCalendarModule module;
    private Binding<Context> context;
    private Binding<PreferencesHelper> preferencesHelper;
    private Binding<EventFormatterHelper> eventFormatterHelper;

    public ProvideCalendarHelperProvidesAdapter(CallLogCalendarModule module) {
      super("jp.torsato.android.CallLogCalendar.helper.CalendarHelper", false, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideCalendarHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The "@...ForApplication()/" prefix carries the qualifier. Without it the request would be
      // for a plain Context binding, which this module does not provide.
      context = (Binding<Context>) linker.requestBinding("@com.anprosit.android.dagger.annotation.ForApplication()/android.content.Context", CallLogCalendarModule.class, getClass().getClassLoader());
      preferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", CallLogCalendarModule.class, getClass().getClassLoader());
      eventFormatterHelper = (Binding<EventFormatterHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // getBindings is a set, so a dependency reported by several adapters, such as
      // PreferencesHelper, is still held once there.
      getBindings.add(context);
      getBindings.add(preferencesHelper);
      getBindings.add(eventFormatterHelper);
    }

    @Override
    public CalendarHelper get() {
      // Example: one CalendarHelper request also runs the EventFormatterHelper adapter, giving
      // that helper its own new formatter. Both the helper and the formatter receive the single
      // PreferencesHelper.
      return module.provideCalendarHelper(context.get(), preferencesHelper.get(), eventFormatterHelper.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideCallsHelperProvidesAdapter extends ProvidesBinding<CallsHelper> implements Provider<CallsHelper> {
    private final CallLogCalendarModule module;
    /**
     * Uses the same qualified Context key as the other helpers.
     */
    private Binding<Context> context;

    public ProvideCallsHelperProvidesAdapter(CallLogCalendarModule module) {
      super("jp.torsato.android.CallLogCalendar.helper.CallsHelper", false, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideCallsHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.anprosit.android.dagger.annotation.ForApplication()/android.content.Context", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CallsHelper get() {
      // Depends only on the application Context, so it pulls in no other adapter of this module.
      return module.provideCallsHelper(context.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideEventFormatterHelperProvidesAdapter extends ProvidesBinding<EventFormatterHelper> implements Provider<EventFormatterHelper> {
    private final CallLogCalendarModule module;
    private Binding<Context> context;
    private Binding<PreferencesHelper> preferencesHelper;

    /**
     * Not a singleton, so CalendarHelper and any other requester each receive a separate
     * EventFormatterHelper.
     */
    public ProvideEventFormatterHelperProvidesAdapter(CallLogCalendarModule module) {
      super("jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper", false, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideEventFormatterHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.anprosit.android.dagger.annotation.ForApplication()/android.content.Context", CallLogCalendarModule.class, getClass().getClassLoader());
      preferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(preferencesHelper);
    }

    @Override
    public EventFormatterHelper get() {
      // Passes the qualified Context and the shared PreferencesHelper, in parameter order.
      return module.provideEventFormatterHelper(context.get(), preferencesHelper.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideSmsHelperProvidesAdapter extends ProvidesBinding<SmsHelper> implements Provider<SmsHelper> {
    private final CallLogCalendarModule module;
    private Binding<Context> context;

    public ProvideSmsHelperProvidesAdapter(CallLogCalendarModule module) {
      super("jp.torsato.android.CallLogCalendar.helper.SmsHelper", false, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideSmsHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.anprosit.android.dagger.annotation.ForApplication()/android.content.Context", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public SmsHelper get() {
      // Same shape as the CallsHelper adapter: one qualified Context in, and a new SmsHelper out
      // on each call.
      return module.provideSmsHelper(context.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvidePreferencesHelperProvidesAdapter extends ProvidesBinding<PreferencesHelper> implements Provider<PreferencesHelper> {
    private final CallLogCalendarModule module;
    private Binding<Context> context;
    private Binding<ApplicationBusProvider> applicationBusProvider;

    public ProvidePreferencesHelperProvidesAdapter(CallLogCalendarModule module) {
      // A singleton flag of true, matching @Singleton, makes the graph keep the first
      // PreferencesHelper and hand it to every later request. Example: one SaveCallsTask request
      // needs PreferencesHelper three times (for the task, CalendarHelper and
      // EventFormatterHelper) but creates only one instance.
      super("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", true, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "providePreferencesHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.anprosit.android.dagger.annotation.ForApplication()/android.content.Context", CallLogCalendarModule.class, getClass().getClassLoader());
      // No binding in this module supplies ApplicationBusProvider, so the graph must bind it
      // elsewhere for linking to succeed.
      applicationBusProvider = (Binding<ApplicationBusProvider>) linker.requestBinding("jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(applicationBusProvider);
    }

    @Override
    public PreferencesHelper get() {
      return module.providePreferencesHelper(context.get(), applicationBusProvider.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideSaveCallsTaskProvidesAdapter extends ProvidesBinding<SaveCallsTask> implements Provider<SaveCallsTask> {
    private final CallLogCalendarModule module;
    /**
     * Four dependency slots, one for each parameter of provideSaveCallsTask.
     */
    private Binding<CallsHelper> callsHelper;
    private Binding<ApplicationBusProvider> applicationBusProvider;
    private Binding<PreferencesHelper> preferencesHelper;
    private Binding<CalendarHelper> calendarHelper;

    public ProvideSaveCallsTaskProvidesAdapter(CallLogCalendarModule module) {
      super("jp.torsato.android.CallLogCalendar.task.SaveCallsTask", false, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideSaveCallsTask");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request here only names a key. The Linker resolves CalendarHelper's own dependencies
      // when it attaches that binding.
      callsHelper = (Binding<CallsHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.CallsHelper", CallLogCalendarModule.class, getClass().getClassLoader());
      applicationBusProvider = (Binding<ApplicationBusProvider>) linker.requestBinding("jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider", CallLogCalendarModule.class, getClass().getClassLoader());
      preferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", CallLogCalendarModule.class, getClass().getClassLoader());
      calendarHelper = (Binding<CalendarHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.CalendarHelper", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(callsHelper);
      getBindings.add(applicationBusProvider);
      getBindings.add(preferencesHelper);
      getBindings.add(calendarHelper);
    }

    @Override
    public SaveCallsTask get() {
      // Every call returns a new task with a new CallsHelper and a new CalendarHelper. Only the
      // PreferencesHelper is shared.
      return module.provideSaveCallsTask(callsHelper.get(), applicationBusProvider.get(), preferencesHelper.get(), calendarHelper.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideSaveSmsTaskProvidesAdapter extends ProvidesBinding<SaveSmsTask> implements Provider<SaveSmsTask> {
    private final CallLogCalendarModule module;
    private Binding<SmsHelper> smsHelper;
    private Binding<ApplicationBusProvider> applicationBusProvider;
    private Binding<PreferencesHelper> preferencesHelper;
    private Binding<CalendarHelper> calendarHelper;

    public ProvideSaveSmsTaskProvidesAdapter(CallLogCalendarModule module) {
      super("jp.torsato.android.CallLogCalendar.task.SaveSmsTask", false, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideSaveSmsTask");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      smsHelper = (Binding<SmsHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.SmsHelper", CallLogCalendarModule.class, getClass().getClassLoader());
      applicationBusProvider = (Binding<ApplicationBusProvider>) linker.requestBinding("jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider", CallLogCalendarModule.class, getClass().getClassLoader());
      preferencesHelper = (Binding<PreferencesHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.PreferencesHelper", CallLogCalendarModule.class, getClass().getClassLoader());
      calendarHelper = (Binding<CalendarHelper>) linker.requestBinding("jp.torsato.android.CallLogCalendar.helper.CalendarHelper", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smsHelper);
      getBindings.add(applicationBusProvider);
      getBindings.add(preferencesHelper);
      getBindings.add(calendarHelper);
    }

    @Override
    public SaveSmsTask get() {
      // Mirrors the calls adapter with SmsHelper in place of CallsHelper. The two tasks share the
      // PreferencesHelper singleton but never a CalendarHelper instance.
      return module.provideSaveSmsTask(smsHelper.get(), applicationBusProvider.get(), preferencesHelper.get(), calendarHelper.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideAlarmManagerProvidesAdapter extends ProvidesBinding<AlarmManager> implements Provider<AlarmManager> {
    private final CallLogCalendarModule module;
    private Binding<Application> application;

    public ProvideAlarmManagerProvidesAdapter(CallLogCalendarModule module) {
      // A singleton flag of true means provideAlarmManager runs once per graph, and later requests
      // reuse that AlarmManager.
      super("android.app.AlarmManager", true, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideAlarmManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public AlarmManager get() {
      return module.provideAlarmManager(application.get());
    }
  }

  /**
   * A {@code @Provides} method from {@link jp.torsato.android.CallLogCalendar.CallLogCalendarModule}.
   */
  public static final class ProvideLocationFacadeProvidesAdapter extends ProvidesBinding<LocationFacade> implements Provider<LocationFacade> {
    private final CallLogCalendarModule module;
    private Binding<Application> application;
    private Binding<LocalBusProvider> localBusProvider;
    /**
     * Handler is requested by its plain type key with no qualifier, so the graph's unqualified
     * Handler binding is used.
     */
    private Binding<Handler> handler;

    public ProvideLocationFacadeProvidesAdapter(CallLogCalendarModule module) {
      // Singleton: one LocationFacade per graph, so every injected user shares the same
      // LocalBusProvider and Handler it was built with.
      super("jp.torsato.android.CallLogCalendar.location.model.LocationFacade", true, "jp.torsato.android.CallLogCalendar.CallLogCalendarModule", "provideLocationFacade");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", CallLogCalendarModule.class, getClass().getClassLoader());
      localBusProvider = (Binding<LocalBusProvider>) linker.requestBinding("jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider", CallLogCalendarModule.class, getClass().getClassLoader());
      handler = (Binding<Handler>) linker.requestBinding("android.os.Handler", CallLogCalendarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(localBusProvider);
      getBindings.add(handler);
    }

    @Override
    public LocationFacade get() {
      // Arguments follow the parameter order of provideLocationFacade: Application,
      // LocalBusProvider, Handler.
      return module.provideLocationFacade(application.get(), localBusProvider.get(), handler.get());
    }
  }
}
