/*
 * Tests the admin's attendance keypad. Keys are clicked by view id, and the check key asks the
 * server for the children of the parent with the typed phone. A child's class button records
 * today's attendance, which is read back from the shop server, and the OK alert resets the keypad.
 * An unknown number brings the no-children alert instead. The Korean locale qualifier selects the
 * Korean resources.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.attendancecheck.AttendanceCheckActivity;
import com.jalvavia.app.rabitna.ui.attendancecheck.AttendanceChildrenInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

@Config(qualifiers = "ko-rKR")
public class TakeAttendanceTest extends AppTestBase
{
	// AttendanceCheckActivity numbers its keys: 0..9, re-input 10, backspace 11, check 12
	private static void type(AttendanceCheckActivity s, String digits)
	{
		// d - '0' turns each digit character into the key's view id, so only the characters 0 to 9
		// may be passed.
		for(char d : digits.toCharArray()) s.findViewById(d - '0').performClick();
	}

	private static String number(AttendanceCheckActivity s)
	{
		return ((TextView) s.findViewById(R.id.text_num)).getText().toString();
	}

	private AttendanceCheckActivity openKeypad()
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "admin", "admin1234");
		tapMenuItem(a, ID_ATTENDANCE);
		return startedActivity(a, AttendanceCheckActivity.class);
	}

	@Test
	public void theAdminTakesAChildsAttendanceByThePhoneNumber() throws Exception
	{
		startShop(seed -> { try { seed.getJSONArray("parents").put(new org.json.JSONObject("{\"phone\": \"01055556666\", \"user_id\": \"member3\", \"children\": []}")); } catch(Exception e) { throw new RuntimeException(e); } });
		AttendanceCheckActivity s = openKeypad();
		type(s, "01012345678");
		// Eleven digits show in 3-4-4 groups.
		assertEquals("010-1234-5678", number(s));
		// Two backspaces drop the last two digits. The check strips dashes, so the grouping of the
		// nine-digit number is not tested.
		s.findViewById(11).performClick();
		s.findViewById(11).performClick();
		assertEquals("010123456", number(s).replace("-", ""));
		type(s, "78");
		assertEquals("01012345678", number(s).replace("-", ""));

		// The check key sends the number; the test then waits for the children list to be visible
		// with two entries.
		s.findViewById(12).performClick();
		ListView list = s.findViewById(R.id.children_list);
		waitFor("the children", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
		assertEquals(View.GONE, s.findViewById(R.id.keypad_layout).getVisibility());

		// The second child's class is shown in the id|*|name form that requestAttendance builds
		// for pd_info.
		assertEquals("[L30|*|태권도]", ((AttendanceChildrenInfo) list.getAdapter().getItem(1)).childrenInfo);

		list.performItemClick(null, 0, 0);
		LinearLayout classes = s.findViewById(R.id.layout_detail);
		// The first child has two classes, one button per class.
		assertEquals(2, classes.getChildCount());
		assertEquals("피아노", ((Button) classes.getChildAt(0)).getText().toString());
		classes.getChildAt(0).performClick();
		waitFor("the OK alert", () -> s.findViewById(R.id.children_check_ok_layout).getVisibility() == View.VISIBLE);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// today is yyyy-MM-dd, so its first seven characters are the month key and substring(8) is
		// the two-digit day that attendedDays returns. This proves the click stored attendance for
		// child C01 in class L10 today.
		assertTrue(shop.attendedDays("C01", "L10", today.substring(0, 7)).contains(today.substring(8)));

		s.findViewById(R.id.btn_alert_ok).performClick();
		assertEquals(View.VISIBLE, s.findViewById(R.id.keypad_layout).getVisibility());
		// OK brings back the keypad with an empty number.
		assertEquals("", number(s));

		// a parent without children gets an empty list, not the last family's
		type(s, "01055556666");
		s.findViewById(12).performClick();
		waitFor("the list", () -> list.getVisibility() == View.VISIBLE);
		// The added parent has an empty children array, so requestAttendance answers with an empty
		// result list, not an error.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void anUnknownNumberShowsTheNoChildrenAlert()
	{
		AttendanceCheckActivity s = openKeypad();
		type(s, "01099998888");
		// Key 10 (re-input) clears the whole number.
		s.findViewById(10).performClick();
		assertEquals("", number(s));
		type(s, "01099998888");
		s.findViewById(12).performClick();
		// No seed parent has this phone, so requestAttendance answers ERR_NODATA, and the
		// no-children alert is expected.
		waitFor("the alert", () -> s.findViewById(R.id.no_children_layout).getVisibility() == View.VISIBLE);
		s.findViewById(R.id.btn_alert_close).performClick();
		// Closing the alert also clears the number.
		assertEquals("", number(s));
	}
}
