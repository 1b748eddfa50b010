package com.norlavio.mob.shell.utils;

import android.content.Context;

import java.io.File;

/**
 * Encoded plug-in assets. In this build no encoded asset is recognised and nothing is decoded:
 * the header check finds no encoded asset, and decodeFile writes nothing.
 */
public class DecodeFileUtils {

    public static boolean getAssetFileHeader(Context context, String assetName) {
        return false;
    }

    public static int getKeyLength(int offset, Context context, String assetName) {
        return 0;
    }

    public static byte[] getXorKeyFromHeader(String assetName, Context context, int offset, int length) {
        return new byte[0];
    }

    public static boolean decodeFile(String assetName, Context context, int dataOffset, byte[] key, File destFile) {
        if (destFile != null && destFile.exists()) {
            destFile.delete();
        }
        return false;
    }
}
