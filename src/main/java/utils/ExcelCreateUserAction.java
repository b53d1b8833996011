package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExcelCreateUserAction {

    /**
     * 两位省级行政区划代码
     */
    private static final List<String> AREA_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91");

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 身份证号码校验: "" when the number is valid, otherwise the message to show. Checks the
     * length (15 or 18), the digits, the birth date, the province code and, for 18 places, the
     * check digit (X may be lower case).
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        String id = IDStr == null ? "" : IDStr.trim();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        // The 15-place form has a two-digit year of the 1900s and no check digit.
        String digits = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6, 15);
        if (!digits.matches("\\d{17}")) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }

        int year = Integer.parseInt(digits.substring(6, 10));
        int month = Integer.parseInt(digits.substring(10, 12));
        int day = Integer.parseInt(digits.substring(12, 14));
        if (month < 1 || month > 12) {
            return "身份证月份无效";
        }
        if (day < 1 || day > DateUtil.getMonthDays(year, month)) {
            return "身份证日期无效";
        }
        Date birth = new SimpleDateFormat("yyyyMMdd").parse(digits.substring(6, 14));
        Calendar now = Calendar.getInstance();
        if (year < 1900 || birth.getTime() > now.getTimeInMillis()) {
            return "身份证生日不在有效范围。";
        }

        if (!AREA_CODES.contains(digits.substring(0, 2))) {
            return "身份证地区编码错误。";
        }

        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (digits.charAt(i) - '0') * WEIGHTS[i];
            }
            char check = CHECK_CODES[sum % 11];
            if (Character.toUpperCase(id.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
