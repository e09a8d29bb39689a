/*
 * Maps a zodiac sign's lowercase English name to its icon drawable resource id with a string
 * switch, falling back to the aries icon for any name it does not recognise.
 */
package com.qihoo.appstore.lite.plugin.homepage.data.model;

import com.qihoo.appstore.lite.plugin.homepage.R;

public final class ZodiacModelKt {
    /**
     * Matching is exact and case-sensitive, so "Aries" or " leo" get the aries fallback, and a
     * null name makes the String switch throw NullPointerException.
     */
    public static final int getIconRes(String enName) {
        switch (enName) {
            case "aries":
                return R.mipmap.ic_zodiac_aries;
            case "taurus":
                return R.mipmap.ic_zodiac_taurus;
            case "gemini":
                return R.mipmap.ic_zodiac_gemini;
            case "cancer":
                return R.mipmap.ic_zodiac_cancer;
            case "leo":
                return R.mipmap.ic_zodiac_leo;
            case "virgo":
                return R.mipmap.ic_zodiac_virgo;
            case "libra":
                return R.mipmap.ic_zodiac_libra;
            case "scorpio":
                return R.mipmap.ic_zodiac_scorpio;
            case "sagittarius":
                return R.mipmap.ic_zodiac_sagittarius;
            case "capricorn":
                return R.mipmap.ic_zodiac_capricorn;
            case "aquarius":
                return R.mipmap.ic_zodiac_aquarius;
            case "pisces":
                return R.mipmap.ic_zodiac_pisces;
            default:
                return R.mipmap.ic_zodiac_aries;
        }
    }
}
