/*
 * Sets up emoji support and turns hexadecimal code point strings into displayable emoji. initEmoji
 * should run first: on KitKat and later it initialises EmojiCompat, and it loads the emoji
 * typeface into mTypeface. loadEmoji checks mTypeface before it calls process.
 */
package com.callarix.keji.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.bundled.BundledEmojiCompatConfig;
import android.widget.TextView;

/**
 * 处理 emoji
 */

public class EmojiUtil {

    public static void initEmoji(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            EmojiCompat.Config config = new BundledEmojiCompatConfig(context);
            EmojiCompat.init(config);

        }
        // A missing or unreadable font is swallowed, leaving mTypeface null so that loadEmoji
        // shows the plain text.
        try {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "NotoColorEmojiCompat.ttf");
        } catch (Exception e) {

        }
    }

    public static Typeface mTypeface;

    public static CharSequence process(CharSequence charSequence) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                EmojiCompat emo = EmojiCompat.get();
                // The whole input is parsed as one hexadecimal code point, for example "41"
                // becomes "A"; input that is not hex, or EmojiCompat not yet initialised, throws
                // and falls through to returning the input unchanged.
                String data = new String(Character.toChars(Integer.parseInt(charSequence.toString(), 16)));
                return emo.process(data);
            } else {
                return new String(Character.toChars(Integer.parseInt(charSequence.toString(), 16)));
            }
        } catch (Exception e) {}


        return charSequence;
    }


    public static void loadEmoji(TextView textView,String data) {

        if (mTypeface == null) {
            textView.setText(data);
            return;
        }
        try {
            CharSequence emoji = EmojiUtil.process(data);
            textView.setTypeface(EmojiUtil.mTypeface);
            textView.setText(emoji);
        } catch (Exception e) {}

    }

}
