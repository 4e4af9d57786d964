/*
 * Builds the text of calendar events that record phone calls and SMS messages: a one-line event
 * name and a multi-line details body. A name starts from the contact's name, number and label when
 * the contact has a name, or else from a caller name and number derived from the call's number and
 * presentation. The event format type read from PreferencesHelper then either keeps that plain
 * name, wraps it with a direction word, or fills a user-defined template from PreferencesHelper.
 * formatPreview runs the same name formatters over fixed sample calls and messages to show the
 * current format. Every label comes from string resources through the Context given at
 * construction.
 */
package jp.torsato.android.CallLogCalendar.helper;

import android.content.Context;
import android.location.Location;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;

import jp.torsato.android.CallLogCalendar.R;
import jp.torsato.android.CallLogCalendar.model.Call;
import jp.torsato.android.CallLogCalendar.model.Contact;
import jp.torsato.android.CallLogCalendar.model.Sms;
import jp.torsato.android.CallLogCalendar.util.Constants;

import timber.log.Timber;

/**
 * Keeps no state of its own beyond the two collaborators, and each format call reads the
 * preferences again, so a changed format type or template takes effect on the next call.
 */
public class EventFormatterHelper {
    PreferencesHelper mPreferencesHelper;
    Context mContext;

    public EventFormatterHelper(Context context, PreferencesHelper preferencesHelper) {
        mPreferencesHelper = preferencesHelper;
        mContext = context;
    }

    // generate prev text
    public String formatPreview() {
        // make test data.
        Contact contact1 = new Contact(1, "Ted Mosby", "+1-212-555-0100", 1, null);
        Contact contact2 = new Contact(2, "Marshall Eriksen", "+1-212-555-0101", 2, null);
        Contact contact3 = new Contact(3, "Robin Scherbatsky", "+1-212-555-0102", 0, "apartment");
        Contact contact4 = new Contact(4, "Barney Stinson", "+1-212-555-0103", 1, "bar");
        Contact contact5 = new Contact(5, "Lily Aldrin", "+1-212-555-0104", 0, "apartment");

        // make calls
        ArrayList<Call> calls = new ArrayList<>();
        Call sampleCall1 = new Call();
        sampleCall1.setContact(contact1);
        sampleCall1.setNumberPresentation(CallLog.Calls.PRESENTATION_ALLOWED);
        sampleCall1.setType(CallLog.Calls.INCOMING_TYPE);
        sampleCall1.setDuration(100);
        calls.add(sampleCall1);

        Call sampleCall2 = new Call();
        sampleCall2.setContact(contact2);
        sampleCall2.setNumberPresentation(CallLog.Calls.PRESENTATION_ALLOWED);
        sampleCall2.setType(CallLog.Calls.MISSED_TYPE);
        sampleCall2.setDuration(0);
        calls.add(sampleCall2);

        Call sampleCall3 = new Call();
        sampleCall3.setContact(contact3);
        sampleCall3.setNumberPresentation(CallLog.Calls.PRESENTATION_ALLOWED);
        sampleCall3.setType(CallLog.Calls.OUTGOING_TYPE);
        sampleCall3.setDuration(200);
        calls.add(sampleCall3);

        // This sample has no contact and no number, so the caller name stays empty and
        // formatCallGetNumber supplies the payphone label as the number, giving the number-only
        // event name.
        Call sampleCall4 = new Call();
        sampleCall4.setNumberPresentation(CallLog.Calls.PRESENTATION_PAYPHONE);
        sampleCall4.setType(CallLog.Calls.INCOMING_TYPE);
        sampleCall4.setDuration(100);
        calls.add(sampleCall4);

        // The voicemail sample is added only when the device reports a voicemail number, because
        // it relies on formatCallGetCallerName matching that number and substituting the voicemail
        // label as the name.
        String voiceMailNumber = ((TelephonyManager) mContext.getSystemService(
                Context.TELEPHONY_SERVICE)).getVoiceMailNumber();
        if (!TextUtils.isEmpty(voiceMailNumber)) {
            Call sampleCall5 = new Call();
            sampleCall5.setNumberPresentation(CallLog.Calls.PRESENTATION_ALLOWED);
            sampleCall5.setNumber(voiceMailNumber);
            sampleCall5.setType(CallLog.Calls.OUTGOING_TYPE);
            sampleCall5.setDuration(100);
            calls.add(sampleCall5);
        }

        // This sample has a number but no contact; unless the number matches voicemail or is an
        // emergency number, the name stays empty and the event shows only the number.
        Call sampleCall6 = new Call();
        sampleCall6.setNumber("+1-212-555-0105");
        sampleCall6.setNumberPresentation(CallLog.Calls.PRESENTATION_ALLOWED);
        sampleCall6.setType(CallLog.Calls.INCOMING_TYPE);
        sampleCall6.setDuration(100);
        calls.add(sampleCall6);

        // make sms
        ArrayList<Sms> smsList = new ArrayList<>();
        Sms sampleSms1 = new Sms();
        sampleSms1.setContact(contact4);
        sampleSms1.setType(SmsHelper.TYPE_INBOX);
        smsList.add(sampleSms1);

        Sms sampleSms2 = new Sms();
        sampleSms2.setContact(contact5);
        sampleSms2.setType(SmsHelper.TYPE_SENT);
        smsList.add(sampleSms2);

        // With no contact, the SMS formatter uses the raw address as the number and leaves the
        // name null, exercising the number-only format.
        Sms sampleSms3 = new Sms();
        sampleSms3.setAddress("+1-212-555-0106");
        sampleSms3.setType(SmsHelper.TYPE_INBOX);
        smsList.add(sampleSms3);

        // build previews
        StringBuilder builder = new StringBuilder();
        // Each entry is followed by a blank line so the samples read as separate events under each
        // category heading.
        builder.append(mContext.getString(R.string.preferences_category_calls)).append(":\n");
        for (Call call : calls) {
            builder.append(formatCallEventName(call)).append("\n\n");
        }
        builder.append(mContext.getString(R.string.preferences_category_sms)).append(":\n");
        for (Sms sms : smsList) {
            builder.append(formatSmsEventName(sms)).append("\n\n");
        }

        return builder.toString();
    }

