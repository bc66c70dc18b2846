/*
 * Holds constants shared by the screens: the database file name, the table and column names, and
 * the row counts that bound the day-of-year lookups. It also holds texts and codes for the
 * promoted apps and string keys.
 */
package com.syretro.utils;

/**
 * Utility class to store all the String Constants used in the App
 */

public class AppConstants {
    /**
     * Opened through ExternalDbOpenHelper by both TodaysPrayerActivity and VerseFragment.
     */
    public static final String DB_NAME="Devotional.sqlite";
    public static final String APP_NAME_BVBT="Bible Verses By Topic";
    public static final String APP_NAME_WEATHER="Weather Nun";
    public static final String APP_NAME_DICTIONARY="Bible Dictionary";

    public static final String APP_CONTENT_BVBT="Bible Verses by Topic is another one of our free apps! It provides hundreds of Bible verses separated into 30+ different categories.  You can quickly and easily reference this app to review popular verses broken out by Freedom, Anxiety, Love and More!";
    public static final String APP_CONTENT_WEATHER="Stay informed and Inspired with the Weather Nun! She provides current local weather AND gives you a new prayer or verse every day! This fun religious weather app gives you current conditions, 5 day forecast and hourly weather.";
    public static final String APP_CONTENT_DICTIONARY="The Bible Dictionary features thousands of definitions about some of the most religious words featured in the Bible.The definitions also provide the verses in which they\u2019re referenced.Get more educated with this easy to use app!";

    public static final String APP_URL_BVBT="";
    public static final String APP_URL_WEATHER="";
    public static final String APP_URL_DICTIONARY="";

    /**
     * Three distinct codes, 0 to 2, one for each promoted app named above.
     */
    public static final int CODE_BVBT=0;
    public static final int CODE_DICTIONARY=1;
    public static final int CODE_WEATHER=2;

    public static final String TABLE_NAME_VERSES="Verses";
    /**
     * Both tables use a column called id, which the screens match against the index derived from
     * the day.
     */
    public static final String VERSE_SERIAL_NO="id";
    public static final String VERSE_COMMENT="comment";
    public static final String VERSES_TEXT="verses";
    public static final String VERSES_SCRIPTURE="scripture";
    /**
     * VerseFragment uses this as the modulus for the day of year, giving ids 0 to 298; changing it
     * changes which verse each day selects.
     */
    public static final int VERSES_COUNT=299;

    public static final String TABLE_NAME_PRAYER="Nurses";
    public static final String PRAYER_TITLE_SERIAL_NO="id";
    public static final String PRAYER_TITLE_VERSES="title";
    public static final String PRAYER_TEXT="prayer";
    /**
     * TodaysPrayerActivity uses this as the modulus, and with its +1 offset it yields ids 1 to 96.
     * If it exceeds the number of prayer rows, some days find nothing.
     */
    public static final int PRAYER_COUNT=96;

    public static final String EXTRA_DATA_VERSES_TITLE="verses_title";
    public static final String EXTRA_DATA_VERSES_INDEX="verses_index";

    public static final String PRAYER_VISIT_COUNT="prayerCount";
    public static final String TODAYS_DATE="todaysDate";

    public static final String FLAG_APP_OF_THE_DAY="flagAppOfTheDay";
    public static final String FLAG_CAT_ID_FOR_PRAYER ="flagCatID";
    public static final String APP_OF_DAY="appOfDay";

    public static final String INTAD="interstitialCnt";
    public static final String INTAD_3="ads3";
    public static final String INTAD_5="ads5";
    public static final String INCREMENT_FOR_APP_OF_THE_DAY="incAppOfTheDay";

}
