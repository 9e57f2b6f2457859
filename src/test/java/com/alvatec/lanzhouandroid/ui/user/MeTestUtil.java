package com.alvatec.lanzhouandroid.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatec.lanzhouandroid.AppTestUtil;
import com.alvatec.lanzhouandroid.MainActivity;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.preference.AccountCenter;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;

import org.robolectric.Robolectric;

import stubserver.StubServer;
import zenvavik.bean.LoginToken;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Signs the seed user (id 1, 王草原) in as login would, and opens the main screen's me tab. */
class MeTestUtil {

    static final String TOKEN = "me-token";

    static void login(StubServer server) throws Exception {
        AppTestUtil.reset();
        server.accessTokens.put(TOKEN, 1);
        LoginToken token = new LoginToken();
        token.setAccessToken(TOKEN);
        token.setRefreshToken("me-refresh");
        AccountCenter.getInstance().saveUserIdentityInfo(token);
        DataCenter.getInstance().setSccessToken(TOKEN);
        DataCenter.getInstance().setMyUserName("王草原");
        DataCenter.getInstance().setUserDescription("外业调查员，负责甘南高寒草甸样地");
        DataCenter.getInstance().setRoleId(3);
        // Off: the field tab's project sync ends with its own toast (刷新完成). When its reply lands in the same
        // looper pass as a me-tab reply, it replaces the text of the cached toast that the test waits for.
        DataCenter.getInstance().setSynchronization(false);
    }

    static MainActivity openMeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            if ("我的".contentEquals(((TextView) item).getText())) {
                item.performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
        return activity;
    }
}
