/*
 * Lists the downloader's task titles as plain text rows, each tagged as downloading or done.
 * initView puts a ListView into the reused lxwm_layout's content frame, and onResume rebuilds the
 * rows and swaps in a new adapter.
 */
package com.bribeto.app.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeto.app.R;

import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.M3U8Library;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

/**
 * The download tasks: those downloading, then those done, read from the downloader's DAOs each time
 * the page shows.
 */
public class AllDownLoadActivity extends BaseActivity {
    private ListView list;

    public static void startTo(Context context) {
        context.startActivity(new Intent(context, AllDownLoadActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lxwm_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.center_tv)).setText("我的缓存");
        // The shared toolbar's right edit control has no use on this page.
        findViewById(R.id.right_edit).setVisibility(View.GONE);
        findViewById(R.id.backup).setOnClickListener(v -> finish());
        // Made in initView, which BaseActivity calls from onCreate, so the list exists before
        // onResume first runs.
        list = new ListView(this);
        ((FrameLayout) findViewById(R.id.content)).addView(list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the download library's own context, not this activity's, to reach its database.
        M3U8dbManager db = M3U8dbManager.getInstance(M3U8Library.getContext());
        List<String> rows = new ArrayList<>();
        for (M3u8DownloadingInfo info : db.downingDao().getAll()) {
            rows.add(info.getTitle() + "  下载中");
        }
        for (M3u8DoneInfo info : db.doneDao().getAll()) {
            rows.add(info.getTitle() + "  已完成");
        }
        // A fresh adapter each time, so rows never pile up across resumes.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