    // call events
    public String formatCallEventName(Call call) {
        String eventNameFormat = "";
        String eventNameLabelFormat;
        String callType = call.getTypeLabel(mContext);// "in" / "out" / "missed"
        String callName = "";
        String callNumber = "";
        String callNumLabel = "";

        // A contact with an empty name counts as unknown, so the name is then derived from the
        // call's own number rather than from the contact.
        if (call.getContact() != null && !TextUtils.isEmpty(call.getContact().getName())) {
            // event name for the known contact.
            callName = call.getContact().getName();
            callNumber = call.getContact().getNumber();
            callNumLabel = call.getContact().getLabel(mContext.getResources());
        } else {
            // event name for an unknown contact case.
            callName = formatCallGetCallerName(call);
            // The unknown path never sets callNumLabel, so the label format below falls back to
            // the plain event name.
            callNumber = formatCallGetNumber(call);
        }

        // fallback to name or number
        if (!TextUtils.isEmpty(callName)) {
            // formatCallGetCallerName can return null or "", and TextUtils.isEmpty treats both as
            // missing; for the "+1-212-555-0105" sample this picks event_name with only the
            // number.
            eventNameFormat = mContext.getString(R.string.event_name_with_person, callName, callNumber);
        } else {
            eventNameFormat = mContext.getString(R.string.event_name, callNumber);
        }

        // eventNameLabelFormat is computed for every format type but only the custom template
        // reads it, through %NL#.
        if (!TextUtils.isEmpty(callNumLabel)) {
            eventNameLabelFormat = mContext.getString(R.string.event_name_with_person_label, callName, callNumLabel, callNumber);
        } else {
            eventNameLabelFormat = eventNameFormat;
        }

        // Only the with-type and custom formats change the name; any other value keeps the plain
        // name built above.
        switch (mPreferencesHelper.getEventFormatType()) {
            case Constants.EVENT_NAME_TYPE_WITH_TYPE:
                // format event to in / from out / to missed / from.
                switch (call.getType()) {
                    // Incoming and missed calls share the "from" resource; the type label passed
                    // in still tells them apart.
                    case CallLog.Calls.INCOMING_TYPE:
                    case CallLog.Calls.MISSED_TYPE:
                        eventNameFormat = mContext.getString(R.string.event_name_with_type_from, callType, eventNameFormat);
                        break;

                    case CallLog.Calls.OUTGOING_TYPE:
                        eventNameFormat = mContext.getString(R.string.event_name_with_type_to, callType, eventNameFormat);
                        break;

                    default:
                        // An unrecognised call type is only logged, and the event keeps the plain
                        // name built above.
                        Timber.w("unknown call type: %d", call.getType());
                        break;
                }
                break;

            case Constants.EVENT_NAME_TYPE_CUSTOM:
                // format custom format
                String customFormat = mPreferencesHelper.getEventFormatCustomCalls();

                // The longer tokens must be replaced first: if %N ran before %NL# and %N#, it
                // would eat their prefix and leave a stray "L#" or "#". Matcher.quoteReplacement
                // keeps any "$" or "\" in names and numbers from being read as group references.
                // Example: template "%N (%#)" for Ted Mosby gives "Ted Mosby (+1-212-555-0100)".
                customFormat = customFormat.replaceAll("%NL#", Matcher.quoteReplacement(eventNameLabelFormat));
                customFormat = customFormat.replaceAll("%N#", Matcher.quoteReplacement((eventNameFormat == null) ? "" : eventNameFormat));
                customFormat = customFormat.replaceAll("%N", Matcher.quoteReplacement((callName == null) ? "" : callName));
                customFormat = customFormat.replaceAll("%L", Matcher.quoteReplacement((callNumLabel == null) ? "" : callNumLabel));
                customFormat = customFormat.replaceAll("%#", Matcher.quoteReplacement((callNumber == null) ? "" : callNumber));
                customFormat = customFormat.replaceAll("%t", Matcher.quoteReplacement((callType == null) ? "" : callType));
                // %d is the raw duration in seconds and %D the localised hours, minutes and
                // seconds text; the regex is case-sensitive, so the two tokens do not clash. The
                // digits of a long need no quoting.
                customFormat = customFormat.replaceAll("%d", String.valueOf(call.getDuration()));
                customFormat = customFormat.replaceAll("%D", Matcher.quoteReplacement(formatCallDuration(call)));
                eventNameFormat = customFormat;
                break;
        }

        return eventNameFormat;

    }

