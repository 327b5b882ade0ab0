package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvizo.core.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about page: its title and its text. */
@RunWith(RobolectricTestRunner.class)
public class AboutJinrActivityTest {

    @Test
    public void showsItsTitleAndText() {
        AboutJinrActivity about = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AboutJinrActivity.class));
        assertTrue(Screens.texts(about).contains("关于蓝海"));
        assertTrue(Screens.texts(about).size() > 2);
    }
}
