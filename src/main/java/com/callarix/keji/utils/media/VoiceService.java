/*
 * Plays short sound cues from app assets in response to reminder events, and vibrates for some of
 * them. At most one cue starts in any two-second window. onPlayMsgRemind reads the user's sound
 * and vibration switches from NotifyUtils and runs the branch for the event type. That branch
 * calls one private play method, which opens its asset descriptor on first use, caches it in a
 * field and passes it to the shared MediaUtil. Every branch shares the one timestamp mOldTime, so
 * events of different types throttle each other. onDestroy stops playback and closes the cached
 * descriptors; a later event reopens them.
 */
package com.callarix.keji.utils.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Vibrator;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.event.MsgRemindEvent;
import com.callarix.keji.utils.NotifyUtils;

public class VoiceService {

    /**
     * Read once from WLLibrary.mContext in the constructor, then used for assets, MediaUtil and
     * the vibrator service.
     */
    private Context mContext;

    /**
     * 消息剧情提醒
     */
    private AssetFileDescriptor mMsgVoiceFile;

    /**
     * 进账
     */
    private AssetFileDescriptor mSignInFile;

    /**
     * 刷新通知
     */
    private AssetFileDescriptor mRefreshFile;

    /**
     * 扫码音效
     */
    private AssetFileDescriptor mScanQrcode;

    /**
     * 发送语音音效
     */
    private AssetFileDescriptor mSendVoiceFile;

    /**
     * 翻页
     */
    private AssetFileDescriptor nChangePager;



    private MediaUtil mMediaUtil;

    /**
     * Time in milliseconds of the last accepted event; starting at 0 lets the first event through.
     */
    private long mOldTime = 0;

    /**
     * 声音播放频次 2秒 播放1次
     */
    private int VOICE_DELAY_TIME = 2000;

    private Vibrator mVibrator;

    /**
     * The static context is copied at construction, so WLLibrary.mContext has to be set before
     * this runs, and later changes to that field are not seen.
     */
    public VoiceService() {
        mContext = WLLibrary.mContext;
    }

    private MediaUtil getMediaUtil() {
        if (mMediaUtil == null) {
            mMediaUtil = new MediaUtil(mContext);
        }
        return mMediaUtil;
    }

