/*
 * Stand-in for the chat SDK's file upload callback.
 */
package com.easemob.upload;

public interface UploadCallback {
	void onProgress(int percent);

	void onUploadError(String error);

	void onUploadSuccess(String response);
}
