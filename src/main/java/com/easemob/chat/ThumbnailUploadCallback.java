package com.easemob.chat;

import java.util.Map;

import org.json.JSONObject;

import com.easemob.upload.UploadCallback;
import com.easemob.util.EMLog;

final class ThumbnailUploadCallback implements UploadCallback {
    private Object lock;
    private Map uuidTarget;

    ThumbnailUploadCallback(MessageSender paramSender, Map paramMap, Object paramObject) {
        this.uuidTarget = paramMap;
        this.lock = paramObject;
    }

    public final void onProgress(int paramInt) {
    }

    /**
     * notify wakes one thread waiting on lock; on error uuidTarget gets no entries.
     */
    public final void onUploadError(String paramString) {
        EMLog.error("sender", "encrypted thumbnail upload error:" + paramString);
        synchronized (this.lock) {
            this.lock.notify();
            return;
        }
    }

    public final void onUploadSuccess(String paramString) {
        String str1 = "";
        String str2 = "";
        EMLog.debug("sender", "encrypted thumbnail uploaded");
        try {
            // Only the first entity in the response is read.
            JSONObject localJSONObject = new JSONObject(paramString).getJSONArray("entities").getJSONObject(0);
            str1 = localJSONObject.getString("uuid");
            if (localJSONObject.has("share-secret"))
                str2 = localJSONObject.getString("share-secret");
        } catch (Exception localException) {
            // a malformed response leaves whatever was read so far
        }
        // Both keys are always written, as empty strings when parsing failed or share-secret was
        // absent, before the waiter is woken.
        this.uuidTarget.put("uuid", str1);
        this.uuidTarget.put("share-secret", str2);
        synchronized (this.lock) {
            this.lock.notify();
            return;
        }
    }
}
