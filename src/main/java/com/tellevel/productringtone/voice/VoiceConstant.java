/*
 * Shared constants for the voice feature: storage folders under the external storage root, the
 * payment type codes that VoiceSpeaker.speak accepts, and the prefixes it puts in front of the
 * spoken text.
 */
package com.tellevel.productringtone.voice;

import android.os.Environment;

/**
 * @Description: 语音播报相关常量
 */
public class VoiceConstant {

    /**
     * 文件存储路径
     */
    public static final String RINGTONE_FILE_PATH = Environment.getExternalStorageDirectory() + "/" + "Ringtones";
    public static final String RINGTONE_TEMP_PATH = Environment.getExternalStorageDirectory() + "/" + "TempFiles";

    /**
     * 支付类型
     */
    public static final int PAY_TYPE_WX = 1;//微信
    public static final int PAY_TYPE_ALI = 2;//支付宝

    /**
     * 文件名称
     */
    public static final String PAY_WX = "$w";//微信
    /**
     * Each character of these prefixes is a key in VoiceSpeaker's voiceMap, so $ plays the chime
     * and w or a plays the payment clip.
     */
    public static final String PAY_ALI = "$a";//支付宝

}
