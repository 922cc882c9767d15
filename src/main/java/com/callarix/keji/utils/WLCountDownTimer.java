/*
 * Counts down in 10 ms steps on a java.util.Timer background thread. It reports through a Handler
 * tied to the thread that builds the object: message 1 calls onChange and message 2 calls finish.
 * init must come first and sets the total in milliseconds. Each tick subtracts 10 and posts
 * onChange. At zero the timer resets to the total and PREPARE and posts finish. Pausing cancels
 * the Timer but keeps the remaining time, so startCountDown resumes from there with a new Timer.
 */
package com.callarix.keji.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class WLCountDownTimer {
    private WLCountDownTimerListener mCountDownTimerListener;

    private Timer timer;
    private MyTimerTask timerTask;

    /**
     * Both the schedule period and the amount subtracted per tick, in milliseconds.
     */
    private final long timer_unit = 10;
    private long mDistination_total;//传进来的时间
    private long timer_couting = 0;//剩余时间
    private int timerStatus = TIMER_PREPARE;
    private static final int TIMER_PREPARE = 0;
    private static final int TIMER_START = 1;
    private static final int TIMER_PAUSE = 2;

    public void init(WLCountDownTimerListener wlCountDownTimerListener, long stopPoint) {
        setCountDownTimerListener(wlCountDownTimerListener);
        // stopPoint is in seconds, e.g. 3 gives 3000 ms, or 300 ticks. Every total is a multiple
        // of 10, which lets the zero check below match exactly.
        mDistination_total = stopPoint * 100*10;
        timer_couting = mDistination_total;
        initTimerStatus();
    }
    public synchronized long getCountingTime() {
        return timer_couting;
    }

    public int getTimerStatus() {
        return timerStatus;
    }

    public void startCountDown() {
        startTimer();
        timerStatus = TIMER_START;
    }

    public void pauseCountDown() {
        timer.cancel();
        timerStatus =TIMER_PAUSE;
    }

    /**
     * Resets to the full time and posts onChange so the listener can redraw it. Does nothing if no
     * Timer was ever started.
     */
    public synchronized void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timerTask = null;
            initTimerStatus();
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Stops ticking without resetting the remaining time or the status.
     */
    public void cancelTimer(){
        if (timer != null) {
            timer.cancel();
        }
    }
    public void setCountDownTimerListener(WLCountDownTimerListener timerListener) {
        mCountDownTimerListener = timerListener;
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mCountDownTimerListener.onChange();
            } else if (msg.what == 2) {
                mCountDownTimerListener.finish();
            }
        }
    };

    private void initTimerStatus() {
        timer_couting = mDistination_total;
        timerStatus =TIMER_PREPARE;
    }

    /**
     * Cancels any earlier Timer so only one counts. A delay of 0 makes the first tick run at once.
     */
    private synchronized void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new MyTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, timer_unit);
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            synchronized (WLCountDownTimer.this) {
                // A task whose Timer was replaced, or which stopCountDown cleared, ends itself
                // instead of decrementing.
                if (timerTask != this) {
                    this.cancel();
                    return;
                }
                timer_couting -= timer_unit;
                Log.d("timmer", timer_couting + "");
                // operation of UI can not be in the non ui thread;
                mHandler.sendEmptyMessage(1);
                if (timer_couting == 0) {
                    this.cancel();
                    initTimerStatus();
                    mHandler.sendEmptyMessage(2);
                }
            }

        }

    }

    /**
     * Milliseconds to mm:ss, e.g. 125000 gives 2 minutes and 5000 left, so "02:05". Minutes are
     * not capped at 59, and the sub-second part is truncated.
     */
    public String formateTimer(long timer) {
        int minute = 0;
        if (timer >= 1000 * 60) {
            minute = (int) (timer / (1000 * 60));
            timer = timer - minute * 1000 * 60;
        }

        int second = (int) (timer / 1000);

        return formateNumber(minute) + ":" + formateNumber(second);
    }

    private String formateNumber(int number) {
        return String.format("%02d", number);
    }


}
