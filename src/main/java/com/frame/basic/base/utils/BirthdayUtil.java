/*
 * Derives simple birth facts: an age from a birth year, the Chinese zodiac animal from a 12-year
 * cycle, and the Western star sign from a date's month and day. The methods are independent static
 * helpers. Only getConstellation reads shared state, the sign-name list filled once in the static
 * block, and its month cutoffs depend on that list's index order.
 */
package com.frame.basic.base.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BirthdayUtil {

    /**
     * Start day of the month's second sign; getConstellation's cutoffs are the day before.
     */
    private final static int[] dayArr = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};// 12星座日期边际

    /**
     * Index order matters: getConstellation maps month m to index m-2 (wrapping to 11 for January)
     * up to the cutoff day, and to index m-1 after it.
     */
    private final static ArrayList<String> constellationList = new ArrayList<String>();// 星座名字.
    static {
        constellationList.add(0, "水瓶座");
        constellationList.add(1, "双鱼座");
        constellationList.add(2, "白羊座");
        constellationList.add(3, "金牛座");
        constellationList.add(4, "双子座");
        constellationList.add(5, "巨蟹座");
        constellationList.add(6, "狮子座");
        constellationList.add(7, "处女座");
        constellationList.add(8, "天秤座");
        constellationList.add(9, "天蝎座");
        constellationList.add(10, "射手座");
        constellationList.add(11, "魔羯座");
    }


    /**
     * 根据生日取出年龄
     */
    public static int getAge(int birthday) {
        // Only calendar years are compared, so month and day play no part: passing 2000 gives 24
        // on any day of 2024, and a year later than now gives a negative age.
        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        cal.setTime(date);
        int nowyear = cal.get(Calendar.YEAR);
        int age = nowyear - birthday;
        return age;
    }

    /**
     * 根据生日判断生肖
     *
     * @参数 year
     */
    public static String getChineseZodiac(int year) {
        // Negative years get the unknown marker instead of an index; year 0 still resolves, since
        // floorMod(-4, 12) = 8 picks 猴.
        if (year < 0) {
            return "未知";
        }
        final int start = 4; // 基 数 (4 AD was a rat year)
        String result = "";
        String[] years = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗",
                "猪"};
        // 2020 gives (2020 - 4) % 12 = 0, "鼠".
        int end = Math.floorMod(year - start, 12);
        result = years[end];
        return result;
    }


    /**
     * 计算星座
     *
     * @return String
     */
    public static String getConstellation(Date date) {
        String result = "";
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // Calendar months are zero-based, so adding one lines the switch cases up with 1 to 12.
        int month = cd.get(Calendar.MONTH) + 1;
        int day = cd.get(Calendar.DAY_OF_MONTH);
        // Each case compares the day with the last day of the month's first sign: March 21 is
        // above 20, so index 2 (白羊座) is chosen, while March 20 stays at index 1.
        switch (month) {
            case 1:
                result = day <= 19 ? constellationList.get(11) : constellationList.get(0);
                break;
            case 2:
                result = day <= 18 ? constellationList.get(0) : constellationList.get(1);
                break;
            case 3:
                result = day <= 20 ? constellationList.get(1) : constellationList.get(2);
                break;
            case 4:
                result = day <= 19 ? constellationList.get(2) : constellationList.get(3);
                break;
            case 5:
                result = day <= 20 ? constellationList.get(3) : constellationList.get(4);
                break;
            case 6:
                result = day <= 21 ? constellationList.get(4) : constellationList.get(5);
                break;
            case 7:
                result = day <= 22 ? constellationList.get(5) : constellationList.get(6);
                break;
            case 8:
                result = day <= 22 ? constellationList.get(6) : constellationList.get(7);
                break;
            case 9:
                result = day <= 22 ? constellationList.get(7) : constellationList.get(8);
                break;
            case 10:
                result = day <= 23 ? constellationList.get(8) : constellationList.get(9);
                break;
            case 11:
                result = day <= 22 ? constellationList.get(9) : constellationList.get(10);
                break;
            case 12:
                result = day <= 21 ? constellationList.get(10) : constellationList.get(11);
                break;
        }
        return result;
    }
}
