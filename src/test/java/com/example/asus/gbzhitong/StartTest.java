package com.example.asus.gbzhitong;

import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.welcome.InitAdvActivity;
import com.example.asus.gbzhitong.welcome.StartPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** The program's start: launcher, advert, login, and the main screen's five tabs. */
public class StartTest extends AppTest {

    @Test
    public void launcherToMainForTheOwner() throws Exception {
        StartPageActivity startPage = start(StartPageActivity.class);
        System.out.println("[StartPageActivity]");
        Thread.sleep(3100);
        InitAdvActivity adv = next(startPage, InitAdvActivity.class);
        System.out.println("[InitAdvActivity] " + screen(adv));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginActivity login = next(adv, LoginActivity.class);
        System.out.println("[LoginActivity] " + screen(login));
        type(login, R.id.et_phone, OWNER_PHONE);
        type(login, R.id.et_password, OWNER_PASSWORD);
        click(login, R.id.ll_login);
        waitFor(() -> HCFPreference.getInstance().getIsLogin(app()));
        settle();
        MainActivity main = next(login, MainActivity.class);
        waitFor(() -> screen(main).contains("东大门"));
        System.out.println("[MainActivity] " + screen(main));
        assertTrue(screen(main).contains("3栋单元门"));
    }
}
