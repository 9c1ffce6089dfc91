/*
 * Plays a spoken payment notice by chaining raw audio clips, one for each character of a text
 * built from a payment prefix and the amount in Chinese words. speak builds the text and starts
 * playSoundList at index 0. Each clip's completion callback releases its player and plays the next
 * index, until the last character is done. init must supply a context before speak does anything,
 * and the isSpeaking flag makes speak drop new requests while a chain is running.
 */
package com.tellevel.productringtone.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.utils.VoiceUtils;

import java.util.HashMap;

/**
 * @Description: 语音对象
 */
public class VoiceSpeaker {

    private MediaPlayer mediaPlayer;
    /**
     * Keys are single characters. A character in the text with no entry here has no clip.
     */
    private HashMap<String, Integer> voiceMap = new HashMap<>();
    private Context context;
    private boolean isSpeaking;

    public static VoiceSpeaker getInstance() {
        return VoiceSpeakerHolder.INSTANCE;
    }

    private VoiceSpeaker() {
        //文件的map
        voiceMap.put("$", R.raw.voice_dingling);
        voiceMap.put("w", R.raw.voice_wx_pay);
        voiceMap.put("a", R.raw.voice_ali_pay);
        voiceMap.put("零", R.raw.voice_0);
        voiceMap.put("一", R.raw.voice_1);
        voiceMap.put("二", R.raw.voice_2);
        voiceMap.put("三", R.raw.voice_3);
        voiceMap.put("四", R.raw.voice_4);
        voiceMap.put("五", R.raw.voice_5);
        voiceMap.put("六", R.raw.voice_6);
        voiceMap.put("七", R.raw.voice_7);
        voiceMap.put("八", R.raw.voice_8);
        voiceMap.put("九", R.raw.voice_9);
        voiceMap.put("点", R.raw.voice_dot);
        voiceMap.put("十", R.raw.voice_shi);
        voiceMap.put("百", R.raw.voice_bai);
        voiceMap.put("千", R.raw.voice_qian);
        voiceMap.put("万", R.raw.voice_wan);
        voiceMap.put("亿", R.raw.voice_yi);
        voiceMap.put("元", R.raw.voice_yuan);
    }

    public VoiceSpeaker init(Context context) {
        if (context != null) {
            // Keeping the application context means the long-lived singleton does not hold on to a
            // passed-in activity. A null argument leaves the earlier context in place.
            this.context = context.getApplicationContext();
        }
        return this;
    }

    /**
     * 语音播报支付成功
     *
     * @param money
     */
    public void speak(String money, int payType) {
        if (isSpeaking || context == null) {
            return;
        }
        StringBuilder payTypeSb = new StringBuilder();
        // An unknown payType adds no prefix, so only the amount is spoken, without the chime.
        switch (payType) {
            case VoiceConstant.PAY_TYPE_WX:
                payTypeSb.append(VoiceConstant.PAY_WX);
                break;
            case VoiceConstant.PAY_TYPE_ALI:
                payTypeSb.append(VoiceConstant.PAY_ALI);
                break;
        }
        //将数字转换为中文标准读法
        try {
            // For example, money "12.5" with PAY_TYPE_ALI gives "$a十二点五元", seven characters and so
            // seven clips.
            payTypeSb.append(VoiceUtils.convertNumber(money));
            //播放
            playSoundList(0, payTypeSb.toString(), payTypeSb.length());
        } catch (NumberFormatException e) {
            Toast.makeText(context, "数字转换异常", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(context, "获取声音异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 静态内部类单例模式
     */
    private static class VoiceSpeakerHolder {
        private final static VoiceSpeaker INSTANCE = new VoiceSpeaker();
    }

    /**
     * 读列表中的文字声音
     *
     * @param i   当前位置
     * @param str 列表
     * @param len 列表长度
     */
    private void playSoundList(final int i, final String str, final int len) {
        // Cleared in the completion callback for the last character, or when a clip fails.
        isSpeaking = true;
        String currentStr = str.substring(i, i + 1);
        mediaPlayer = MediaPlayer.create(context, voiceMap.get(currentStr));
        try {
            // MediaPlayer.create returns a player that is already prepared, so it is stopped and
            // prepared again before start, as the MediaPlayer state rules require after stop.
            mediaPlayer.stop();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer player) {
                    // Each player is released when its clip ends, before the next one is created.
                    player.release();
                    if (i < len - 1) {
                        playSoundList(i + 1, str, len);
                    } else {
                        isSpeaking = false;
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (final Exception e) {
            e.printStackTrace();
            // The chain stops here, so later speak calls must not be dropped.
            isSpeaking = false;
        }
    }

}
