package com.galvovo.web.finance.modules.ucenter;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.galvovo.web.finance.component.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store. On a change it reads the newest inbox message, keeps its 6-digit code in
 * code and sends message 10 to the handler, whose screen then fills its code field.
 */
public class SmsContentObserver extends ContentObserver {
    /**
     * Message the handler receives once code holds a new verification code.
     */
    static final int MSG_CODE_RECEIVED = 10;
    private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
    /**
     * Six digits standing alone, not part of a longer number.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<![0-9])[0-9]{6}(?![0-9])");

    public String code;
    private final Handler handler;

    public SmsContentObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = MyApplication.instance.getContentResolver().query(SMS_INBOX_URI,
                new String[] { "body" }, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            // Only the newest message is read.
            if (cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                if (body != null) {
                    Matcher matcher = CODE_PATTERN.matcher(body);
                    if (matcher.find()) {
                        code = matcher.group();
                        handler.obtainMessage(MSG_CODE_RECEIVED).sendToTarget();
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