    /**
     * Starts from the contact's name, if any, then lets the call's number override it: the
     * unknown, private and payphone sentinel numbers clear it to null, while the voicemail number
     * and emergency numbers get their labels. With a null number the contact name, or "", is
     * returned unchanged.
     */
    private String formatCallGetCallerName(Call call) {
        String voiceMailNumber = ((TelephonyManager) mContext.getSystemService(
                Context.TELEPHONY_SERVICE)).getVoiceMailNumber();
        String name = "";

        if (call.getContact() != null) {
            name = call.getContact().getName();
        }
        String callNumber = call.getNumber();

        if (callNumber != null) {
            // The sentinel checks come before the voicemail and emergency checks, so a sentinel
            // number never gets one of those labels.
            if (callNumber.equals(Constants.UNKNOWN_NUMBER)) {
                name = null;
            } else if (callNumber.equals(Constants.PRIVATE_NUMBER)) {
                name = null;
            } else if (callNumber.equals(Constants.PAYPHONE_NUMBER)) {
                name = null;
            } else if (callNumber.equals(voiceMailNumber)) {
                name = mContext.getString(R.string.voicemail);
            } else if (PhoneNumberUtils.isEmergencyNumber(callNumber)) {
                name = mContext.getString(R.string.emergency_number);
            }
        }

        return name;
    }

