package com.callarix.keji.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callarix.keji.model.PayScanInfoModel;

/**
 * The pay password pad that slides up over a payment: it shows whom and how much is paid, takes
 * six digits from the keyboard and hands them to the PaswCallBack.
 */
public class PopEnterPassword {

    public interface PaswCallBack {
        void inputPasw(String passw);
    }

    private static final int LENGTH = 6;
    private final StringBuilder mInput = new StringBuilder();
    private final TextView tvDots;
    private final PopupWindow mWindow;
    private PaswCallBack mPaswCallBack;

    /** The older pay screen's form: its trade shown the same way (payee and amount). */
    public PopEnterPassword(Activity context, PayScanInfoModel.DataBean.TradeViewBean tradeView) {
        this(context, toTrade(tradeView));
    }

    private static PayScanInfoModel.TradeBean toTrade(PayScanInfoModel.DataBean.TradeViewBean tradeView) {
        PayScanInfoModel.TradeBean trade = new PayScanInfoModel.TradeBean();
        trade.setUserName(tradeView.getUsername());
        trade.setAnCoin(Double.parseDouble(tradeView.getAnCoin()));
        return trade;
    }

    public PopEnterPassword(Activity context, PayScanInfoModel.TradeBean trade) {
        mWindow = new PopupWindow(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setText("请输入支付密码");
        root.addView(tvTitle);
        TextView tvTrade = new TextView(context);
        tvTrade.setGravity(Gravity.CENTER);
        tvTrade.setTextColor(Color.parseColor("#333333"));
        tvTrade.setText(trade == null ? "" : trade.getUserName() + "  " + trade.getAnCoin() + " An");
        root.addView(tvTrade);
        tvDots = new TextView(context);
        tvDots.setGravity(Gravity.CENTER);
        tvDots.setTextColor(Color.parseColor("#333333"));
        root.addView(tvDots);
        final VirtualKeyboardView keyboard = new VirtualKeyboardView(context);
        keyboard.setOnCliCkListener(position -> {
            if (position == 11) {
                if (mInput.length() > 0) mInput.deleteCharAt(mInput.length() - 1);
            } else if (position != 9 && mInput.length() < LENGTH) {
                mInput.append(keyboard.getValueList().get(position).get("name"));
            }
            showDots();
            if (mInput.length() == LENGTH) {
                String passw = mInput.toString();
                dismiss();
                if (mPaswCallBack != null) mPaswCallBack.inputPasw(passw);
            }
        });
        root.addView(keyboard);
        showDots();
        mWindow.setContentView(root);
        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    public void setClippingEnabled(boolean enabled) {
        mWindow.setClippingEnabled(enabled);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    private void showDots() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) b.append(i < mInput.length() ? "● " : "○ ");
        tvDots.setText(b.toString().trim());
    }

    public void setPaswCallBack(PaswCallBack paswCallBack) {
        this.mPaswCallBack = paswCallBack;
    }
}
