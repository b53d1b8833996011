/*
 * Static helpers that turn Date values into strings in fixed patterns, parse strings back into
 * Date values, measure the gap between two dates in seconds, and label the days of the current
 * month. Each call builds its own SimpleDateFormat or Calendar, so no formatter state is shared
 * between calls. The month-day helpers start from Calendar.getInstance() and compare against
 * getMonthLastDay(), which is built the same way, so both carry the current time of day.
 */
package utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

	/**
	 * 取得当前日期时间
	 */
	public static Date getDateTimeNow() {
		Date time = new Date();
		return time;
	}

	/*
	 * 返回各种类型的时间字符串
	 */
	public static String Datetime2String(Date datetime, int style) {
		// Starts as the empty string, which is what a null datetime or a formatting exception
		// returns.
		String s = "";
		// 1 = yyyyMMddHHmmss 2 = HH:mm:ss 3 = yyyy-MM-dd HH:mm:ss:SSS, datetime 为 null 时返回 ""
		// style=10 yyyyMMdd

		try {
			if (datetime != null) {
				// Styles 4 to 9 are not in the note above: 4 is a dotted date with two spaces
				// before hour and minute, 5 is yyyy-MM-dd, 6 is year and month, 7 is month-day,
				// and 8 and 9 are year or month with a suffix. Any unlisted style, such as 0 or
				// 11, falls to default and gives the same text as style 1.
				switch (style) {
				case 1:
					SimpleDateFormat ft1 = new SimpleDateFormat("yyyyMMddHHmmss");
					s = ft1.format(datetime);
					break;

				case 2:
					SimpleDateFormat ft2 = new SimpleDateFormat("HH:mm:ss");
					s = ft2.format(datetime);
					break;
				case 3:
					SimpleDateFormat ft3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
					s = ft3.format(datetime);
					break;
				case 4:
					SimpleDateFormat ft4 = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
					s = ft4.format(datetime);
					break;
				case 5:
					SimpleDateFormat ft5 = new SimpleDateFormat("yyyy-MM-dd");
					s = ft5.format(datetime);
					break;
				case 6:
					SimpleDateFormat ft6 = new SimpleDateFormat("yyyyMM");
					s = ft6.format(datetime);
					break;
				case 7:
					SimpleDateFormat ft7 = new SimpleDateFormat("MM-dd");
					s = ft7.format(datetime);
					break;
				case 8:
					SimpleDateFormat ft8 = new SimpleDateFormat("yyyy  年");
					s = ft8.format(datetime);
					break;
				case 9:
					SimpleDateFormat ft9 = new SimpleDateFormat("MM  月");
					s = ft9.format(datetime);
					break;

				case 10:
					SimpleDateFormat ft10 = new SimpleDateFormat("yyyyMMdd");
					s = ft10.format(datetime);
					break;

				default:
					SimpleDateFormat ft = new SimpleDateFormat("yyyyMMddHHmmss");
					s = ft.format(datetime);
					break;
				}
			} else {
				s = "";
			}

		} catch (Exception e) {
			return "";
		}

		return s;
	}

	/*
	 * 将Date类型转换为String,格式固定为yyyy-MM-dd
	 */
	public static String DateToString(Date date, String formatStr) {
		// A null date yields null here, unlike Datetime2String, which yields an empty string.
		if (date == null) {
			return null;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			return formatter.format(date);
		}
	}

	/*
	 * 将String类型按formatStr转换为Date,为空时返回当前时间
	 */
	public static Date StringToDate(String date, String formatStr) {
		// TextUtils.isEmpty treats both null and the empty string as empty, so either one yields
		// the current moment instead of being parsed.
		if (TextUtils.isEmpty(date)) {
			return new Date();
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
			ParsePosition pos = new ParsePosition(0);
			// The ParsePosition form of parse reports failure by returning null instead of
			// throwing, so unparseable text yields null; it also stops at the first character the
			// pattern can't use, so trailing text is ignored.
			return formatter.parse(date, pos);
		}
	}

	/** 
	 * 方法描述：字符串格式的日期转换为java.util.Date格式的日期
	 * @param strDate String 字符串格式的日期 
	 * @param format String 转换格式,为空时使用yyyy-MM-dd
	 * @return Date,解析失败时为null
	 */
	public static Date strToDate(String strDate, String format) {
		// A null or empty format falls back to yyyy-MM-dd; strDate itself is not checked, and a
		// ParseException is logged and leaves the result null.
		if (TextUtils.isEmpty(format)) {
			format = "yyyy-MM-dd";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date strtodate = null;
		try {
			strtodate = formatter.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strtodate;
	}
	/*
	 * 将字符串按style转换为时间
	 */

	public static Date ConverToDate(String strDate, int style) {
		// Empty input and any string that fails to parse both yield the current moment, because
		// returnDate starts as new Date(), so the result alone can't show whether parsing worked.
		if (TextUtils.isEmpty(strDate)) {
			return new Date();
		} else {

			Date returnDate = new Date();

			// Only styles 1, 2 and 5 have their own patterns; any other style expects yyyy-MM-dd
			// HH:mm:ss, so a date-only string passed with style 3 fails to parse and yields the
			// current moment.
			switch (style) {
			case 1:
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				try {
					returnDate = sdf.parse(strDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			case 2:

				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				try {
					returnDate = sdf2.parse(strDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			case 5:
				SimpleDateFormat sdf5 = new SimpleDateFormat(
						"yyyy-MM-dd");
				try {
					returnDate = sdf5.parse(strDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			default:
				SimpleDateFormat sdfd = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					returnDate = sdfd.parse(strDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			}

			return returnDate;
		}
	}

	/**
	 * 返回两个日期之间相差几秒
	 *
	 * @param startTime
	 *            开始日期
	 * @param endTime
	 *            结束日期
	 * @return 相差多少秒
	 */
	public static double difDatetime(Date startTime, Date endTime, int scale) {
		// Takes the absolute millisecond gap, so argument order doesn't matter, then divides by
		// 1000.0 through MathUtils.div with the given scale; e.g. 1500 ms apart gives 1.5 seconds.
		// A null Date throws NullPointerException.
		return MathUtils.div(
				Math.abs(endTime.getTime() - startTime.getTime()), 1000.0, scale);
	}

	/**
	 * 返回当月月份的第一天
	 */
	public static String getMonthFirstDay() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// For the Gregorian calendar the actual minimum of DAY_OF_MONTH is 1, so this moves today
		// to the first of the month and keeps the current time of day.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		return sdf.format(calendar.getTime());
	}

	/**
	 * 返回当月的每天
	 *
	 * @param i
	 *            来自第一天的天数
	 */
	public static String getDayOfMonth(int i) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		// Adding to DAY_OF_YEAR rolls into the next month when needed; e.g. in a 30-day month i =
		// 29 gives the 30th, while i = 30 gives the next month's 1st, which is after the month-end
		// Calendar and returns "".
		calendar.add(Calendar.DAY_OF_YEAR, i);
		// This Calendar is created before the one in getMonthLastDay and both keep the current
		// time of day, so the month's last day is not after it and is still returned.
		if (calendar.after(getMonthLastDay())) {
			return "";
		}
		return sdf.format(calendar.getTime());
	}

	public static String getDayTime(int i) {
		// Walks the days the same way as getDayOfMonth but labels them in MM-dd form.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		calendar.add(Calendar.DAY_OF_YEAR, i);
		if (calendar.after(getMonthLastDay())) {
			return "";
		}
		return sdf.format(calendar.getTime());
	}

	public static String getLabDayOfMonth(int i) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		calendar.add(Calendar.DAY_OF_YEAR, i);
		// This uses !after, like the after checks above, so a date equal to the month-end
		// Calendar still gets a label.
		if (!calendar.after(getMonthLastDay())) {
			return sdf.format(calendar.getTime());
		}
		return "";
	}


	/**
	 * 返回当月的最后一天
	 */
	public static Calendar getMonthLastDay() {
		Calendar calendar = Calendar.getInstance();
		// Only the day changes; hour, minute and millisecond stay at the moment of the call.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar;
	}

	//判断日期1是否不大于日期2.小于或等于为true,大于为false
	public static boolean compareDate(Date date1, Date date2) {
		// Date.compareTo returns a negative, zero or positive value, so equal dates give true; a
		// null date1 or date2 throws NullPointerException.
		int i = date1.compareTo(date2);
		return i <= 0;
	}

}
