/*
 * Checks the home tabs, channel filters, video lists, search and three section binders under
 * Robolectric against a local HTTP server started once per class. BASE_URL is set to the returned
 * address, trailing slash included. Its await returns quietly on timeout, so each wait is followed
 * by its own assertion, as awaitTitles shows. Every test builds its own activity, and fragments
 * are reached through the fragment managers and pager tags the activities use.
 */
package com.bribeto.app.view;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bribeto.app.HomeActivity;
import com.bribeto.app.R;
import com.bribeto.app.adapter.BDPlaySection;
import com.bribeto.app.adapter.BDPlaySectionViewBinder;
import com.bribeto.app.adapter.HotMovieSection;
import com.bribeto.app.adapter.ItemVideosViewBinder;
import com.bribeto.app.adapter.SearchPlaySection;
import com.bribeto.app.adapter.SearchPlaySectionViewBinder;
import com.bribeto.app.http.UrlConfig;
import com.bribeto.app.model.dto.VideoListDto;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.view.list.MovListFragment;
import com.bribeto.stub.server.ApiServer;
import com.google.gson.Gson;
import com.lib.common.util.SharePreferencesUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, channel, lists and search against the API server stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1600dp")
public class HomeListsSearchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        String started = ApiServer.start(0);
        // Kept with its trailing slash; searchWebViewLoadsItsUrl appends a path to it directly.
        UrlConfig.BASE_URL = started;
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Runs the main looper (frames too) until done, a few seconds at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Unlike an asserting wait, this one simply stops after 300 passes and leaves failure to
        // the caller's check.
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    private static String titles(Fragment list) {
        List<String> names = new ArrayList<>();
        // Casts every item to CommonVideoVo, so it only works on lists of videos. List.toString
        // gives the "[a, b]" form used in the expected strings.
        for (Object vo : ((MultiTypeAdapter) ((RecyclerView) list.getView()).getAdapter()).getItems()) {
            names.add(((CommonVideoVo) vo).getMovName());
        }
        return names.toString();
    }

    private static void awaitTitles(String expected, Fragment list) throws InterruptedException {
        await(() -> titles(list).equals(expected));
        assertEquals(expected, titles(list));
    }

    private static String tabs(TabLayout tabLayout) {
        List<CharSequence> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(tabLayout.getTabAt(i).getText());
        }
        return names.toString();
    }

    /**
     * First fragment of the type, or null when none matches.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static HomeActivity startHome() throws InterruptedException {
        // Written before the activity is built, so it is already set during setup.
        SharePreferencesUtil.setIntSharePreferences(org.robolectric.RuntimeEnvironment.getApplication(), "isAgreen", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pager appears only after home has added its main fragment, hence the wait.
        await(() -> home.findViewById(R.id.tab_vp) != null);
        return home;
    }

    private static void tap(RecyclerView row, int index) {
        row.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void homeShowsTheFourCategoriesAndAFilmTabPerSubType() throws Exception {
        HomeActivity home = startHome();
        HomeMainFragment main = find(home.getSupportFragmentManager().getFragments(), HomeMainFragment.class);
        assertEquals("[电影, 连续剧, 动漫, 综艺]", tabs(main.tablayout));
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages; position 0 is the film tab.
        MovieRootFragment films = (MovieRootFragment) main.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_vp + ":0");
        assertEquals("[动作片, 喜剧片]", tabs(films.secTablayout));
        main.toSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypeListShowsItsTitles_aTapOpensTheDetailPage_aNonNumericIdNothing() throws Exception {
        HomeActivity home = startHome();
        HomeMainFragment main = find(home.getSupportFragmentManager().getFragments(), HomeMainFragment.class);
        MovieRootFragment films = (MovieRootFragment) main.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_vp + ":0");
        MovListFragment action = find(films.getChildFragmentManager().getFragments(), MovListFragment.class);
        awaitTitles("[雪原追踪, 午夜快递]", action);
        RecyclerView list = (RecyclerView) action.getView();
        tap(list, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineDetailPage2Activity.class.getName(), detail.getComponent().getClassName());
        // The tapped second item carries id 102, passed as an int extra.
        assertEquals(102, detail.getIntExtra("movie_vod_id", 0));

        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        ((Items) adapter.getItems()).add(new Gson().fromJson("{\"movId\":\"x1\"}", CommonVideoVo.class));
        adapter.notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        tap(list, 2);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void channelLabelAndListFollowTheFourRows() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_pindao).performClick();
        PinDaoTabFragment pinDao = find(home.getSupportFragmentManager().getFragments(), PinDaoTabFragment.class);
        Fragment list = pinDao.getChildFragmentManager().findFragmentById(R.id.cate_list);
        // With every filter at its first entry, the list holds all seven titles.
        awaitTitles("[雪原追踪, 午夜快递, 开心小饭馆, 山海之间, 旧城档案, 周末去哪儿, 星际小队]", list);
        assertEquals("全部/全部/全部", pinDao.requestTv.getText().toString());
        // Each step taps a position in one filter row, then checks the label and the list. Filters
        // add up: year 8 under main 2 leaves one title, area 1 then empties the list, and year 0
        // resets only the year.
        Object[][] steps = {
                {pinDao.mainCatTab, 1, "电影/全部/全部", "[雪原追踪, 午夜快递, 开心小饭馆]"},
                {pinDao.typeCatTab, 2, "喜剧片/全部/全部", "[开心小饭馆]"},
                {pinDao.mainCatTab, 2, "电视剧/全部/全部", "[山海之间, 旧城档案]"},
                {pinDao.yearCatTab, 8, "电视剧/全部/2010", "[旧城档案]"},
                {pinDao.areaCatTab, 1, "电视剧/大陆/2010", "[]"},
                {pinDao.yearCatTab, 0, "电视剧/大陆/全部", "[山海之间]"},
        };
        for (Object[] step : steps) {
            tap((RecyclerView) step[0], (Integer) step[1]);
            assertEquals(step[2], pinDao.requestTv.getText().toString());
            awaitTitles((String) step[3], list);
        }
        pinDao.searchIcon.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsTitlesAndKeepsHistory_clearEmptiesIt_emptyQueryDoesNothing() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A blank query never creates the result fragment.
        search.doSearch("  ");
        assertNull(search.resultFragment);
        search.searchEdit.setText("山");
        search.findViewById(R.id.search_btn).performClick();
        awaitTitles("[山海之间]", search.resultFragment);
        SearchPrepareFragment prepare = search.prepareFragment;
        // Waits for the suggested words to load. Tapping one searches it and puts it before
        // earlier searches in the history.
        await(() -> prepare.tvRecWord.getChildCount() > 0);
        prepare.tvRecWord.getChildAt(0).performClick();
        awaitTitles("[雪原追踪]", search.resultFragment);
        assertEquals("[雪原追踪, 山]", words(prepare.tvHistory));
        prepare.clearHis.performClick();
        assertEquals("[]", words(prepare.tvHistory));
    }

    private static String words(android.view.ViewGroup flow) {
        List<CharSequence> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i)).getText());
        }
        return words.toString();
    }

    @Test
    public void searchWebViewLoadsItsUrl() {
        String url = UrlConfig.BASE_URL + "site/web/1";
        SearchWebViewActivity page = Robolectric.buildActivity(SearchWebViewActivity.class,
                new Intent().putExtra("search_url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.search_webview)).getLastLoadedUrl());
    }

    @Test
    public void theOrphanBindersBindTheirSections() {
        // A plain Activity hosts a list whose binders are registered by hand, outside any screen
        // that uses them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(HotMovieSection.class, new ItemVideosViewBinder());
        adapter.register(BDPlaySection.class, new BDPlaySectionViewBinder());
        adapter.register(SearchPlaySection.class, new SearchPlaySectionViewBinder());
        VideoListDto.DataBean[] hot = new Gson().fromJson("[{\"vod_name\":\"甲\"},{\"vod_name\":\"乙\"}]", VideoListDto.DataBean[].class);
        adapter.setItems(new Items(Arrays.asList(new HotMovieSection(Arrays.asList(hot)), new BDPlaySection(), new SearchPlaySection())));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();

        // The hot section binds its own nested list, one row per title.
        RecyclerView hotRow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rec_hot_movie_list);
        assertEquals(2, hotRow.getAdapter().getItemCount());
        assertEquals("乙", ((TextView) hotRow.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hot_movie_name)).getText().toString());
        assertEquals(activity.getString(R.string.bd_search_info),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.to_search)).getText().toString());
        View searchRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("冰糖雪梨", ((TextView) searchRow.findViewById(R.id.to_search)).getText().toString());
        // The back button in the search row finishes the hosting activity.
        searchRow.findViewById(R.id.backup).performClick();
        assertTrue(activity.isFinishing());
    }
}
