/*
 * Turns an amount string into the Chinese characters for reading it aloud, ending in 元, using only
 * characters that have recorded clips. The integer part goes through convertFrontNumber, which
 * pairs each digit with a place unit and then tidies the result with regex rules. A fractional
 * part, rounded to two places, is read digit by digit after 点 unless it is zero.
 */
package com.tellevel.productringtone.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @Description: 语音转换相关工具类
 */
public class VoiceUtils {

    private static final String[] NUMERALS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};//中文单词
    /**
     * Place units run from the ones digit upward. Index 0 is a placeholder 点 that
     * convertFrontNumber removes, so units exist for up to 13 integer digits.
     */
    private static final String[] NUM_UNIT = {"点", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万"};//中文单位

    /**
     * 将数字转为语音播报
     *
     * @param numberStr
     * @return
     * @throws NumberFormatException
     */
    public static String convertNumber(String numberStr) throws NumberFormatException {
        StringBuilder stringBuilder = new StringBuilder();
        double number = Double.parseDouble(numberStr);//取数字
        if (numberStr.length() > 13 || number < 0) {
            throw new NumberFormatException();
        } else {
            // Formatted with US symbols, so the split below finds a "." whatever the device locale.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String numString = decimalFormat.format(number);//取数字，并精确到两位
            String[] doubleNumArray = numString.split("\\.");//截取小数点前和小数点后的两段数字
            stringBuilder.append(convertFrontNumber(doubleNumArray[0]));//取前面的数字
            //当不以“00”结尾的时候说明为有效数字
            if (!numString.endsWith("00")) {
                stringBuilder.append("点");
                stringBuilder.append(convertBehindNumber(doubleNumArray[1]));//取后面的数字
            }
            stringBuilder.append("元");
            return stringBuilder.toString();
        }
    }

    /**
     * 语音包拼接方式处理前面数字
     *
     * @param frontNum
     * @return
     * @throws NumberFormatException
     */
    private static String convertFrontNumber(String frontNum) throws NumberFormatException {
        StringBuilder stringBuilder = new StringBuilder();
        // Traced for "1012": it walks from the last digit and builds 点二, 十一, 百零 and 千一, which
        // reverse to 一千零百一十二点. The rules below then turn 零百 into 零 and drop 点, giving 一千零一十二.
        int j = 0, len = frontNum.length() - 1;
        for (int i = len; i >= 0; i--) {
            //取每一位并且换成中文显示
            String numMsg = frontNum.substring(i, i + 1);
            stringBuilder.append(NUM_UNIT[j]);
            stringBuilder.append(capitalNumber(numMsg));//将数字转换为中文
            j++;
        }
        //翻转一下
        String lastMsg = stringBuilder.reverse().toString();
        //消除错误的地方
        if ("零点".equals(lastMsg)) {
            lastMsg = "零";
        } else {
            // "12" builds 一十二 and becomes 十二, but 112 keeps 一百一十二 because that 一十 is not at the
            // start.
            lastMsg = lastMsg.replaceAll("^一十", "十");//只有开头的一十读作十, 如一百一十二
            lastMsg = lastMsg.replaceAll("零[千百十]", "零");//将【零千、零百、零十】换成零
            lastMsg = lastMsg.replaceAll("零+", "零");//将多个零换成1个零
            lastMsg = lastMsg.replaceAll("零亿", "亿");//将零亿换成亿
            lastMsg = lastMsg.replaceAll("零万", "万");//将零万换成万
            lastMsg = lastMsg.replaceAll("零点", "");//将零点去掉
            lastMsg = lastMsg.replaceAll("点", "");//将点全部替换掉
            lastMsg = lastMsg.replaceAll("亿万", "亿");//将亿万换成亿
        }
        return lastMsg;
    }

    /**
     * 将数字转换成语音包
     *
     * @param behindNum
     * @return
     * @throws NumberFormatException
     */
    private static String convertBehindNumber(String behindNum) throws NumberFormatException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(capitalNumber(behindNum.substring(0, 1)));
        // The first decimal digit is always read and the second is dropped when it is 0, so "50"
        // gives 五 and "05" gives 零五.
        String secondBehindNum = "0".equals(behindNum.substring(1)) ? "" : capitalNumber(behindNum.substring(1));
        stringBuilder.append(secondBehindNum);
        return stringBuilder.toString();
    }

    /**
     * 将数字转换为大写数字
     *
     * @param numStr
     * @return
     * @throws NumberFormatException
     */
    private static String capitalNumber(String numStr) throws NumberFormatException {
        // Each call gets one character. A non-digit makes parseInt throw NumberFormatException,
        // which reaches the caller.
        int num = Integer.parseInt(numStr);
        return VoiceUtils.NUMERALS[num];
    }
}
