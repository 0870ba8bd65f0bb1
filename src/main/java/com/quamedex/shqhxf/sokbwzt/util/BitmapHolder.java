package com.quamedex.shqhxf.sokbwzt.util;

import android.graphics.Bitmap;

import com.quamedex.shqhxf.sokbwzt.App;
import com.quamedex.shqhxf.sokbwzt.entity.TransmissionStatusModel;
import com.quexin.pickmedialib.MediaModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cuvb.gouh.cvilkmj.R;

/**
 * State handed between screens, and the bundled sticker and watermark art.
 */
public class BitmapHolder {
    /**
     * The picture MattingActivity cuts out.
     */
    public static Bitmap bitmap;
    /**
     * The files to send and the receiver's address; both set means a transfer is under way.
     */
    public static List<String> filePaths = new ArrayList<>();
    public static List<String> ipAddresses = new ArrayList<>();
    public static List<MediaModel> mediaList = new ArrayList<>();
    /**
     * The state of each file of mediaList by its position; none yet means not started.
     */
    public static Map<Integer, TransmissionStatusModel> transmissionStatuses = new HashMap<>();
    /**
     * 1 while this phone is receiving.
     */
    public static int state;
    /**
     * The sticker kind chosen on the sticker screen.
     */
    public static int stickerKind;

    private static final Integer[][] STICKERS = {
            {R.mipmap.sticker_1_1, R.mipmap.sticker_1_2, R.mipmap.sticker_1_3},
            {R.mipmap.sticker_2_1, R.mipmap.sticker_2_2, R.mipmap.sticker_2_3},
            {R.mipmap.sticker_3_1, R.mipmap.sticker_3_2, R.mipmap.sticker_3_3}};

    public static List<Integer> getStickers() {
        return new ArrayList<>(Arrays.asList(STICKERS[stickerKind]));
    }

    public static List<Integer> getWatermarks() {
        return new ArrayList<>(Arrays.asList(R.mipmap.watermark_1, R.mipmap.watermark_2, R.mipmap.watermark_3));
    }

    /**
     * The text of a file in assets, or null when it cannot be read.
     */
    public static String readFile(String assetPath) {
        try (InputStream in = App.getContext().getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
