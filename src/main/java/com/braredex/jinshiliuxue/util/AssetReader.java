/*
 * Reads a text file from the app's assets into one string, decoding with the platform default
 * charset.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    public String readAssetText(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(am.open(fileName)))) {
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine strips line terminators and none are added back, so lines are
                    // joined with no separator: "a\nb" comes back as "ab".
                    builder.append(line);
                }
            }
        } catch (IOException e) {
            // If opening or reading fails, whatever was read so far is returned, which may be an
            // empty string.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
