/*
 * Holds one calendar's settings as plain fields plus a growing list of event colors, with a getter
 * and setter for each field and a toString for logging. An object is filled through one of the
 * constructors and its colors are added afterwards with addEventColor. No value is checked or
 * converted on the way in or out.
 */
package jp.torsato.android.CallLogCalendar.model;

import java.util.ArrayList;

public class Calendar {
	
	private long id;
	private String allowedAttendeeTypes;
	private String allowedAvailability;
	private String allowedReminders;
	private int calendarAccessLevel;
	/**
	 * Kept as a String here, while EventColor keeps its color as an int.
	 */
	private String calendarColor;
	private String calendarColorKey;
	private String calendarDisplayName;
	private String calendarTimeZone;
	private boolean canModifyTimeZone;
	private boolean canOrganizerRespond;
	private int maxReminders;
	private String ownerAccount;
	private boolean syncEvents;
	private boolean visible;
	private String accountName;
	private String accountType;
	
	/**
	 * Starts empty under both constructors; only addEventColor adds to it, and entries keep their
	 * insertion order.
	 */
	private ArrayList<EventColor> eventColors = new ArrayList<EventColor>();
	
	
	/**
	 * Copies every argument into the field of the same name as given, with no null or range
	 * checks; eventColors starts empty.
	 */
	public Calendar(long id, String allowedAttendeeTypes,
			String allowedAvailability, String allowedReminders,
			int calendarAccessLevel, String calendarColor,
			String calendarColorKey, String calendarDisplayName,
			String calendarTimeZone, boolean canModifyTimeZone,
			boolean canOrganizerRespond, int maxReminders,
			String ownerAccount, boolean syncEvents, boolean visible, String accountName, String accountType) {
		
		this.id = id;
		this.allowedAttendeeTypes = allowedAttendeeTypes;
		this.allowedAvailability = allowedAvailability;
		this.allowedReminders = allowedReminders;
		this.calendarAccessLevel = calendarAccessLevel;
		this.calendarColor = calendarColor;
		this.calendarColorKey = calendarColorKey;
		this.calendarDisplayName = calendarDisplayName;
		this.calendarTimeZone = calendarTimeZone;
		this.canModifyTimeZone = canModifyTimeZone;
		this.canOrganizerRespond = canOrganizerRespond;
		this.maxReminders = maxReminders;
		this.ownerAccount = ownerAccount;
		this.syncEvents = syncEvents;
		this.visible = visible;
		this.accountName = accountName;
		this.accountType = accountType;
	}
    