    /**
     * Only PRESENTATION_ALLOWED exposes the call's own number, which can still be null; payphone
     * and restricted map to labels, and unknown or any other presentation maps to the unknown
     * label.
     */
    private String formatCallGetNumber(Call call) {
        String callNumber = null;
        switch (call.getNumberPresentation()) {
            case CallLog.Calls.PRESENTATION_ALLOWED:
                callNumber = call.getNumber();
                break;
            case CallLog.Calls.PRESENTATION_PAYPHONE:
                callNumber = mContext.getString(R.string.payphone);
                break;
            case CallLog.Calls.PRESENTATION_RESTRICTED:
                callNumber = mContext.getString(R.string.private_num);
                break;
            case CallLog.Calls.PRESENTATION_UNKNOWN:
            default:
                callNumber = mContext.getString(R.string.unknown);
                break;
        }
        return callNumber;
    }

    /**
     * Lines appear in this order: the type label, the number (always present, taken from the call
     * rather than the contact), the derived name if non-empty, the duration if above zero, and the
     * location accuracy last without a trailing newline.
     */
    public String formatCallEventDetails(Call call, Location location) {
        StringBuilder builder = new StringBuilder();
        // type
        builder.append(call.getTypeLabel(mContext)).append("\n");
        // number
        builder.append(mContext.getString(R.string.detail_number, formatCallGetNumber(call)))
                .append("\n");
        // name
        String name = formatCallGetCallerName(call);
        if (!TextUtils.isEmpty(name)) {
            builder.append(mContext.getString(R.string.detail_name, name)).append("\n");
        }
        // duration
        if (call.getDuration() > 0) {
            builder.append(formatCallDuration(call)).append("\n");
        }
        // location
        if (location != null) {
            // Location.getAccuracy returns the accuracy radius in metres, inserted through the
            // resource's format pattern with String.format in the default locale.
            builder.append(
                    String.format(mContext.getString(R.string.detail_location_accuracy), location
                            .getAccuracy()));
        }
        return builder.toString();
    }

    /**
     * Splits a duration in seconds into hours, minutes and seconds using 3600 and 60 derived from
     * the DateUtils millisecond constants, then picks the shortest resource that fits. Example:
     * 3725 seconds gives 1 hour leaving 125, then 2 minutes leaving 5, so the hours resource gets
     * 1, 2, 5; 100 seconds gives the minutes resource with 1, 40; 0 gives the seconds resource
     * with 0.
     */
    private String formatCallDuration(Call call) {
        long hours = 0;
        long minutes = 0;
        long seconds = call.getDuration();

        if (seconds >= DateUtils.HOUR_IN_MILLIS / 1000) {
            hours = seconds / (DateUtils.HOUR_IN_MILLIS / 1000);
            seconds = seconds - (hours * (DateUtils.HOUR_IN_MILLIS / 1000));
        }
        if (seconds >= DateUtils.MINUTE_IN_MILLIS / 1000) {
            minutes = seconds / (DateUtils.MINUTE_IN_MILLIS / 1000);
            seconds = seconds - (minutes * (DateUtils.MINUTE_IN_MILLIS / 1000));
        }
        if (hours > 0) {
            return mContext.getString(R.string.detail_duration_hours, hours, minutes, seconds);
        } else if (minutes > 0) {
            return mContext.getString(R.string.detail_duration_minutes, minutes, seconds);
        } else {
            return mContext.getString(R.string.detail_duration_seconds, seconds);
        }
    }

