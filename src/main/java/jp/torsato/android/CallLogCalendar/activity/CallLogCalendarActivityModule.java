package jp.torsato.android.CallLogCalendar.activity;

/**
 * The module Main and Preferences add to the application's graph, so that the graph may inject
 * them.
 */
@dagger.Module(
        injects = {
                Main.class,
                Preferences.class
        },
        complete = false,
        library = true
)
public class CallLogCalendarActivityModule {
}
