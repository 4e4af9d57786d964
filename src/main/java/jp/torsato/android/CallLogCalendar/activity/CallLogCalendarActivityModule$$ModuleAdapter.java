/*
 * Supplies Dagger with CallLogCalendarActivityModule's inject list and flags, and creates the
 * module instance when the graph asks for it.
 */
package jp.torsato.android.CallLogCalendar.activity;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of CallLogCalendarActivityModule: it provides nothing and lists Main and
 * Preferences for members injection.
 */
public final class CallLogCalendarActivityModule$$ModuleAdapter extends ModuleAdapter<CallLogCalendarActivityModule> {
  /**
   * Keys in the members/ form, one per class whose fields the graph may inject.
   */
  private static final String[] INJECTS = { "members/jp.torsato.android.CallLogCalendar.activity.Main", "members/jp.torsato.android.CallLogCalendar.activity.Preferences", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public CallLogCalendarActivityModule$$ModuleAdapter() {
    // The last two flags match the module's complete = false and library = true.
    super(CallLogCalendarActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public CallLogCalendarActivityModule newModule() {
    return new CallLogCalendarActivityModule();
  }
}
