package jp.torsato.android.CallLogCalendar.activity;

/**
 * The module Preferences adds to the application's graph, so that the graph may inject it.
 */
@dagger.Module(
        injects = {
                Preferences.class
        },
        complete = false,
        library = true
)
public class CallLogCalendarActivityModule {
}
