/*
 * UI-thread half of ImageProcessTask: it dismisses the progress dialog, then sends the encoded
 * result to the page through the task's handler.
 */
package com.meituan.android.bus.external.web.photo;

import org.json.JSONObject;

/**
 * Result distribution
 */
final class ResultDispatchTask implements Runnable {

    final ImageProcessTask task;
    final JSONObject result;

    ResultDispatchTask(ImageProcessTask task, JSONObject result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.handler.dismissProgressDialog();
        task.handler.jsCallbackSuccess(result);
    }
}
