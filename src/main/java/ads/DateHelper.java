/*
 * Formats epoch-millisecond times as strings, using fixed SimpleDateFormat patterns or one passed
 * by the caller. It also turns a count of days from the start of 2017 into a year, a zero-based
 * month and a day within that month. monthFromDayCount and dayOfMonth both walk month by month,
 * adding up daysInMonth and taking each month's year from yearFromDayCount applied to the days
 * counted so far. getYear, getMonth and formatTime only delegate, and every formatter is created
 * fresh on each call.
 */
package ads;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateHelper {
   public static String formatDate(long date) {
      // "yyy" prints the full year and MMM uses the default locale's month abbreviation, so a
      // March 2024 time prints like "05 Mar 2024" in English.
      return (new SimpleDateFormat("dd MMM yyy")).format(new Date(date));
   }

   public static int dayOfMonth(int daysCount, int monthsCount) {
      int totalDaysInMonths = 0;

      // Subtracts the lengths of the first monthsCount months from daysCount: dayOfMonth(40, 1) is
      // 40 - 31 = 9, and dayOfMonth(60, 2) is 60 - 31 - 28 = 1 in 2017.
      for(int monthPos = 0; monthPos < monthsCount; ++monthPos) {
         int year = yearFromDayCount(totalDaysInMonths);
         int month = monthPos % 12;
         totalDaysInMonths += daysInMonth(month, year);
      }

      return daysCount - totalDaysInMonths;
   }

   public static int monthFromDayCount(int daysCount) {
      int totalDays = 0;

      int months;
      int year;
      // Starting at -1, each pass moves to the next month, wrapping from 11 to 0, and adds its
      // length until the total reaches daysCount; 40 gives 1 (totals 31 then 59), 31 gives 0, and
      // 0 skips the loop, so max turns -1 into 0.
      for(months = -1; totalDays < daysCount; totalDays += daysInMonth(months, year)) {
         if (++months >= 12) {
            months = 0;
         }

         year = yearFromDayCount(totalDays);
      }

      return Math.max(months, 0);
   }

   // Maps a day count starting at 2017 to its year.
   public static int yearFromDayCount(int daysCount) {
      // Boundaries are inclusive and step by 365, or 366 for the spans ending in 2020 and 2024:
      // 365 is 2017, 366 is 2018 and 1461 is 2020; zero or negative counts give 2017, and anything
      // above 3652 gives 2027.
      if (daysCount <= 365) {
         return 2017;
      } else if (daysCount <= 730) {
         return 2018;
      } else if (daysCount <= 1095) {
         return 2019;
      } else if (daysCount <= 1461) {
         return 2020;
      } else if (daysCount <= 1826) {
         return 2021;
      } else if (daysCount <= 2191) {
         return 2022;
      } else if (daysCount <= 2556) {
         return 2023;
      } else if (daysCount <= 2922) {
         return 2024;
      } else if (daysCount <= 3287) {
         return 2025;
      } else if (daysCount <= 3652) {
         return 2026;
      } else {
         return 2027;
      }
   }

   public static int getYear(int daysCount) {
      return yearFromDayCount(daysCount);
   }

   public static int getMonth(int daysCount) {
      return monthFromDayCount(daysCount);
   }

   public static String formatTime(long date, String format) {
      return formatWithPattern(date, format);
   }

   public static String formatWithPattern(long date, String format) {
      try {
         // An invalid or null pattern throws inside the try and yields the empty string.
         DateFormat formatter = new SimpleDateFormat(format);
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(date);
         return formatter.format(calendar.getTime());
      } catch (Exception e) {
         return "";
      }
   }

   // Month is zero-based; February follows Julian rules before 1582 and Gregorian rules after.
   public static int daysInMonth(int month, int year) {
      // Index 1 is February; indexes 3, 5, 8 and 10 get 30, and every other value, including
      // out-of-range ones, gets 31.
      if (month != 1) {
         if (month != 3 && month != 5 && month != 8 && month != 10) {
            return 31;
         } else {
            return 30;
         }
      } else if (year < 1582) {
         // Years below 1 are shifted up by one first, so -1 is tested as 0 and gets 29.
         return (year < 1 ? year + 1 : year) % 4 == 0 ? 29 : 28;
      } else if (year <= 1582) {
         return 28;
      } else {
         // For example, 1900 gives 28 while 2000 and 2024 give 29.
         return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28;
      }
   }

   public static String formatDateShort(long date) {
      try {
         return (new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())).format(new Date(date));
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   public static String formatTimeShort(long date) {
      try {
         // "hh" is the 12-hour clock with no AM/PM marker, so 13:05 and 01:05 both print "01:05".
         return (new SimpleDateFormat("hh:mm", Locale.getDefault())).format(new Date(date));
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   public static String formatTimeWithAmPm(long date) {
      // Adds the default locale's AM/PM marker, for example "01:05 PM" for 13:05.
      return (new SimpleDateFormat("hh:mm aa")).format(new Date(date));
   }
}
