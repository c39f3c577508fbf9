/*
 * Static helpers for strings and paths: null-or-blank tests, clock-style duration text, file-name
 * and extension checks, and a case-insensitive Levenshtein edit distance that similarity turns
 * into a ratio between 0 and 1. convertAlphabeta and bytesToHex work as a pair. The first encodes
 * a string as UTF-8, the second packs those bytes into one int, and the first then maps two ranges
 * of that int onto the lowercase letters in alpha. No method keeps state, and the char tables are
 * only read.
 */
package com.android.looedu.homework_lib.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	public final static String ENPATTERNTAG = "/[a-z]+"; // 提取英文字符串
	public final static String CNPATTERNTAG = "/[\\u4e00-\\u9fa5]+"; // 提取中文字符串
	public final static String MAX_STRING = String.valueOf(Character.MAX_VALUE);
	public final static String MIN_STRING = String.valueOf(Character.MIN_VALUE);

	/**
	 * Indexed by a nibble (0–15) in bytesToHex to produce one hex digit.
	 */
	static protected final char[] hexArray = "0123456789ABCDEF".toCharArray();
	/**
	 * convertAlphabeta indexes this by an offset of 0–25 into either matched range, so both ranges
	 * yield lowercase letters.
	 */
	static protected final char[] alpha = "abcdefghijklmnopqrstuvwxyz".toCharArray();

	/**
	 * Whitespace-only strings count as empty because the value is trimmed first; isEmpty below
	 * does not trim.
	 */
	public static boolean isNullOrEmpty(String strValue) {
		boolean isEmpty = false;

		if (null == strValue) {
			isEmpty = true;
		} else {
			if (strValue.trim().equals(""))
				isEmpty = true;
		}
		return isEmpty;
	}

	/**
	 * With no arguments the loop never runs and the result is true.
	 */
	public static boolean isAllNullOrEmpty(String... strValues) {
		for (String strValue : strValues) {
			if (!isNullOrEmpty(strValue))
				return false;
		}

		return true;
	}

	public static String copy(String other) {
		if (other != null)
			return new String(other);
		else
			return null;
	}

	/**
	 * 对比俩字符是否一致(相同) null和""认为认一致
	 * 
	 * @param strMain
	 * @param objStr
	 * @return
	 */
	public static boolean compareEquals(String strMain, String objStr) {
		// Null, "" and whitespace-only values are all treated as equal to each other; once strMain
		// has content, a null objStr gives false through equals.
		if (isNullOrEmpty(strMain)) {
			if (isNullOrEmpty(objStr)) {
				return true;
			} else {
				return false;
			}
		}

		return strMain.equals(objStr);
	}

	/**
	 * Each part is zero-padded to two digits, e.g. (1, 5, 30) gives "01:05:30"; values of 100 or
	 * more print all their digits.
	 */
	public static String formatDuration(int hours, int minutes, int seconds) {
		StringBuilder sb = new StringBuilder();

		if (hours < 10)
			sb.append(0);
		sb.append(hours);

		sb.append(":");

		if (minutes < 10)
			sb.append(0);
		sb.append(minutes);

		sb.append(":");

		if (seconds < 10)
			sb.append(0);
		sb.append(seconds);

		return sb.toString();
	}
	
	/**
	 * Lowercasing first gives paths that differ only in letter case the same id; path must be
	 * non-null.
	 */
	public static int getBucketId(String path) {
        return path.toLowerCase().hashCode();
    }
	
    public static String getPathName(String path){
    	// split drops trailing empty strings, so "a/b/" yields "b", while "/" yields an empty
    	// array and the method returns null.
    	String[] fileSegments=path.split("[/]");
       	if(fileSegments!=null&&fileSegments.length>0){
       		return fileSegments[fileSegments.length-1];
       	}
       	return null;
    }
    
    /**
     * 转换中文
     * 
     * @param cstr
     * @return
     */
    public static String convertAlphabeta(String cstr) {
        byte[] bytes;

        try {
            // Only inputs whose UTF-8 bytes, read as one big-endian number, land in the two ranges
            // below are converted. An empty string gives an empty hex string whose parse fails,
            // and so does a value beyond int range; both return cstr unchanged.
            bytes = cstr.getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            return cstr;
        }
        int b;
        try {
            b = bytesToHex(bytes);
        } catch (NumberFormatException e) {
            return cstr;
        }
        //大写检测
        if (b >= 0xefbca1 && b <= 0xefbcba)
            return String.valueOf(alpha[b - 0xefbca1]);
        //小写捡测
        else if (b >= 0xefbd81 && b <= 0xefbd9a)
            return String.valueOf(alpha[b - 0xefbd81]);
        else
            return cstr;
    }
    /**
     * Writes each byte as two uppercase hex digits, high nibble first, then parses the whole
     * string in base 16, so bytes {0x12, 0x34} give 0x1234 = 4660.
     */
    public static int bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking drops the sign extension of negative bytes, so 0xEF becomes 239 rather than
            // -17.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return Integer.parseInt(new String(hexChars), 16);
    }
    /**
     * Calculates the similarity (a number within 0 and 1) between two strings.
     */
    public static double similarity(String s1, String s2) {
        // The result is (longer length − edit distance) / longer length: "kitten" vs "sitting" has
        // distance 3 over length 7, giving 4/7 ≈ 0.571.
        String longer = s1, shorter = s2;
        if (s1.length() < s2.length()) { // longer should always have greater length
            longer = s2; shorter = s1;
        }
        int longerLength = longer.length();
        // Returning here also avoids dividing by zero below.
        if (longerLength == 0) { return 1.0; /* both strings are zero length */ }
        return (longerLength - computeEditDistance(longer, shorter)) / (double) longerLength;

    }

    /**
     * Keeps only one row of the Levenshtein table in costs. lastValue holds the current row's
     * value at the previous column, and costs[j-1] is overwritten with it only after it has served
     * as the diagonal for column j.
     */
    public static int computeEditDistance(String s1, String s2) {
        // Lowercasing makes the distance ignore letter case.
        s1 = s1.toLowerCase();
        s2 = s2.toLowerCase();

        int[] costs = new int[s2.length() + 1];
        for (int i = 0; i <= s1.length(); i++) {
            int lastValue = i;
            for (int j = 0; j <= s2.length(); j++) {
                // Row 0 is the cost of inserting the first j characters of s2.
                if (i == 0)
                    costs[j] = j;
                else {
                    if (j > 0) {
                        // Equal characters carry the diagonal over at no cost; otherwise one is
                        // added to the cheapest of substitution, insertion and deletion.
                        int newValue = costs[j - 1];
                        if (s1.charAt(i - 1) != s2.charAt(j - 1))
                            newValue = Math.min(Math.min(newValue, lastValue),
                                    costs[j]) + 1;
                        costs[j - 1] = lastValue;
                        lastValue = newValue;
                    }
                }
            }
            // Stores the last column, which the inner loop never writes back for the current row.
            if (i > 0)
                costs[s2.length()] = lastValue;
        }
        return costs[s2.length()];
    }
    
    
    // 判断一个字符串是否为null或空值
    public static boolean isEmpty(String value) {
        return value == null || value.equals("");
    }

    // 判断一个字符串是否是数字
    public static boolean isNumber(String value) {

        // Only one or more ASCII digits pass; signs, decimal points and the empty string fail.
        String regex = "^([0-9]+)$";
        if (value == null) {
            return false;
        }
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为IP地址
     *
     * @param value
     * @return
     */
    public static boolean isIPAdress(String value) {
        // Accepts four dot-separated octets from 0 to 255 without leading zeros, where any octet
        // may instead be "*", e.g. "192.168.*.1".
        String regex = "^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])$";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为视屏
     *
     * @param path
     * @return
     */
    public static boolean isVideoEnd(String path) {
        if (path != null) {
            // Uppercasing makes the extension check case-insensitive.
            String temp = path.toUpperCase();
            if (temp.endsWith(".MP4") || temp.endsWith(".AVI")
                    || temp.endsWith(".MOV") || temp.endsWith(".FLV")
                    || temp.endsWith(".WMV") || temp.endsWith(".3GP")
                    || temp.endsWith(".MKV") || temp.endsWith(".MPG")
                    || temp.endsWith(".VOB") || temp.endsWith(".SWF")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理特殊字符串
     * @param originStr 源字符串
     * @param target 指定去除的字符串
     * @return
     */
    public static String dealEndChar(String originStr, String target) {
            // Removes one trailing occurrence of target, e.g. ("a,b,", ",") gives "a,b"; null or
            // empty input yields "".
            if (!TextUtils.isEmpty(originStr)) {
                if (originStr.endsWith(target)) {
                    return originStr.substring(0, originStr.length() - target.length());
                }
                return originStr;
            }
        return "";
    }
}
