/*
 * Describes one calendar event, built directly or from an Sms or a Call, with title and
 * description formatted by EventFormatterHelper. Every constructor and both time setters cut start
 * and end down to whole seconds, and getLocationString turns the Location into text.
 */
package jp.torsato.android.CallLogCalendar.model;

import android.location.Location;

import jp.torsato.android.CallLogCalendar.helper.EventFormatterHelper;

public class Event {

	private long calendarId;
	private String title;
	private String description;
	private Location location;
	private long start;
	private long end;


	public Event(long calendarId, String title, String description, Location location,
				 long start, long end) {
		super();
		this.calendarId = calendarId;
		this.title = title;
		this.description = description;
		this.location = location;
		// Subtracting the remainder drops the milliseconds: 1234567 becomes 1234000. For negative
		// times Java's remainder is negative too, so -1500 becomes -1000.
		this.start = start - start % 1000;
		this.end = end - end % 1000;
	}

	public Event(long calendarId, Sms sms, Location location, EventFormatterHelper eventFormatterHelper) {
		super();
		this.calendarId = calendarId;
		this.title = eventFormatterHelper.formatSmsEventName(sms);
		this.description = eventFormatterHelper.formatSmsEventDetails(sms);
		this.location = location;
		// An SMS has no length here, so start and end are the same instant.
		this.start = sms.getDate() - sms.getDate() % 1000;
		this.end = sms.getDate() - sms.getDate() % 1000;
	}

	public Event(long calendarId, Call call, Location location, EventFormatterHelper eventFormatterHelper) {
		super();
		this.calendarId = calendarId;
		this.title = eventFormatterHelper.formatCallEventName(call);
		this.description = eventFormatterHelper.formatCallEventDetails(call, location);
		this.location = location;
		this.start = call.getDate() - call.getDate() % 1000;
		// The duration is scaled by 1000 as a long, so a duration of 90 gives end = start + 90000
		// without int overflow; start is already whole seconds, so end is too.
		this.end = start + call.getDuration() * 1000L;
	}

	public long getCalendarId() {
		return calendarId;
	}
	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Location getLocation() {
		return location;
	}
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * Returns latitude and longitude joined by a comma, such as "35.5,139.5", or null when no
	 * location is set.
	 */
	public String getLocationString() {
		if (location == null) return null;
		else {
			StringBuilder sb = new StringBuilder();
			if(location != null) {
				sb.append(location.getLatitude());
				sb.append(",");
				sb.append(location.getLongitude());
			}
			return sb.toString();
		}
	}

	public long getStart() {
		return start;
	}
	public void setStart(long start) {
		// Setters truncate the same way as the constructors, so start and end stay whole seconds
		// after any change.
		this.start = start - start % 1000;
	}
	public long getEnd() {
		return end;
	}
	public void setEnd(long end) {
		this.end = end - end % 1000;
	}

	@Override
	public String toString() {
		return "Event [calendarId=" + calendarId + ", title=" + title
				+ ", description=" + description + ", location=" + location
				+ ", start=" + start + ", end=" + end + "]";
	}
}
