/*
 * Describes how the app's helpers, tasks, locale and premium utilities and the platform alarm
 * service are built for Dagger 1 injection. Each provider method receives its collaborators as
 * parameters and builds or looks up one object. Only the three methods marked @Singleton produce
 * shared instances; every other method builds anew for each request. Application, the
 * @ForApplication Context, ApplicationBusProvider, LocalBusProvider and Handler are used here but
 * never provided here.
 */
package jp.torsato.android.CallLogCalendar;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.anprosit.android.dagger.annotation.ForApplication;

import dagger.Provides;

import javax.inject.Singleton;

import jp.torsato.android.CallLogCalendar.commons.bus.provider.ApplicationBusProvider;
import jp.torsato.android.CallLogCalendar.commons.bus.provider.LocalBusProvider;
import jp.torsato.android.CallLogCalendar.fragment.PreferenceEventNameFragment;
import jp.torsato.android.CallLogCalendar.fragment.SaveCallsFragment;
import jp.torsato.android.CallLogCalendar.fragment.SaveSmsFragment;
import jp.torsato.android.CallLogCalendar.helper.CalendarHelper;
import jp.torsato.android.CallLogCalendar.helper.CallsHelper;
import jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper;
import jp.torsato.android.CallLogCalendar.helper.PreferencesHelper;
import jp.torsato.android.CallLogCalendar.helper.SmsHelper;
import jp.torsato.android.CallLogCalendar.location.model.LocationFacade;
import jp.torsato.android.CallLogCalendar.receiver.LogCallsServiceTrigger;
import jp.torsato.android.CallLogCalendar.receiver.LogSmsServiceTrigger;
import jp.torsato.android.CallLogCalendar.receiver.Receiver;
import jp.torsato.android.CallLogCalendar.service.GcmIntentService;
import jp.torsato.android.CallLogCalendar.service.LogCallsService;
import jp.torsato.android.CallLogCalendar.service.LogSmsService;
import jp.torsato.android.CallLogCalendar.task.SaveCallsTask;
import jp.torsato.android.CallLogCalendar.task.SaveSmsTask;
import jp.torsato.android.CallLogCalendar.util.AppLocale;
import jp.torsato.android.CallLogCalendar.util.PremiumUtil;

/**
 * complete=false permits those parameter types that this module does not provide. library=true
 * allows bindings that the listed classes never use. The injects list names the classes whose
 * members the graph may fill.
 */
@dagger.Module(
        injects = {
                CallLogCalendar.class,
                SaveCallsFragment.class,
                SaveSmsFragment.class,
                PreferenceEventNameFragment.class,
                GcmIntentService.class,
                LogCallsService.class,
                LogSmsService.class,
                LogCallsServiceTrigger.class,
                LogSmsServiceTrigger.class,
                Receiver.class
        },
        complete = false,
        library = true
)
public class CallLogCalendarModule {
    // Takes the plain Application rather than the qualified Context that the helper methods use.
    @Provides
    AppLocale provideAppLocale(Application application, PreferencesHelper preferencesHelper) {
        return new AppLocale(application, preferencesHelper);
    }

    @Provides
    PremiumUtil providePremiumUtil(Application application) {
        return new PremiumUtil(application);
    }

    @Provides
    CalendarHelper provideCalendarHelper(@ForApplication Context ctx, PreferencesHelper preferencesHelper, EventFormatterHelper eventFormatterHelper) {
        return new CalendarHelper(ctx, preferencesHelper, eventFormatterHelper);
    }

    @Provides
    CallsHelper provideCallsHelper(@ForApplication Context ctx) {
        return new CallsHelper(ctx);
    }

    @Provides
    EventFormatterHelper provideEventFormatterHelper(@ForApplication Context ctx, PreferencesHelper preferencesHelper) {
        return new EventFormatterHelper(ctx, preferencesHelper);
    }

    @Provides
    SmsHelper provideSmsHelper(@ForApplication Context ctx) {
        return new SmsHelper(ctx);
    }

    // Shared across the graph. Without @Singleton, one SaveCallsTask request would create three
    // separate PreferencesHelper objects.
    @Singleton
    @Provides
    PreferencesHelper providePreferencesHelper(@ForApplication Context ctx, ApplicationBusProvider applicationBusProvider) {
        return new PreferencesHelper(ctx, applicationBusProvider);
    }

    // Unscoped, so every request yields a task with its own CallsHelper and CalendarHelper.
    @Provides
    SaveCallsTask provideSaveCallsTask(CallsHelper callsHelper, ApplicationBusProvider applicationBusProvider, PreferencesHelper preferencesHelper, CalendarHelper calendarHelper) {
        return new SaveCallsTask(callsHelper, applicationBusProvider, preferencesHelper, calendarHelper);
    }

    @Provides
    SaveSmsTask provideSaveSmsTask(SmsHelper smsHelper, ApplicationBusProvider applicationBusProvider, PreferencesHelper preferencesHelper, CalendarHelper calendarHelper) {
        return new SaveSmsTask(smsHelper, applicationBusProvider, preferencesHelper, calendarHelper);
    }

    @Singleton
    @Provides
    AlarmManager provideAlarmManager(Application application) {
        // getSystemService returns Object, hence the cast. Thanks to @Singleton the lookup happens
        // once per graph.
        return (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    }

    // One LocationFacade per graph, shared by every class that injects it.
    @Singleton
    @Provides
    LocationFacade provideLocationFacade(Application application, LocalBusProvider localBusProvider, Handler handler) {
        return new LocationFacade(application, localBusProvider, handler);
    }
}
