package com.bribeto.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bribeto.app.http.ApiClient;
import com.bribeto.app.http.UrlConfig;
import com.bribeto.app.model.vo.VideoTypeVo;
import com.bribeto.app.presenter.iview.IBaseView;
import com.bribeto.app.view.HomeMainFragment;
import com.bribeto.app.view.PinDaoTabFragment;
import com.bribeto.app.view.XyAndYsActivity;
import com.google.gson.Gson;
import com.lib.common.util.SharePreferencesUtil;

import java.util.List;

/**
 * Launcher: until the user has agreed to the terms (pref isAgreen == 1) it hands over to the consent
 * screen and finishes. Else it loads the sub-types of the films (7) and series (13) into UrlConfig,
 * then shows the home page, with a bottom bar of two tabs switching to the channel page.
 */
public class HomeActivity extends AppCompatActivity {
    private interface OnTypes {
        void onTypes(List<VideoTypeVo.ClassBean> types);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The consent check runs before setContentView, so the home layout is never inflated
        // without consent. A missing pref reads as 0, which counts as not agreed.
        if (SharePreferencesUtil.getIntSharePreferences(this, "isAgreen", 0) != 1) {
            startActivity(new Intent(this, XyAndYsActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        // Series types are requested only after film types arrive, and the pages are built only
        // after both. This way UrlConfig.movie and UrlConfig.seri are set, possibly to null,
        // before any page is created.
        loadTypes(7, movie -> {
            UrlConfig.movie = movie;
            loadTypes(13, seri -> {
                UrlConfig.seri = seri;
                showPages();
            });
        });
    }

    /** Adds the home page and the hidden channel page, and lets the two tabs switch between them. */
    private void showPages() {
        Fragment home = new HomeMainFragment();
        Fragment pinDao = new PinDaoTabFragment();
        View homeTab = findViewById(R.id.tab_home);
        View pinDaoTab = findViewById(R.id.tab_pindao);
        // Both pages are added once and afterwards only hidden or shown, so each keeps its views
        // and state across tab switches.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.home_content, home).add(R.id.home_content, pinDao).hide(pinDao).commit();
        homeTab.setSelected(true);
        homeTab.setOnClickListener(v -> switchTo(home, pinDao, homeTab, pinDaoTab));
        pinDaoTab.setOnClickListener(v -> switchTo(pinDao, home, pinDaoTab, homeTab));
    }

    private void switchTo(Fragment page, Fragment other, View tab, View otherTab) {
        tab.setSelected(true);
        otherTab.setSelected(false);
        // Hiding the other page and showing this one in one transaction keeps exactly one page
        // visible.
        getSupportFragmentManager().beginTransaction().hide(other).show(page).commit();
    }

    /** The sub-types of type from the server; null when there are none or the server fails. */
    private void loadTypes(int type, OnTypes onTypes) {
        // Every failure path below hands null to onTypes, so callers must accept null.
        ApiClient.get("types", new IBaseView() {
            @Override
            public void loadEmpty() {
                onTypes.onTypes(null);
            }

            @Override
            public void loadError() {
                onTypes.onTypes(null);
            }

            @Override
            public void loadError2() {
                onTypes.onTypes(null);
            }
        }, answer -> onTypes.onTypes(new Gson().fromJson(answer, VideoTypeVo.class).getData()), "type", type);
    }
}