    private Vibrator getVibrator() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return mVibrator;
    }

    /**
     * 播放
     *
     * @param event
     */
    public synchronized void onPlayMsgRemind(MsgRemindEvent event) {
        // 获取消息提示音
        boolean voiceInfor = NotifyUtils.isVoice();
        // 获取震动
        boolean vibraterInfor = NotifyUtils.isVibrate();
        // Each branch needs more than VOICE_DELAY_TIME ms since mOldTime, and then resets
        // mOldTime, so every later check in the same call fails. Example: mOldTime is 7000 and
        // receive_msg arrives at 10000. The gap of 3000 is over 2000, so the cue plays and
        // mOldTime becomes 10000. Any event at 11500 has a gap of 1500 and is dropped.
        if (event.getType() == MsgRemindEvent.RemindType.receive_msg && System.currentTimeMillis() - mOldTime > VOICE_DELAY_TIME) {
            if (voiceInfor) {
                playRongCloudMsgReceive();
            }

            if (vibraterInfor) {
                // Vibrates for 200 ms; only receive_msg and send_voice ever vibrate.
                getVibrator().vibrate(200);
            }

            // The timestamp advances even when both switches are off, so a muted event still
            // blocks the next two seconds.
            mOldTime = System.currentTimeMillis();
        }
        if (event.getType() == MsgRemindEvent.RemindType.send_voice && System.currentTimeMillis() - mOldTime > VOICE_DELAY_TIME) {
            if (voiceInfor) {
                playSendVoice();
            }
            if (vibraterInfor) {
                getVibrator().vibrate(200);
            }
            mOldTime = System.currentTimeMillis();
        }

        if (event.getType() == MsgRemindEvent.RemindType.refresh_msg && System.currentTimeMillis() - mOldTime > VOICE_DELAY_TIME) {
            if (voiceInfor) {
                playRefreshFile();
            }
            mOldTime = System.currentTimeMillis();
        }

        if (event.getType() == MsgRemindEvent.RemindType.changepager_msg && System.currentTimeMillis() - mOldTime > VOICE_DELAY_TIME) {
            if (voiceInfor) {
                playChangePager();
            }
            mOldTime = System.currentTimeMillis();
        }


        if (event.getType() == MsgRemindEvent.RemindType.scan_qrcode && System.currentTimeMillis() - mOldTime > VOICE_DELAY_TIME) {
            if (voiceInfor) {
                playScanQrcodeFile();
            }
            mOldTime = System.currentTimeMillis();
        }

        // Any event type still outside the window reaches this block, so an unlisted type also
        // restarts the window without playing. sign_in plays regardless of the sound switch and
        // never vibrates.
        if (System.currentTimeMillis() - mOldTime > VOICE_DELAY_TIME) {

            if (event.getType() == MsgRemindEvent.RemindType.sign_in) {
                playSignInVoice();
            }
            mOldTime = System.currentTimeMillis();
        }
    }

    /**
     * 消息剧情提醒
     */
    private void playRongCloudMsgReceive() {
        try {
            // Each play method opens its descriptor once and reuses it. Any failure to open or
            // play is swallowed, so the cue is simply silent.
            if (mMsgVoiceFile == null) {
                mMsgVoiceFile = mContext.getAssets().openFd("voice/消息提示音.wav");
            }

            getMediaUtil().play(mMsgVoiceFile);
        }catch (Exception e){
        }

    }

    /**
     * 刷新通知
     */
    private void playRefreshFile() {

        try {
            if (mRefreshFile == null) {
                mRefreshFile = mContext.getAssets().openFd("voice/下拉刷新音效.mp3");
            }
            getMediaUtil().play(mRefreshFile);
        }catch (Exception e){

        }

    }

    /**
     * 扫码
     */
    private void playScanQrcodeFile() {
        try {
            if (mScanQrcode == null) {
                mScanQrcode = mContext.getAssets().openFd("voice/扫码音效.wav");
            }
            getMediaUtil().play(mScanQrcode);
        }catch (Exception e){

        }

    }


    /**
     * 翻页通知
     */
    private void playChangePager() {

        try {
            if (nChangePager == null) {
                nChangePager = mContext.getAssets().openFd("voice/换页声音.wav");
            }
            getMediaUtil().play(nChangePager);
        }catch (Exception e){

        }

    }

    /**
     * 发送语音消息
     */
    private void playSendVoice() {
        try {
            if (mSendVoiceFile == null) {
                mSendVoiceFile = mContext.getAssets().openFd("voice/发送语音.wav");
            }
            getMediaUtil().play(mSendVoiceFile);
        }catch (Exception e){

        }

    }

    /**
     * 进账
     */
    private void playSignInVoice() {
        try {
            if (mSignInFile == null) {
                mSignInFile = mContext.getAssets().openFd("voice/进账.wav");
            }
            getMediaUtil().play(mSignInFile);
        }catch (Exception e){

        }

    }

    /**
     * Stops playback, then closes each cached descriptor. closeFile returns null, so each field is
     * cleared and the next play reopens its asset. If no sound has played yet, a MediaUtil is
     * created here just to be stopped.
     */
    public void onDestroy() {
        getMediaUtil().stop();
        mMsgVoiceFile = closeFile(mMsgVoiceFile);
        mSignInFile = closeFile(mSignInFile);
        mRefreshFile = closeFile(mRefreshFile);
        mScanQrcode = closeFile(mScanQrcode);
        mSendVoiceFile = closeFile(mSendVoiceFile);
        nChangePager = closeFile(nChangePager);
    }

    /**
     * Closes the descriptor if there is one, ignores close errors, and always returns null for the
     * caller to store back.
     */
    private AssetFileDescriptor closeFile(AssetFileDescriptor file) {
        try {
            if (file != null) {
                file.close();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