	/**
	 * Sets only id, display name and the two account fields; every other String stays null, the
	 * ints 0 and the booleans false, so callers of this form must not rely on them.
	 */
	@Deprecated
    public Calendar(String calendarDisplayName, long id, String accountName, String accountType) {
    	this.id = id;
    	this.calendarDisplayName = calendarDisplayName;
    	this.accountName = accountName;
		this.accountType = accountType;
	}
    
    
    /**
     * The accessors below read and write the fields directly, with no validation or copying.
     */
    public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getAllowedAttendeeTypes() {
		return allowedAttendeeTypes;
	}
	public void setAllowedAttendeeTypes(String allowedAttendeeTypes) {
		this.allowedAttendeeTypes = allowedAttendeeTypes;
	}
	public String getAllowedAvailability() {
		return allowedAvailability;
	}
	public void setAllowedAvailability(String allowedAvailability) {
		this.allowedAvailability = allowedAvailability;
	}
	public String getAllowedReminders() {
		return allowedReminders;
	}
	public void setAllowedReminders(String allowedReminders) {
		this.allowedReminders = allowedReminders;
	}
	public int getCalendarAccessLevel() {
		return calendarAccessLevel;
	}
	public void setCalendarAccessLevel(int calendarAccessLevel) {
		this.calendarAccessLevel = calendarAccessLevel;
	}
	public String getCalendarColor() {
		return calendarColor;
	}
	public void setCalendarColor(String calendarColor) {
		this.calendarColor = calendarColor;
	}
	public String getCalendarColorKey() {
		return calendarColorKey;
	}
	public void setCalendarColorKey(String calendarColorKey) {
		this.calendarColorKey = calendarColorKey;
	}
	public String getCalendarDisplayName() {
		return calendarDisplayName;
	}
	public void setCalendarDisplayName(String calendarDisplayName) {
		this.calendarDisplayName = calendarDisplayName;
	}
	public String getCalendarTimeZone() {
		return calendarTimeZone;
	}
	public void setCalendarTimeZone(String calendarTimeZone) {
		this.calendarTimeZone = calendarTimeZone;
	}
	public boolean isCanModifyTimeZone() {
		return canModifyTimeZone;
	}
	public void setCanModifyTimeZone(boolean canModifyTimeZone) {
		this.canModifyTimeZone = canModifyTimeZone;
	}
	public boolean isCanOrganizerRespond() {
		return canOrganizerRespond;
	}
	public void setCanOrganizerRespond(boolean canOrganizerRespond) {
		this.canOrganizerRespond = canOrganizerRespond;
	}
	public int getMaxReminders() {
		return maxReminders;
	}
	public void setMaxReminders(int maxReminders) {
		this.maxReminders = maxReminders;
	}
	public String getOwnerAccount() {
		return ownerAccount;
	}
	public void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}
	public boolean isSyncEvents() {
		return syncEvents;
	}
	public void setSyncEvents(boolean syncEvents) {
		this.syncEvents = syncEvents;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Wraps the pair in a new EventColor and appends it; the same color and key can be added more
	 * than once, giving duplicate entries.
	 */
	public void addEventColor(int color, String colorKey) {
		eventColors.add(new EventColor(color, colorKey));
	}
	
	/**
	 * Returns the list itself, not a copy, so changes made by the caller show up in this Calendar
	 * and in its toString.
	 */
	public ArrayList<EventColor> getEventColors() {
		return eventColors;
	}
	
	/**
	 * Pairs an int color with its key; the setters change an entry in place, which also changes
	 * what the owning Calendar's list holds.
	 */
	public static final class EventColor {
		private int color;
		private String colorKey;
		public EventColor(int color, String colorKey) {
			this.color = color;
			this.colorKey = colorKey;
		}
		public int getColor() {
			return color;
		}
		public void setColor(int color) {
			this.color = color;
		}
		public String getColorKey() {
			return colorKey;
		}
		public void setColorKey(String colorKey) {
			this.colorKey = colorKey;
		}
		@Override
		public String toString() {
			// Wraps colorKey in single quotes, so a null key prints as 'null'.
			return "EventColor{" +
					"color=" + color +
					", colorKey='" + colorKey + '\'' +
					'}';
		}
	}
	
	@Override
	public String toString() {
		// Lists every field, with String values in single quotes, and ends with eventColors, whose
		// list toString prints each entry through EventColor.toString, for example
		// [EventColor{color=1, colorKey='a'}].
		return "Calendar{" +
				"id=" + id +
				", allowedAttendeeTypes='" + allowedAttendeeTypes + '\'' +
				", allowedAvailability='" + allowedAvailability + '\'' +
				", allowedReminders='" + allowedReminders + '\'' +
				", calendarAccessLevel=" + calendarAccessLevel +
				", calendarColor='" + calendarColor + '\'' +
				", calendarColorKey='" + calendarColorKey + '\'' +
				", calendarDisplayName='" + calendarDisplayName + '\'' +
				", calendarTimeZone='" + calendarTimeZone + '\'' +
				", canModifyTimeZone=" + canModifyTimeZone +
				", canOrganizerRespond=" + canOrganizerRespond +
				", maxReminders=" + maxReminders +
				", ownerAccount='" + ownerAccount + '\'' +
				", syncEvents=" + syncEvents +
				", visible=" + visible +
				", accountName='" + accountName + '\'' +
				", accountType='" + accountType + '\'' +
				", eventColors=" + eventColors +
				'}';
	}
}
