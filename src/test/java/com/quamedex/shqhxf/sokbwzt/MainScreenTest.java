/*
 * Starts MainActivity under Robolectric before each test with personalised ads enabled, then
 * drives it through the pager, tabs and clicks. open() and page() reach the pager fragments
 * through FragmentAdapter. follow() checks that a tap started the expected screen and returns its
 * intent, and start() builds that screen from the intent, because Robolectric only records started
 * activities. click() advances the main looper by one second after each tap so posted work,
 * dialogs and toasts settle before the asserts.
 */
package com.quamedex.shqhxf.sokbwzt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quamedex.shqhxf.sokbwzt.activity.*;
import com.quamedex.shqhxf.sokbwzt.ad.AdSettings;
import com.quamedex.shqhxf.sokbwzt.adapter.FragmentAdapter;
import com.quamedex.shqhxf.sokbwzt.fragment.*;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import cuvb.gouh.cvilkmj.R;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen, its 我的 and 设置 pages and the screens they open, and the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Kept so tests can drive the lifecycle or destroy the activity and start a new one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test starts from enabled, the state minePage and setPageAndTheScreensItOpens expect
        // before they switch it off.
        AdSettings.setPersonalizedAdEnabled(true);
        startMain();
    }

    private void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestUtil.idle();
    }

    @Test
    public void everyTabOpensItsPage() {
        List<Class<?>> pages = Arrays.asList(Ta1Fragment.class, Page2Fragment.class, EditFragment.class, AlbumFragment.class,
                Dz1Fragment.class, Dz2Fragment.class, ImageFragment.class, WallpaperFragment.class, ZixunFragment.class,
                PhotoFragment.class, MineFragment.class, SetFragment.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(pages.size(), tabs.getTabCount());
        // Walks from the last tab to the first so each selection moves away from the page
        // currently shown.
        for (int i = pages.size() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            TestUtil.idle();
            Fragment page = page(i);
            assertEquals(pages.get(i), page.getClass());
            // Each page must be resumed and actually on screen after its tab is chosen.
            assertTrue(tabs.getTabAt(i).getText() + " not shown", page.isResumed() && page.getView().isShown());
        }
        // Page2 swaps child fragments from its button list: item 1 shows VidFragment, and item 0
        // brings back Zd2Fragment.
        Fragment page2 = open(1);
        RecyclerView titles = page2.getView().findViewById(R.id.btnList);
        assertTrue(shownChild(page2) instanceof Zd2Fragment);
        click(titles.getChildAt(1));
        assertTrue(shownChild(page2) instanceof VidFragment);
        click(titles.getChildAt(0));
        assertTrue(shownChild(page2) instanceof Zd2Fragment);
    }

    @Test
    public void adStandInRunsTheActionOnce() {
        // qib3 on the first page starts CameraActivity.
        click(open(0).getView().findViewById(R.id.qib3));
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After a full stop and restart, leaving page 0 and returning must not start the camera
        // again.
        controller.pause().stop().restart().start().resume();
        open(2);
        open(0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void minePage() {
        Fragment mine = open(10);
        View view = mine.getView();
        // Both agreement buttons open PrivacyActivity and differ only in the type extra: 1 for
        // qib_user, 0 for qib_private.
        assertEquals(1, follow(view, R.id.qib_user, PrivacyActivity.class).getIntExtra("type", -1));
        assertEquals(0, follow(view, R.id.qib_private, PrivacyActivity.class).getIntExtra("type", -1));
        follow(view, R.id.tv_icp, IcpActivity.class);

        View panel = view.findViewById(R.id.cl_advice);
        EditText text = view.findViewById(R.id.et_des);
        click(view.findViewById(R.id.qib_advice));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Submitting empty text brings up a dialog asking for more, and the panel stays open.
        click(view.findViewById(R.id.qib_submit));
        click(withText(dialogView(), "确定", "请多写几个字呗~"));
        assertEquals(View.VISIBLE, panel.getVisibility());
        text.setText("很好用");
        click(view.findViewById(R.id.qib_submit));
        // Accepted feedback shows a confirmation, hides the panel and clears the text.
        click(withText(dialogView(), "确定", "已经提交"));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("", text.getText().toString());
        click(view.findViewById(R.id.qib_advice));
        text.setText("再说");
        // Closing the panel also throws away the draft.
        click(view.findViewById(R.id.qib_close));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("", text.getText().toString());

        ImageView notice = view.findViewById(R.id.qib_user_notice);
        click(notice);
        // The notice toggle flips AdSettings and swaps its icon.
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdSettings.isPersonalizedAdEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        controller.destroy();
        startMain();
        notice = open(10).getView().findViewById(R.id.qib_user_notice);
        // After a destroy and a fresh start, the icon still shows the stored off state.
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        click(notice);
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(AdSettings.isPersonalizedAdEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void setPageAndTheScreensItOpens() throws Exception {
        View set = open(11).getView();
        // Share goes through a chooser titled with the app name, and the inner intent's text
        // includes the name too.
        click(set.findViewById(R.id.qib_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("图片视频工具箱", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("图片视频工具箱"));
        assertEquals(0, follow(set, R.id.qib_private, PrivacyActivity.class).getIntExtra("type", -1));

        Activity about = start(follow(set, R.id.qib_about, AboutActivity.class));
        View aboutView = ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The version label is searched for within the about screen's content view.
        assertNotNull(withText(aboutView, "V1.1"));
        // Each agreement screen loads its own local asset page, whose text contains the title
        // shown in the bar.
        assertPage(start(follow(aboutView, R.id.qib_user, PrivacyActivity.class)), "用户协议", "agreement.html");
        assertPage(start(follow(aboutView, R.id.qib_private, PrivacyActivity.class)), "隐私政策", "privacy.html");
        assertPage(start(follow(aboutView, R.id.tv_icp, IcpActivity.class)), "ICP备案", "icp.html");
        // The back arrow finishes the about screen.
        click(about.findViewById(R.id.top_bar_left_image));
        assertTrue(about.isFinishing());

        Activity personalized = start(follow(set, R.id.qib_ad_set, SetPersonalizedActivity.class));
        SwitchCompat personalizedSwitch = personalized.findViewById(R.id.switch_personalized);
        assertTrue(personalizedSwitch.isChecked());
        // Switching off on the personalised-ad screen saves the setting, and a newly built screen
        // reads the switch back as off.
        click(personalizedSwitch);
        assertFalse(AdSettings.isPersonalizedAdEnabled());
        personalized = start(follow(set, R.id.qib_ad_set, SetPersonalizedActivity.class));
        assertFalse(((SwitchCompat) personalized.findViewById(R.id.switch_personalized)).isChecked());
    }

    @Test
    public void feedback() throws Exception {
        String screenshot = TestUtil.picture("screenshot", 40, 30, Color.RED);
        Activity feedback = start(follow(open(11).getView(), R.id.qib_feedback, FeedbackActivity.class));
        ImageView choice = feedback.findViewById(R.id.qiv_choice);
        click(choice);
        // The chosen picture must appear in the image view; pixel (0,0) identifies it.
        TestUtil.pick(feedback, screenshot);
        TestUtil.waitFor(() -> choice.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) choice.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED);
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the screen open; a second submit after filling edit_phone
        // succeeds and finishes it.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edit_phone)).setText("13800000000");
        click(feedback.findViewById(R.id.btnSubmit));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("反馈成功"));
        assertTrue(feedback.isFinishing());
    }

    private Fragment open(int page) {
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
        TestUtil.idle();
        return page(page);
    }

    private Fragment page(int page) {
        return ((FragmentAdapter) ((QMUIViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(page);
    }

    private static Fragment shownChild(Fragment page) {
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            // The child whose user-visible hint is set counts as the one shown; null when there is
            // none.
            if (child.getUserVisibleHint()) return child;
        }
        return null;
    }

    /**
     * Taps the view and returns the screen it started.
     */
    private Intent follow(View root, int id, Class<?> screen) {
        click(root.findViewById(id));
        // Reads the started intent from the activity that owns the view, which may be a sub-screen
        // such as the about screen rather than main.
        Intent intent = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Activity start(Intent intent) throws Exception {
        // Builds the activity class named in the intent, with that intent, and takes it through
        // setup.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void assertPage(Activity page, String title, String asset) throws Exception {
        assertEquals(title, ((QMUITopBarLayout) page.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        // The WebView must have loaded the asset through its android_asset URL, and the asset's
        // own text must contain the title.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/" + asset, url);
        try (InputStream in = page.getAssets().open(asset)) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains(title));
        }
    }

    private static void click(View view) {
        view.performClick();
        // A second of main-looper time lets posts delayed by up to a second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The view showing text, after checking the root also shows alsoShown.
     */
    private static View withText(View root, String text, String... alsoShown) {
        // Each alsoShown text must appear somewhere under root before the search; the recursive
        // calls pass none.
        for (String other : alsoShown) assertNotNull(other, withText(root, other));
        // Matches by contains, so part of a label finds its view; the search is depth-first
        // pre-order.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
