/*
 * Uploads one local file to an OSS bucket under a random object name and reports the stored path
 * to a listener. The constructor fixes the folder, local path and file extension. Each uploadFile
 * call builds a new OSS client and a new object name, then starts an asynchronous put. Both
 * outcomes are posted to the main thread before the listener is called.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mb.adsdk.AdConstants;
import com.mb.adsdk.interfaces.MbUploadListener;

import java.util.UUID;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.ServiceException;

public class MbUpLoadFile {

    private Activity activity;

    /**
     * Static handler bound to the main looper, so listener callbacks run on the UI thread,
     * whatever thread the OSS SDK completes on.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private String fileName;//上传后的文件路径

    private String folder;///分类文件夹

    private String filePath;//本地路径

    private String suffix;

    private MbUploadListener mbUploadListener;//回调

    /**
     * file must not be null, because the extension is taken from it right away.
     */
    public MbUpLoadFile(Activity activity, String folder, String file, MbUploadListener mbUploadListener) {
        this.activity=activity;
        // An null or empty folder falls back to "image".
        if(TextUtils.isEmpty(folder)){
            this.folder="image";
        }else {
            this.folder=folder;
        }

        this.filePath=file;
        // A dot counts only if it comes after the last slash. For "/sdcard/a/pic.png" this gives
        // ".png", while "/sdcard/a.b/pic" gives "", because its dot sits inside a directory name.
        this.suffix=file.lastIndexOf(".") > file.lastIndexOf("/") ? file.substring(file.lastIndexOf(".")) : "";//后缀名.png，文件名无后缀则为空

        this.mbUploadListener=mbUploadListener;

    }

    /**
     * Each call creates a fresh client and a new object name, so repeated calls upload separate
     * copies rather than overwrite one.
     */
    public void uploadFile() {

        // 生成唯一的图片名
        String objectName =  UUID.randomUUID().toString().replaceAll("-", "");//删除掉UUID中的"-"

        // Produces an object key such as "image/" followed by 32 hex characters and the suffix.
        // The same key is what success hands to the listener.
        fileName = folder + "/" + objectName + suffix;

        //设置鉴权秘钥信息
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AdConstants.ossAccessKeyId, AdConstants.ossAccessKeySecret);
        //设置超时时间，单位：毫秒
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // Turns on the OSS SDK's own logging for the whole process, not just this upload.
        OSSLog.enableLog();//打开OSS SDK日志


        // Endpoint, bucket and credentials all come from AdConstants; this class takes none of
        // them as parameters.
        OSSClient oss = new OSSClient( activity,
                AdConstants.ossEndpoint,
                credentialProvider, conf);


        // The put reads the file straight from filePath. A missing file shows up only later,
        // through onFailure.
        PutObjectRequest put=new PutObjectRequest(
                AdConstants.ossBucket,
                fileName,
                filePath);

        //上传文件
        oss.asyncPutObject(
                put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequest,
                                          PutObjectResult putObjectResult) {

                        // Reports the object key, not a full URL.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mbUploadListener.success(fileName);
                            }
                        });

                    }
                    @Override
                    public void onFailure(PutObjectRequest putObjectRequest,
                                          ClientException clientException,
                                          ServiceException serviceException) {
                        // Every client or service error collapses into code 0 with one fixed
                        // message; the exceptions are not passed on.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mbUploadListener.fail(0,"上传失败");
                            }
                        });
                    }
                });

    }



}
