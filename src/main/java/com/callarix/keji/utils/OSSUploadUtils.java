/*
 * Uploads local files to a bucket through the Alibaba Cloud OSS SDK. init builds a client from
 * temporary STS credentials and stores it in the static oss field, which every upload method
 * reads, so init must run first. The uploadPic, uploadVoice and uploadVideo helpers each take a
 * file name from StringUtils.getFileName and upload synchronously through easyToUpload2. They
 * return the name with a suffix built from w_, h_ and l_ tags, or null when an upload fails.
 */
package com.callarix.keji.utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.PathModel;
import com.callarix.keji.model.QuestionVoiceReleaseModel;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.trimvideo.WLRecorderVideoModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 阿里云oss 工具类
 */

public class OSSUploadUtils {

    /**
     * Null until init runs; each init call replaces it with a new client.
     */
    public static OSS oss;
    public static OSS init(String SecurityToken, String AccessKeyId, String AccessKeySecret){
        String endpoint = Config.ossUrl;
        // The provider takes key id, secret and token in that order, which differs from the
        // parameter order of init.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId,AccessKeySecret,SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(android.net.Uri.parse(endpoint).getHost()); // an IP endpoint is sent this Host
        oss = new OSSClient(WLLibrary.mContext,endpoint, credentialProvider,conf);
        return oss;
    }



    //简单上传
    public static Observable<PutObjectResult> easyToUpload(final String network_url, final String local_url) {
        // Nothing is uploaded until subscription. The seed value only starts the chain,
        // subscribeOn moves the blocking putObject onto the io scheduler, and an upload error
        // reaches the subscriber as onError.
        return Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Observable<PutObjectResult>>() {
                    @Override
                    public Observable<PutObjectResult> apply(String s) throws Exception {
                        // 构造上传请求
                        PutObjectRequest put = new PutObjectRequest(Config.ossBucket, network_url, local_url);
                        return Observable.just(oss.putObject(put));
                    }
                });
    }


    //简单上传
    public static boolean easyToUpload2(final String network_url, final String local_url) {
        // Blocks the calling thread. Returns true only for HTTP status 200, and false for any
        // other status or any exception.
        try {
            PutObjectRequest put = new PutObjectRequest(Config.ossBucket, network_url, local_url);
            PutObjectResult putObjectResult = oss.putObject(put);
            if(200==putObjectResult.getStatusCode()){
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    public static String uploadPic(List<LocalMedia> lists, String toName, String separatorName, String toPath){
        String urlStr = "";
        String fileName;
        String file_path;
        List<String> tags = new ArrayList<>();
        // Files are uploaded one at a time in list order. The first failed upload returns null and
        // skips the remaining files.
        for (int i = 0; i< lists.size(); i++) {
            fileName = StringUtils.getFileName(toName, separatorName);
            // Prefers the compressed copy and falls back to the original path when no compressed
            // file exists on disk.
            file_path = lists.get(i).getCompressPath();

            if (!new File(file_path).exists()) {
                file_path = lists.get(i).getPath();
            }

            if(!easyToUpload2(toPath + fileName, file_path)){

                return null;
            }


            // Only positive dimensions are tagged. The tag list is cleared after each file so tags
            // do not carry over.
            if(lists.get(i).getWidth()>0){
                tags.add("w_" + lists.get(i).getWidth());
            }
            if(lists.get(i).getHeight()>0){
                tags.add("h_" + lists.get(i).getHeight());
            }
            urlStr =  urlStr + fileName + StringUtils.getsuffix(tags)+",";
            tags.clear();
        }
        // Drops the trailing comma. With an empty list urlStr is empty and this substring throws,
        // so callers must pass at least one item.
        return urlStr.substring(0,urlStr.length() - 1 );

    }


    public static String uploadVoice(QuestionVoiceReleaseModel model,String toName, String separatorName, String toPath){
        String  fileName;
        String urlStr="";

        List<String> tags = new ArrayList<>();

        fileName = StringUtils.getFileName(toName,separatorName);
        // Uploads one file and tags it with its length as l_ when the model has one.
        if(easyToUpload2(toPath + fileName, model.getVoicePath())){
            if(!TextUtils.isEmpty(model.getLong())){
                tags.add("l_" + model.getLong());
            }


            // With no tags, urlStr becomes "," and the strip below leaves "", even though the
            // upload succeeded. With a tag it becomes name, suffix and comma, and the strip brings
            // it back to name plus suffix.
            if(tags.size()>0){
                urlStr =  urlStr + fileName + StringUtils.getsuffix(tags)+",";
            }else {
                urlStr =  urlStr + "" + ",";
            }
            tags.clear();
            urlStr = urlStr.substring(0, urlStr.length() - 1);
        }else {
            // A failed upload is signalled by null, not by an empty string.
            return null;
        }


        return urlStr;
    }



    public static String uploadVideo(WLRecorderVideoModel model, String toName, String separatorName, String toPath){
        String  fileName;
        String urlStr="";
        List<String> tags = new ArrayList<>();

        fileName = StringUtils.getFileName(toName,separatorName);
        // Follows the same flow as uploadVoice, tagging width as w_, height as h_ and duration as
        // l_. The name is returned only when at least one tag exists; otherwise the result is "".
        if(easyToUpload2(toPath+fileName, model.getVideoUrl())){
            if(!TextUtils.isEmpty(model.getVideoWidth())){
                tags.add("w_" + model.getVideoWidth());
            }
            if(!TextUtils.isEmpty(model.getVideoHeight())){
                tags.add("h_" + model.getVideoHeight());
            }
            if(!TextUtils.isEmpty(model.getVideoTime())){
                tags.add("l_" + model.getVideoTime());
            }

            if(tags.size()>0){
                urlStr =  urlStr + fileName + StringUtils.getsuffix(tags)+",";
            }else {
                urlStr =  urlStr + "" + ",";
            }
            tags.clear();
            urlStr = urlStr.substring(0, urlStr.length() - 1);
        }else {
            return null;
        }
        return urlStr;
    }





    /**
     * Uploads each file of the list in order and returns the names joined by commas, each with
     * its w_/h_/l_ suffixes (size and length, where known). A failed upload returns "".
     */
    public static String easyToUpload_bach(List<PathModel> list, String toName, String separatorName, String toPath) {
        // Both lists are reused across files, and tags is cleared after each one.
        List<String> names = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (PathModel model : list) {
            String fileName = StringUtils.getFileName(toName, separatorName);
            if (!easyToUpload2(toPath + fileName, model.getPath())) {
                return "";
            }
            if (!TextUtils.isEmpty(model.getWidth())) tags.add("w_" + model.getWidth());
            if (!TextUtils.isEmpty(model.getHeight())) tags.add("h_" + model.getHeight());
            if (!TextUtils.isEmpty(model.getLongTime())) tags.add("l_" + model.getLongTime());
            names.add(fileName + StringUtils.getsuffix(tags));
            tags.clear();
        }
        // An empty input list also yields "", so the result alone cannot tell an empty batch from
        // a failed one.
        return TextUtils.join(",", names);
    }

}
