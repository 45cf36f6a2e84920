/*
 * Shows titles in a vertical RecyclerView through one MultiTypeAdapter that draws CommonVideoVo
 * items with FindMovieViewBinder. Every load goes through load: ApiClient.get passes the answer
 * back, Gson parses it as VideoListDto, and its video items are swapped into the shared items
 * list. A fragment made with newInstance loads its type when its view is created. One made with
 * the no-arg constructor stays empty until refreshData or load is called.
 */
package com.bribeto.app.view.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribeto.app.adapter.FindMovieViewBinder;
import com.bribeto.app.http.ApiClient;
import com.bribeto.app.model.dto.VideoListDto;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.presenter.iview.IBaseView;
import com.bribeto.app.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A list of titles from the server as FindMovieViewBinder rows: those of the type id it is made
 * with, or whatever refreshData or load asks for.
 */
public class MovListFragment extends Fragment implements IBaseView {
    /**
     * Argument key of the type id; whether the arguments exist decides if the first load happens.
     */
    private static final String TYPE_ID = "type_id";

    /**
     * Kept in the fragment, not the view, so the rows outlive a re-created view; the adapter reads
     * this same list.
     */
    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    public MovListFragment() {
        // Registered in the constructor, so a fragment re-created through the no-arg constructor
        // can still draw its rows.
        adapter.register(CommonVideoVo.class, new FindMovieViewBinder());
    }

    public static MovListFragment newInstance(int typeId) {
        MovListFragment fragment = new MovListFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field so the type id survives the fragment being
        // re-created.
        args.putInt(TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list view is built in code, with no layout file.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // Without arguments nothing loads here, as with search results and CategoryListFragment.
        if (getArguments() != null) {
            // Area "" and year 0 ask for every area and year of the type.
            refreshData(getArguments().getInt(TYPE_ID), "", 0);
        }
        return list;
    }

    /** The titles of a type, area and year; 0 and "" mean all. */
    public void refreshData(int typeId, String area, int year) {
        // Sent as the name/value pairs type, area and year.
        load("list", "type", typeId, "area", area, "year", year);
    }

    /** Shows the titles the server answers to call with params (name, value, ...). */
    public void load(String call, Object... params) {
        // params must alternate name and value, e.g. load("search", "wd", "abc").
        ApiClient.get(call, this, answer -> show(new Gson().fromJson(answer, VideoListDto.class).toVideoVos()), params);
    }

    private void show(List<?> titles) {
        // Replaces rather than appends, so each load shows only its own answer.
        items.clear();
        items.addAll(titles);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadEmpty() {
        // An empty answer clears the list, so earlier results do not stay under a new query.
        show(new Items());
    }

    @Override
    public void loadError() {
        ToastUtil.showMessage("网络连接失败");
    }

    @Override
    public void loadError2() {
        ToastUtil.showMessage("加载失败");
    }
}
