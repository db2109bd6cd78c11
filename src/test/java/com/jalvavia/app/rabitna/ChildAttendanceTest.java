/*
 * Tests a parent's attendance view. After login, the attendance menu opens a list of children,
 * each row holding one entry per class, and tapping a class opens a month calendar. The grid's
 * stamped days are compared with the days the test shop records for that child and class this
 * month. Moving to a month with no records, and a request made after the shop stops, each show the
 * no-data alert and leave the grid without stamps.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.attendancecheck.AttendanceCheckCalendarActivity;
import com.jalvavia.app.rabitna.ui.attendancecheck.AttendanceParentActivity;
import com.jalvavia.app.rabitna.ui.attendancecheck.DayInfo;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public class ChildAttendanceTest extends AppTestBase
{
	/** The in-month days that the grid draws with a stamp, each cell handed on to the next day as a scrolled grid recycles it. */
	private static Set<String> stampedDays(GridView grid)
	{
		Set<String> days = new TreeSet<String>();
		ViewGroup cell = null;
		for(int i = 0; i < grid.getAdapter().getCount(); i++)
		{
			// Passing the previous cell back as the convert view makes the adapter reuse it, so a
			// stamp left over from an earlier day would show up here as a wrong hit.
			cell = (ViewGroup) grid.getAdapter().getView(i, cell, grid);
			DayInfo day = (DayInfo) grid.getAdapter().getItem(i);
			// A cell with more than one child view counts as stamped; days outside the month are
			// skipped.
			if(day.isInMonth() && cell.getChildCount() > 1) days.add(day.getDay());
		}
		return days;
	}

	@Test
	public void aParentSeesEachChildsClassesAndTheMonthsAttendance()
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");
		tapMenuItem(a, ID_ATTENDANCE);
		AttendanceParentActivity parent = startedActivity(a, AttendanceParentActivity.class);
		ListView list = parent.findViewById(R.id.children_list);
		waitFor("the children", () -> list.getChildCount() == 2);

		LinearLayout classes = list.getChildAt(0).findViewById(R.id.detail_parent_layout);
		assertEquals(2, classes.getChildCount());
		// a recycled row shows its new child only
		View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals("김바다", ((TextView) row.findViewById(R.id.text_children)).getText().toString());
		// The second child has one class, so a count of one shows the first child's two class
		// entries were cleared from the recycled row.
		assertEquals(1, ((LinearLayout) row.findViewById(R.id.detail_parent_layout)).getChildCount());
		classes.getChildAt(0).performClick();
		AttendanceCheckCalendarActivity calendar = startedActivity(parent, AttendanceCheckCalendarActivity.class);
		waitFor("this month", () -> calendar.findViewById(R.id.progress).getVisibility() == View.GONE);
		assertEquals("김하늘 원생 : 피아노", ((TextView) calendar.findViewById(R.id.text_name)).getText().toString());

		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		GridView grid = calendar.findViewById(R.id.grid_calendar);
		Set<String> expected = shop.attendedDays("C01", "L10", month);
		// An empty expected set would make the comparison below pass without proving anything.
		assertFalse(expected.isEmpty());
		assertEquals(expected, stampedDays(grid));

		// next month has no records
		calendar.findViewById(R.id.btn_forward).performClick();
		waitFor("the no-data alert", () -> calendar.findViewById(R.id.no_children_layout).getVisibility() == View.VISIBLE);
		calendar.findViewById(R.id.btn_alert_close).performClick();
		assertTrue(stampedDays(grid).isEmpty());

		calendar.findViewById(R.id.btn_before).performClick();
		// Going back fetches the month again, so the test polls until the stamps match rather than
		// asserting at once.
		waitFor("this month again", () -> stampedDays(calendar.findViewById(R.id.grid_calendar)).equals(expected));

		// a failed request leaves the month without stamps too
		shop.stop();
		calendar.findViewById(R.id.btn_before).performClick();
		waitFor("the alert", () -> calendar.findViewById(R.id.no_children_layout).getVisibility() == View.VISIBLE);
		calendar.findViewById(R.id.btn_alert_close).performClick();
		assertTrue(stampedDays(calendar.findViewById(R.id.grid_calendar)).isEmpty());
	}
}
