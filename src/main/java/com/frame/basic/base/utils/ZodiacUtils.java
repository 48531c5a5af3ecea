/*
 * Maps a birth date to one of twelve sign names and a birth year to an age or an animal name. Sign
 * names live in a list indexed 0 to 11, starting with 水瓶座. getConstellation chooses between two
 * neighbouring indices per month using fixed day cut-offs. getChineseZodiac indexes a local
 * twelve-entry array by the year modulo 12.
 */
package com.frame.basic.base.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** 星座与生肖工具类。 */
public class ZodiacUtils {
  /**
   * This list is shared and mutable, and getConstellation depends on the fill order below, so
   * reordering or inserting entries shifts every result.
   */
  public static final ArrayList<String> CONSTELLATION_NAMES = new ArrayList<>();

  /**
   * Start day of the month's second sign; getConstellation's cut-offs are the day before.
   */
  public static final int[] CONSTELLATION_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

  static {
    CONSTELLATION_NAMES.add(0, "水瓶座");
    CONSTELLATION_NAMES.add(1, "双鱼座");
    CONSTELLATION_NAMES.add(2, "白羊座");
    CONSTELLATION_NAMES.add(3, "金牛座");
    CONSTELLATION_NAMES.add(4, "双子座");
    CONSTELLATION_NAMES.add(5, "巨蟹座");
    CONSTELLATION_NAMES.add(6, "狮子座");
    CONSTELLATION_NAMES.add(7, "处女座");
    CONSTELLATION_NAMES.add(8, "天秤座");
    CONSTELLATION_NAMES.add(9, "天蝎座");
    CONSTELLATION_NAMES.add(10, "射手座");
    CONSTELLATION_NAMES.add(11, "魔羯座");
  }

  /**
   * 根据生日日期计算星座
   *
   * @param birthday 生日日期
   * @return 星座名称
   */
  public static String getConstellation(Date birthday) {
    Calendar cal = Calendar.getInstance();
    // Calendar.getInstance uses the default time zone, so the same Date can fall on a different
    // day, and a different sign, in another zone.
    cal.setTime(birthday);
    int month = cal.get(Calendar.MONTH) + 1; // 月份从0开始，所以要加1
    int day = cal.get(Calendar.DAY_OF_MONTH);

    String star = "";
    switch (month) {
      case 1:
        // Days up to the cut-off keep the sign that began in the previous month, and later days
        // take the next one. For example, 20 January gives index 0 because 20 > 19, while 19
        // January gives index 11.
        star = day <= 19 ? CONSTELLATION_NAMES.get(11) : CONSTELLATION_NAMES.get(0);
        break;
      case 2:
        star = day <= 18 ? CONSTELLATION_NAMES.get(0) : CONSTELLATION_NAMES.get(1);
        break;
      case 3:
        star = day <= 20 ? CONSTELLATION_NAMES.get(1) : CONSTELLATION_NAMES.get(2);
        break;
      case 4:
        star = day <= 19 ? CONSTELLATION_NAMES.get(2) : CONSTELLATION_NAMES.get(3);
        break;
      case 5:
        star = day <= 20 ? CONSTELLATION_NAMES.get(3) : CONSTELLATION_NAMES.get(4);
        break;
      case 6:
        star = day <= 21 ? CONSTELLATION_NAMES.get(4) : CONSTELLATION_NAMES.get(5);
        break;
      case 7:
        star = day <= 22 ? CONSTELLATION_NAMES.get(5) : CONSTELLATION_NAMES.get(6);
        break;
      case 8:
        star = day <= 22 ? CONSTELLATION_NAMES.get(6) : CONSTELLATION_NAMES.get(7);
        break;
      case 9:
        star = day <= 22 ? CONSTELLATION_NAMES.get(7) : CONSTELLATION_NAMES.get(8);
        break;
      case 10:
        star = day <= 23 ? CONSTELLATION_NAMES.get(8) : CONSTELLATION_NAMES.get(9);
        break;
      case 11:
        star = day <= 22 ? CONSTELLATION_NAMES.get(9) : CONSTELLATION_NAMES.get(10);
        break;
      case 12:
        star = day <= 21 ? CONSTELLATION_NAMES.get(10) : CONSTELLATION_NAMES.get(11);
        break;
    }
    return star;
  }

  /**
   * 计算年龄 *
   *
   * @param birthYear 生日年份
   * @return 年龄
   */
  public static int getAge(int birthYear) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date());
    int currentYear = cal.get(Calendar.YEAR);
    // Only the years are subtracted and month and day are ignored. A birth year one below the
    // current year gives 1 even before the birthday, and a future year gives a negative age.
    return currentYear - birthYear;
  }

  /**
   * 获取属相 *
   *
   * @param birthYear 生肖序号的计算基数，对 12 取余后为从鼠开始的下标
   * @return 属相名称
   */
  public static String getChineseZodiac(int birthYear) {
    // This check is needed because Java's % keeps the sign, so -1 % 12 = -1 would index outside
    // the array.
    if (birthYear < 0) {
      return "未知";
    }
    final String[] zodiacNames = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    // The remainder counts from 鼠, so any multiple of 12 maps to 鼠; for example, 25 % 12 = 1 gives
    // 牛.
    int index = birthYear % 12;
    return zodiacNames[index];
  }
}