    // ======================================================
    // sms events
    public String formatSmsEventName(Sms sms) {
        // Mirrors formatCallEventName, but an unknown sender uses the raw address with no
        // presentation or voicemail handling, and the name stays null instead of being derived.
        String eventNameFormat = "";
        String eventNameLabelFormat;
        String smsType = sms.getTypeLabel(mContext);
        String smsName = null;
        String smsNumber = null;
        String smsNumLabel = null;

        if (sms.getContact() != null && !TextUtils.isEmpty(sms.getContact().getName())) {
            // event name for the known contact.
            smsName = sms.getContact().getName();
            smsNumber = sms.getContact().getNumber();
            smsNumLabel = sms.getContact().getLabel(mContext.getResources());
        } else {
            // event name for an unknown contact case.
            smsNumber = sms.getAddress();
        }

        // fallback to name or number
        if (!TextUtils.isEmpty(smsName)) {
            // A null smsNumber, from a message without a contact or address, is passed to
            // getString as is and formatted by the resource pattern.
            eventNameFormat = mContext.getString(R.string.event_name_with_person, smsName, smsNumber);
        } else {
            eventNameFormat = mContext.getString(R.string.event_name, smsNumber);
        }

        if (!TextUtils.isEmpty(smsNumLabel)) {
            eventNameLabelFormat = mContext.getString(R.string.event_name_with_person_label, smsName, smsNumLabel, smsNumber);
        } else {
            eventNameLabelFormat = eventNameFormat;
        }

        // Only the with-type and custom formats change the name; other values keep the plain name.
        switch (mPreferencesHelper.getEventFormatType()) {
            case Constants.EVENT_NAME_TYPE_WITH_TYPE:
                // format event to received / from, sent / to.
                switch (sms.getType()) {
                    // Inbox messages take the "from" wording and sent messages the "to" wording;
                    // any other type, such as a draft, is logged and keeps the plain name.
                    case SmsHelper.TYPE_INBOX:
                        eventNameFormat = mContext.getString(R.string.event_name_with_type_from, smsType, eventNameFormat);
                        break;

                    case SmsHelper.TYPE_SENT:
                        eventNameFormat = mContext.getString(R.string.event_name_with_type_to, smsType, eventNameFormat);
                        break;

                    default:
                        Timber.w("unknown sms type: %d", sms.getType());
                        break;
                }
                break;

            case Constants.EVENT_NAME_TYPE_CUSTOM:
                // format custom format
                String customFormat = mPreferencesHelper.getEventFormatCustomSms();

                // Same token order as for calls so %N does not consume %NL# or %N#; SMS templates
                // have no duration tokens, so %d and %D stay as literal text.
                customFormat = customFormat.replaceAll("%NL#", Matcher.quoteReplacement(eventNameLabelFormat));
                customFormat = customFormat.replaceAll("%N#", Matcher.quoteReplacement((eventNameFormat == null) ? "" : eventNameFormat));
                customFormat = customFormat.replaceAll("%N", Matcher.quoteReplacement((smsName == null) ? "" : smsName));
                customFormat = customFormat.replaceAll("%L", Matcher.quoteReplacement((smsNumLabel == null) ? "" : smsNumLabel));
                customFormat = customFormat.replaceAll("%#", Matcher.quoteReplacement((smsNumber == null) ? "" : smsNumber));
                customFormat = customFormat.replaceAll("%t", Matcher.quoteReplacement((smsType == null) ? "" : smsType));
                eventNameFormat = customFormat;
                break;
        }

        return eventNameFormat;
    }

    /**
     * Each present, non-empty field gets its own line ending in a newline: the type label first,
     * then address, contact name, subject and body, so a message with no body ends after its last
     * filled field.
     */
    public String formatSmsEventDetails(Sms sms) {
        StringBuilder builder = new StringBuilder();
        // type
        builder.append(sms.getTypeLabel(mContext)).append("\n");
        // address
        if (!TextUtils.isEmpty(sms.getAddress())) {
            builder.append(mContext.getString(R.string.sms_detail_address, sms.getAddress())).append("\n");
        }
        // name
        String name = null;
        // Unlike the call details, the name comes straight from the contact with no voicemail or
        // emergency substitution.
        if (sms.getContact() != null) {
            name = sms.getContact().getName();
        }
        if (!TextUtils.isEmpty(name)) {
            builder.append(mContext.getString(R.string.sms_detail_name, name)).append("\n");
        }
        // subject
        if (!TextUtils.isEmpty(sms.getSubject())) {
            builder.append(mContext.getString(R.string.sms_detail_subject, sms.getSubject())).append("\n");
        }
        // body
        if (!TextUtils.isEmpty(sms.getBody())) {
            builder.append(mContext.getString(R.string.sms_detail_body, sms.getBody())).append("\n");
        }

        return builder.toString();
    }

}
