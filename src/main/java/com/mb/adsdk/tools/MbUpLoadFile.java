package com.mb.adsdk.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mb.adsdk.AdConstants;
import com.mb.adsdk.interfaces.MbUploadListener;

import java.util.UUID;

import unnamed.ClientConfig;
import unnamed.PlainCredentialProvider;
import unnamed.PutRequest;
import unnamed.PutResult;
import unnamed.UploadCallback;
import unnamed.UploadClient;
import unnamed.UploadClientException;
import unnamed.UploadLog;
import unnamed.UploadServiceException;

public class MbUpLoadFile {

    private Activity activity;

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private String fileName;//上传后的文件路径

    private String folder;///分类文件夹

    private String filePath;//本地路径

    private String suffix;

    private MbUploadListener mbUploadListener;//回调

    public MbUpLoadFile(Activity activity, String folder, String file, MbUploadListener mbUploadListener) {
        this.activity=activity;
        if(TextUtils.isEmpty(folder)){
            this.folder="image";
        }else {
            this.folder=folder;
        }

        this.filePath=file;
        this.suffix=file.substring(file.lastIndexOf("."));//后缀名.png

        this.mbUploadListener=mbUploadListener;

    }

    public void uploadFile() {

        // 生成唯一的图片名
        String objectName =  UUID.randomUUID().toString().replaceAll("-", "");//删除掉UUID中的"-"

        fileName = folder + "/" + objectName + suffix;

        //设置鉴权秘钥信息
        PlainCredentialProvider credentialProvider = new PlainCredentialProvider(AdConstants.ossAccessKeyId, AdConstants.ossAccessKeySecret);
        //设置超时时间，单位：毫秒
        ClientConfig conf = new ClientConfig();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        UploadLog.enable();//上传之前必选条用


        UploadClient oss = new UploadClient( activity,
                AdConstants.ossEndpoint,
                credentialProvider);


        PutRequest put=new PutRequest(
                AdConstants.ossBucket,
                fileName,
                filePath);

        //上传文件
        oss.putObjectAsync(
                put,
                new UploadCallback<PutRequest, PutResult>() {
                    @Override
                    public void onSuccess(PutRequest putObjectRequest,
                                          PutResult putObjectResult) {

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mbUploadListener.success(fileName);
                            }
                        });

                    }
                    @Override
                    public void onFailure(PutRequest putObjectRequest,
                                          UploadClientException clientExcepion,
                                          UploadServiceException serviceException) {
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
