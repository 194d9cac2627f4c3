/*
 * Reports the outcome of an encrypted thumbnail upload to a thread waiting on the shared lock. On
 * success it reads the first entity of the JSON response and writes "uuid" and "share-secret" into
 * the shared map before notifying. On error it only logs and notifies, leaving the map untouched.
 * Progress updates are ignored.
 */
package com.easemob.chat;

import java.util.Map;

import org.json.JSONObject;

import com.easemob.upload.UploadCallback;
import com.easemob.util.EMLog;

final class ThumbnailUploadCallback implements UploadCallback {
    private Object lock;
    private Map uuidTarget;

    ThumbnailUploadCallback(MessageSender sender, Map uuidTarget, Object lock) {
        this.uuidTarget = uuidTarget;
        this.lock = lock;
    }

    public final void onProgress(int percent) {
    }

    public final void onUploadError(String error) {
        EMLog.error("sender", "encrypted thumbnail upload error:" + error);
        synchronized (this.lock) {
            // Wakes one waiter; the map has not been written here, so the waiter sees its earlier
            // contents.
            this.lock.notify();
            return;
        }
    }

    public final void onUploadSuccess(String response) {
        // Both keys are put even if parsing fails partway, so any field not read keeps this
        // initial value.
        String uuid = "";
        String shareSecret = "";
        EMLog.debug("sender", "encrypted thumbnail uploaded");
        try {
            JSONObject entity = new JSONObject(response).getJSONArray("entities").getJSONObject(0);
            uuid = entity.getString("uuid");
            if (entity.has("share-secret"))
                shareSecret = entity.getString("share-secret");
        } catch (Exception e) {
            // a malformed response leaves whatever was read so far
        }
        this.uuidTarget.put("uuid", uuid);
        this.uuidTarget.put("share-secret", shareSecret);
        // The map writes come before this notify, so the woken thread sees them once it holds the
        // lock again.
        synchronized (this.lock) {
            this.lock.notify();
            return;
        }
    }
}
