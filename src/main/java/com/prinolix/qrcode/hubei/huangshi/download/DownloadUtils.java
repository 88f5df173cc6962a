/*
 * Downloads a file over HTTP with OkHttp and saves it as huangshichuxing.apk in a download folder
 * on external storage. It reports progress, success or failure through OnDownloadListener.
 * download only queues the call, so the listener methods are invoked later on an OkHttp worker
 * thread rather than on the caller's thread. A single instance, created on the first call to get,
 * owns the one OkHttpClient used for every download.
 */
package com.prinolix.qrcode.hubei.huangshi.download;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {
    private final OkHttpClient okHttpClient;
    /**
     * Shared instance; it stays null until get is first called.
     */
    private static DownloadUtils downloadUtil;

    public static DownloadUtils get(){
        if (null == downloadUtil){
            downloadUtil = new DownloadUtils();
        }
        return downloadUtil;
    }

    private DownloadUtils(){
        okHttpClient = new OkHttpClient();
    }

    /**
     * 下载方法
     * @param url 下载地址
     * @param onDownloadListener 下载回调
     */
    public void download(final String url, final OnDownloadListener onDownloadListener){
        //创建request对象
        Request request = new Request.Builder().url(url).build();
        //通过OKHttp发起一个请求，并且添加请求回调
        Call call = okHttpClient.newCall(request);
        // Returns at once; onFailure or onResponse runs when the request finishes.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached when no response arrives at all, such as on a connection error. The
                // exception itself is not passed to the listener.
                onDownloadListener.onDownloadFailed();
            }

            /**
             * 当服务器有响应时回调该方法参数为response————服务器响应信息内容
             * @param call               okhttp的call
             * @param response           服务器响应内容
             * @throws IOException
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                /**
                 * 此时已经在后台线程中，所以此方法内实现下载
                 */
                InputStream is = null;//输入流
                byte[] buf = new byte[2048];//缓冲字节数组
                int len = 0;
                FileOutputStream fos = null;//输出流
                // The name is fixed, so each download overwrites the file left by the previous one
                // in the same folder.
                String fileName="huangshichuxing.apk";
                try {
                    //已下载的长度
                    long total = 0;
                    //输入流
                    is = response.body().byteStream();
                    //出错的应答(如404、500)不是安装包
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an exception before any file is opened,
                        // so the catch below reports failure and nothing is written.
                        throw new IOException("HTTP " + response.code());
                    }
                    //储存下载文件的目录,默认是download文件夹
                    String savePath =  isExistDir("download");
                    //输出流
                    File file = new File(savePath, fileName);
                    fos = new FileOutputStream(file);
                    //总长度
                    long sum = response.body().contentLength();
                    //写入文件
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                        // Percent of the whole, truncated to int: 1024 bytes read of 4096 gives
                        // 0.25 × 100 = 25. When the length is unknown it is -1, which makes this
                        // value meaningless, hence the check below.
                        int progress = (int) ((total * 1.0f / sum) * 100);
                        //下载中(总长度未知时不报进度)
                        if (sum > 0) {
                            onDownloadListener.onDownloading(progress);
                        }
                    }
                    // Flushed before success is reported, so the written bytes have left the
                    // stream's buffer when the listener is told.
                    fos.flush();
                    // 下载完成
                    onDownloadListener.onDownloadSuccess(file);
                } catch (Exception e) {
                    //下载失败
                    onDownloadListener.onDownloadFailed();
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close. Close errors are dropped.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 在外部存储中准备下载目录
     * @param saveDir 目录名
     * @return 目录的绝对路径，外部存储未挂载时返回null
     * @throws IOException
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        boolean downloadFileDir = false;
        File downloadFile = null;
        String sdcardState = Environment.getExternalStorageState();
        //判断sd卡是否挂载上去
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            downloadFile = new File(sdcardDir, saveDir);
            // mkdirs also returns false when the folder already exists.
            downloadFileDir = downloadFile.mkdirs();
            if (downloadFileDir == false){
                downloadFile.createNewFile();
            }
        }else{
            // When external storage is not mounted, nothing is created and null is returned.
            return null;
        }
        String savePath = downloadFile.getAbsolutePath();
        Log.e("savePath",savePath);
        return savePath;
    }

    /**
     * 从下载连接中解析出文件名
     * @param url 下载地址
     * @return 文件名
     */
    private String getNameFromUrl(String url) {
        // Returns the text after the last slash: "files/app/x.apk" gives "x.apk". With no slash,
        // lastIndexOf is -1 and the whole string comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Callbacks for one download. onDownloading gets a whole percentage and fires only when the
     * server reports a length; onDownloadSuccess or onDownloadFailed ends a run.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
