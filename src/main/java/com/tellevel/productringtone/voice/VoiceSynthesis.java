/*
 * Builds a spoken payment ringtone by joining short MP3 clips from raw resources into
 * ringtone.mp3. synthesis turns a pay type and an amount into a string of voiceMap keys, and
 * createVoice walks that string on a worker thread. For each character, separateFile copies the
 * clip to the temp folder, strips its ID3v2 header (original to temp1) and its ID3v1 trailer
 * (temp1 to temp2), then appends temp2 to the output. The temp file fields and the isSynthesis
 * flag are shared by all these steps. setRingtone registers the finished file as the default
 * ringtone, and init must supply a Context before either public call.
 */
package com.tellevel.productringtone.voice;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.bean.event.SynthesisEvent;
import com.tellevel.productringtone.utils.VoiceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class VoiceSynthesis {
    private final String TAG = "VoiceSynthesis";
    private final File ringtoneDir = new File(VoiceConstant.RINGTONE_FILE_PATH);
    private final File tempDir = new File(VoiceConstant.RINGTONE_TEMP_PATH);
    /**
     * Output file; every synthesis deletes and recreates it, then the clips are appended to it in
     * order.
     */
    private File ringtoneFile = new File(VoiceConstant.RINGTONE_FILE_PATH + "/ringtone.mp3");
    private Context context;
    private HashMap<String, Integer> voiceMap;
    private File original;
    private File temp1;
    private File temp2;
    /**
     * Set before the worker thread starts and cleared when it ends or fails; a call to synthesis
     * while it is set returns without doing anything.
     */
    private boolean isSynthesis;


    public VoiceSynthesis init(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Each key is one character of the string that createVoice reads, so a clip is chosen per
     * character. The two folders are created here, once, when the single instance is built.
     */
    public VoiceSynthesis() {
        voiceMap = new HashMap<>();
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

        if (!ringtoneDir.exists()) {
            ringtoneDir.mkdirs();
        }
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
    }

    /**
     * The holder class is loaded on first access, so the instance is built lazily, and JVM class
     * initialisation builds it only once.
     */
    public static VoiceSynthesis getInstance() {
        return VoiceSynthesisHolder.INSTANCE;
    }

    /**
     * An unknown type adds no prefix, so only the amount is spoken. If convertNumber throws
     * NumberFormatException, the flag is cleared and a Toast is shown, and no SynthesisEvent is
     * posted in that case.
     */
    public void synthesis(String number, int type) {
        if (isSynthesis) return;
        isSynthesis = true;
        StringBuilder stringBuilder = new StringBuilder();
        switch (type) {
            case VoiceConstant.PAY_TYPE_WX:
                stringBuilder.append(VoiceConstant.PAY_WX);
                break;
            case VoiceConstant.PAY_TYPE_ALI:
                stringBuilder.append(VoiceConstant.PAY_ALI);
                break;
            default:
                break;
        }
        try {
            stringBuilder.append(VoiceUtils.convertNumber(number));
            createVoice(stringBuilder);
        } catch (NumberFormatException e) {
            isSynthesis = false;
            Toast.makeText(context, "数字转换异常", Toast.LENGTH_SHORT).show();
        }
    }

    private void createVoice(StringBuilder stringBuilder) {
        new Thread(() -> {
            try {
                // Delete and recreate so that mergeFile's appends start from an empty file and not
                // after the last ringtone.
                ringtoneFile.delete();
                ringtoneFile.createNewFile();
                int length = stringBuilder.length();
                int i = 0;
                while (i < length) {
                    // Takes one character and advances i. For example, "w一元" plays the WeChat
                    // clip, then one, then yuan. A character with no map entry gives null, and
                    // unboxing it throws; the catch then treats the run as failed.
                    String s = stringBuilder.substring(i, ++i);
                    Integer voiceId = voiceMap.get(s);
                    InputStream in = context.getResources().openRawResource(voiceId);
                    separateFile(in);
                    clearTempFile();
                }
                // Success is posted from the worker thread once every clip has been appended.
                isSynthesis = false;
                EventBus.getDefault().post(new SynthesisEvent(true));
            } catch (Exception e) {
                isSynthesis = false;
                // The partial file is removed on failure, so setRingtone later finds nothing to
                // register.
                ringtoneFile.delete();
                EventBus.getDefault().post(new SynthesisEvent(false));
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 分离文件
     *
     * @param in 输入流
     * @throws IOException IO异常
     */
    private void separateFile(InputStream in) throws IOException {
        // The raw stream is first saved to disk, because the tag steps need random access to seek
        // within it.
        original = new File(VoiceConstant.RINGTONE_TEMP_PATH + "/original");
        OutputStream out = new FileOutputStream(original);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        in.close();
        out.close();
        temp1 = new File(VoiceConstant.RINGTONE_TEMP_PATH + "/temp1");
        temp2 = new File(VoiceConstant.RINGTONE_TEMP_PATH + "/temp2");
        // Order matters: the ID3v2 step writes temp1, the ID3v1 step reads temp1 and writes temp2,
        // and mergeFile appends temp2.
        separateId3V2Info();
        separateId3V1Info();
        mergeFile();
    }

    /**
     * 分离MP3文件ID3V2标签信息
     *
     * @throws IOException IO异常
     */
    private void separateId3V2Info() throws IOException {
        RandomAccessFile accessFile = new RandomAccessFile(original, "rw");
        OutputStream out = new FileOutputStream(temp1);
        byte[] read = new byte[3];
        accessFile.read(read);
        String s = new String(read);
        int len = 0;
        if ("ID3".equals(s)) {
            accessFile.seek(6);
            byte[] size = new byte[4];
            accessFile.read(size);
            // The ID3v2 size is stored as four bytes of 7 bits each. For example, bytes 00 00 02
            // 01 give 2<<7 | 1 = 257.
            len = (size[0] & 0x7F) << 21 | (size[1] & 0x7F) << 14 | (size[2] & 0x7F) << 7 | (size[3] & 0x7F);
            // The size excludes the 10-byte header, so the audio starts at len + 10 (267 in the
            // example) and only the rest is copied.
            accessFile.seek(len + 10);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = accessFile.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            accessFile.close();
        } else {
            // With no ID3 header, the whole clip is copied unchanged.
            accessFile.seek(0);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = accessFile.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            accessFile.close();
        }
    }

    /**
     * 分离MP3文件ID3V1标签信息
     *
     * @throws IOException IO异常
     */
    private void separateId3V1Info() throws IOException {
        RandomAccessFile accessFile = new RandomAccessFile(temp1, "rw");
        byte[] read = new byte[3];
        if (accessFile.length() > 0) {
            // An ID3v1 tag is the last 128 bytes and starts with "TAG". For example, in a
            // 5000-byte file it is read at 4872.
            accessFile.seek(accessFile.length() - 128);
        } else {
            // An empty file is read at its end, so no tag is found and the copy branch runs.
            accessFile.seek(accessFile.length());
        }
        accessFile.read(read);
        String s = new String(read);
        if ("TAG".equals(s)) {
            OutputStream out = new FileOutputStream(temp2);
            accessFile.seek(0);
            long end = accessFile.length() - 128;
            // Reads everything before the tag in one array; for the 5000-byte example that is 4872
            // bytes.
            byte[] b = new byte[(int) end];
            accessFile.read(b);
            out.write(b);
            accessFile.close();
            out.close();
        } else {
            OutputStream out = new FileOutputStream(temp2);
            accessFile.seek(0);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = accessFile.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            accessFile.close();
            out.close();
        }
    }

    /**
     * 合并文件
     *
     * @throws IOException IO异常
     */
    private void mergeFile() throws IOException {
        InputStream in = new FileInputStream(temp2);
        // Append mode; each clip lands after the ones before it.
        OutputStream out = new FileOutputStream(ringtoneFile, true);
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        in.close();
        out.close();
    }

    /**
     * 清理临时文件
     */
    private void clearTempFile() {
        // Files are deleted after each clip so none stay behind after the loop; separateFile
        // assigns the fields again before the next use.
        if (original.exists()) {
            original.delete();
            original = null;
        }
        if (temp1.exists()) {
            temp1.delete();
            temp1 = null;
        }
        if (temp2.exists()) {
            temp2.delete();
            temp2 = null;
        }
    }

    /**
     * 设置铃声
     */
    public void setRingtone() {
        // Without content on disk nothing is registered and a failure Toast is shown.
        if (!ringtoneFile.exists() && ringtoneFile.length() == 0) {
            Toast.makeText(context, "铃声设置失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ringtoneFile.length() == 0) {
            Toast.makeText(context, "铃声设置失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, ringtoneFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // The content URI for the file's storage volume is derived from its path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
        // Only the earlier row of this file goes; the rest of the audio library stays.
        context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneFile.getAbsolutePath()});
        // The new MediaStore row's URI becomes the system's default phone ringtone.
        Uri newUri = context.getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(context, "铃声设置成功", Toast.LENGTH_SHORT).show();
    }

    private static class VoiceSynthesisHolder {
        private static final VoiceSynthesis INSTANCE = new VoiceSynthesis();
    }

}
