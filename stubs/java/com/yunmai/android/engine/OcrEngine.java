/*
 * Stand-in for the yunmai ID-card OCR SDK's com.yunmai.android.engine.OcrEngine (a vendor engine
 * that could not be had, not rebuilt). It reads no text from pixels. Its result is computed from the
 * photo it is given: the bytes must be a JPEG that decodes; the card's fields are then taken from a
 * UTF-8 text block placed after the JPEG's end-of-image marker (FF D9), one "key=value" per line
 * with the keys name, cardNo, sex, birth, address and period. The front side of a card carries
 * name and cardNo, the back side only its validity period. A photo that does not decode, or that
 * carries no block with either name and cardNo or a period, gives status 3 (blurred /
 * unreadable); otherwise status 1 with the fields found.
 */
package com.yunmai.android.engine;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.yunmai.android.vo.IDCard;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class OcrEngine {

    private static final int STATUS_OK = 1;
    private static final int STATUS_BLUR = 3;

    /**
     * Reads the ID card in the JPEG. The two path arguments (where the SDK would save cut-out
     * images) are not used by this stand-in; callers pass null.
     */
    public IDCard recognize(Context context, byte[] jpeg, String headImagePath, String cardImagePath) {
        if (jpeg == null || jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            return failed();
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return failed();
        }
        // UTF-8 text never holds a 0xFF byte, so the last FF D9 is the image's end.
        int end = -1;
        for (int i = jpeg.length - 2; i >= 2; i--) {
            if ((jpeg[i] & 0xFF) == 0xFF && (jpeg[i + 1] & 0xFF) == 0xD9) {
                end = i + 2;
                break;
            }
        }
        if (end < 0 || end >= jpeg.length) {
            return failed();
        }
        Map<String, String> fields = new HashMap<>();
        String text = new String(jpeg, end, jpeg.length - end, StandardCharsets.UTF_8);
        for (String line : text.split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        boolean front = !isEmpty(fields.get("name")) && !isEmpty(fields.get("cardNo"));
        if (!front && isEmpty(fields.get("period"))) {
            return failed();
        }
        return new IDCard(STATUS_OK, fields.get("name"), fields.get("cardNo"), fields.get("sex"),
                fields.get("birth"), fields.get("address"), fields.get("period"));
    }

    private static IDCard failed() {
        return new IDCard(STATUS_BLUR, null, null, null, null, null, null);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
