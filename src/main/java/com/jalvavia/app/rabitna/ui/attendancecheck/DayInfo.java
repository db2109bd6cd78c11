/*
 * Holds one calendar cell: its day string, whether the day belongs to the shown month, and the
 * array of checked days that CalendarAdapter compares against the day.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import java.text.NumberFormat;

public class DayInfo {
	private String day;
	private boolean inMonth;
	private String[] checkDay;
	
	public String getDay() {
		NumberFormat numformat = NumberFormat.getIntegerInstance();
		numformat.setMinimumIntegerDigits(2); 		
		
		// day must parse as an int; the two-digit minimum turns "5" into "05", while "12" stays
		// "12".
		int dayNum = Integer.parseInt(day);		
		String dayFormat = numformat.format(dayNum);
		
		return dayFormat; 
	}
	public void setDay(String day) {
		this.day = day;
	}
	public boolean isInMonth() {
		return inMonth;
	}
	public void setInMonth(boolean inMonth) {
		this.inMonth = inMonth;
	}
	public String[] getCheckDay() {
		return checkDay;
	}
	public void setCheckDay(String[] checkDay) {
		this.checkDay = checkDay;
	}
	
}
