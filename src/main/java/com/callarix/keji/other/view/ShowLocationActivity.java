package com.callarix.keji.other.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.chat.view.ChatShowLocationActivity;

/**
 * The location screen under its older route; it is the chat location screen.
 */
@Route(path = "/other/ShowLocationActivity")
public class ShowLocationActivity extends ChatShowLocationActivity {
}
