/*
 * Builds a filter screen with four horizontal tab rows (main category, type, area and year) above
 * a child CategoryListFragment. onCreateView binds the views and then calls initData, which fills
 * the rows, attaches the child fragment and wires up the search icon. Every tab click writes one
 * of requestTypeId, requestArea or requestYear and calls refreshData. refreshData shows a
 * type/area/year summary in requestTv and passes the raw values to the child list. onDestroyView
 * releases the bound views, so nothing here may touch them afterwards.
 */
package com.bribeto.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bribeto.app.App_Config;
import com.bribeto.app.R;
import com.bribeto.app.adapter.vip.VipHeaderSection;
import com.bribeto.app.adapter.vip.VipHeaderSectionViewBinder;
import com.bribeto.app.category.adapter.CateTabAdapter;
import com.bribeto.app.category.adapter.CateTabAdapter2;
import com.bribeto.app.http.UrlConfig;
import com.bribeto.app.model.vo.VideoTypeVo;
import com.bribeto.app.util.ToastUtil;
import com.bribeto.app.util.UserUtil;
import com.bribeto.app.view.list.CategoryListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import me.drakeet.multitype.MultiTypeAdapter;

public class PinDaoTabFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.main_cat_tab)
    RecyclerView mainCatTab;
    @BindView(R.id.type_cat_tab)
    RecyclerView typeCatTab;
    @BindView(R.id.area_cat_tab)
    RecyclerView areaCatTab;
    @BindView(R.id.year_cat_tab)
    RecyclerView yearCatTab;
    @BindView(R.id.cate_list)
    FrameLayout cateList;
    @BindView(R.id.request_tv)
    TextView requestTv;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.search_icon)
    ImageView searchIcon;

    View view;

    private CategoryListFragment cateListFragment;

    private CateTabAdapter2 movTabAdapter;//电影和剧集数据格式不同,需要两个不同的数据源
    private CateTabAdapter areaTabAdapter;
    private CateTabAdapter yearTabAdapter;


    //以下为筛选数据
    private int requestTypeId;
    /**
     * An empty string here means no area filter, just as 0 does for requestTypeId and requestYear;
     * refreshData shows 全部 in each of these cases.
     */
    private String requestArea;
    private int requestYear;

    private String typeContent;//一级分类内容（展示用）

    private HashMap<String, String> dataPair;

    private VipHeaderSection vipHeaderSection;
    private MultiTypeAdapter multiTypeAdapter;
    private VipHeaderSectionViewBinder.OnDataChangeListener dataChangeListener;


    /**
     * The center and shop callbacks both open CoinShopActivity for a logged-in user, and otherwise
     * show a toast and open LoginActivity; initDataListener only keeps the callback it is handed
     * in dataChangeListener.
     */
    VipHeaderSectionViewBinder.OnVipClickListener listener = new VipHeaderSectionViewBinder.OnVipClickListener() {
        @Override
        public void toCenter() {
            if (UserUtil.isLogin()) {
                CoinShopActivity.start(getContext());
            } else {
                ToastUtil.showMessage("请先登录");
                LoginActivity.start(getContext());
            }
        }

        @Override
        public void toShop() {
            if (UserUtil.isLogin()) {
                CoinShopActivity.start(getContext());
            } else {
                ToastUtil.showMessage("请先登录");
                LoginActivity.start(getContext());
            }
        }

        @Override
        public void initDataListener(VipHeaderSectionViewBinder.OnDataChangeListener dataChangeListener) {
            PinDaoTabFragment.this.dataChangeListener = dataChangeListener;
        }
    };

    /**
     * With no stored user token, this shows the logged-out coin text and redraws the list; when a
     * token exists, it changes nothing.
     */
    private void refreshCoin() {
        String userToken = UserUtil.getUserToken(getContext());
        if (TextUtils.isEmpty(userToken)) {
            vipHeaderSection.setCoinNum("登录后可查看");
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.online_category_layout, container, false);
        // Binding has to come before initData, which sets adapters and listeners on the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        searchIcon.setVisibility(View.VISIBLE);
        initData();
        return view;
    }


    private void initData() {
        dataPair = new HashMap<>(18);

        requestTypeId = 0;
        requestArea = "";
        requestYear = 0;

        String[] mainCatTabs = new String[]{"全部", "电影", "电视剧", "综艺", "动漫"};
        String[] areaTabs = App_Config.AREA_CONFIG;
        // Nine entries: index 0 means no year filter, and index 8, the last, is the text label
        // that the year listener maps to 2010.
        String[] yearTabs = new String[]{"全部", "2021", "2020", "2019", "2018", "2017", "2016", "2015", "2015以前"};
        ArrayList<VideoTypeVo.ClassBean> initMovList = new ArrayList<>();
        // If no movie types are loaded, the row holds only the 全部 entry added below.
        if (UrlConfig.movie != null) {
            initMovList.addAll(UrlConfig.movie);
        }

        VideoTypeVo.ClassBean allMovType = new VideoTypeVo.ClassBean();
        allMovType.setType_id(0);
        allMovType.setType_name("全部");
        // Inserted at index 0 with type id 0, so picking the first type tab clears the type
        // filter.
        initMovList.add(0, allMovType);

        ArrayList<VideoTypeVo.ClassBean> seriList = new ArrayList<>();
        if (UrlConfig.seri != null) {
            seriList.addAll(UrlConfig.seri);
        }

        VideoTypeVo.ClassBean allSeriType = new VideoTypeVo.ClassBean();
        allSeriType.setType_id(0);
        allSeriType.setType_name("全部");
        seriList.add(0, allSeriType);

        movTabAdapter = new CateTabAdapter2(initMovList, (index, listBean) -> {
            // A type tab overrides the id the main tab set; for example, choosing main tab 电影 sets
            // 7, then any nonzero type tab replaces 7 with that entry's own id.
            requestTypeId = index == 0 ? 0 : listBean.getType_id();
            typeContent = listBean.getType_name();
            refreshData();
        });

        areaTabAdapter = new CateTabAdapter(areaTabs, (index, area) -> {
            requestArea = index == 0 ? "" : area;
            refreshData();
        });

        // Maps a tab to requestYear: index 0 gives 0, index 8 gives 2010, and any other label is
        // parsed, so 2019 gives 2019; refreshData then shows 2010 for the last tab.
        yearTabAdapter = new CateTabAdapter(yearTabs, (index, year) -> {

            if (index == 0) {
                requestYear = 0;
                refreshData();
                return;
            } else if (index == 8) {
                // "2015以前" is not a number
                requestYear = 2010;
            } else {
                requestYear = Integer.parseInt(year);
            }

            refreshData();

        });
        movTabAdapter.setData(initMovList);

        // Each main tab sets a fixed type id (0, 7, 13, 3 or 4) and a label, and makes the area
        // row visible. Only tabs 1 and 2 swap the type row between the movie and series lists, so
        // after 综艺 or 动漫 the row keeps whichever list was shown last.
        CateTabAdapter mainCatTabAdapter = new CateTabAdapter(mainCatTabs, (index, name) -> {

                switch (index) {

                    case 0:
                        areaCatTab.setVisibility(View.VISIBLE);

                        typeContent = "全部";
                        requestTypeId = 0;
                        break;

                    case 1:
                        areaCatTab.setVisibility(View.VISIBLE);
                        movTabAdapter.setData(initMovList);
                        requestTypeId = 7;
                        typeContent = "电影";
                        break;
                    case 2:
                        areaCatTab.setVisibility(View.VISIBLE);
                        movTabAdapter.setData(seriList);
                        typeContent = "电视剧";
                        requestTypeId = 13;
                        break;
                    case 3:
                        areaCatTab.setVisibility(View.VISIBLE);
                        requestTypeId = 3;
                        typeContent = "综艺";
                        break;
                    case 4:
                        areaCatTab.setVisibility(View.VISIBLE);
                        requestTypeId = 4;
                        typeContent = "动漫";
                        break;
                    default:
                        areaCatTab.setVisibility(View.VISIBLE);

                        break;

                }
                refreshData();


        });

        // Each RecyclerView gets its own manager because one LayoutManager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager llm1 = new LinearLayoutManager(getContext());
        LinearLayoutManager llm2 = new LinearLayoutManager(getContext());
        LinearLayoutManager llm3 = new LinearLayoutManager(getContext());
        LinearLayoutManager llm4 = new LinearLayoutManager(getContext());

        llm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        llm3.setOrientation(LinearLayoutManager.HORIZONTAL);
        llm4.setOrientation(LinearLayoutManager.HORIZONTAL);

        mainCatTab.setLayoutManager(llm1);
        typeCatTab.setLayoutManager(llm2);
        areaCatTab.setLayoutManager(llm3);
        yearCatTab.setLayoutManager(llm4);

        mainCatTab.setAdapter(mainCatTabAdapter);
        typeCatTab.setAdapter(movTabAdapter);
        areaCatTab.setAdapter(areaTabAdapter);
        yearCatTab.setAdapter(yearTabAdapter);


        cateListFragment = CategoryListFragment.newInstance();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The child list lives in the cate_list container; the commit is asynchronous, so
        // cateListFragment may not be attached yet when this method returns.
        transaction.replace(R.id.cate_list, cateListFragment);
        transaction.commitAllowingStateLoss();

        // The first refresh is posted, so it runs after onCreateView returns instead of in the
        // middle of setup.
        mainCatTab.post(this::refreshData);


        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);

                startActivity(intent);
            }
        });


    }


    /**
     * Shows the current filters and reloads the child list. For example, requestTypeId 7 with
     * typeContent 电影, an empty requestArea and requestYear 2019 gives 电影/全部/2019, while
     * cateListFragment receives 7, an empty area and 2019.
     */
    public void refreshData() {


        String type = (requestTypeId == 0) ? "全部" : typeContent;
        String area = (TextUtils.isEmpty(requestArea)) ? "全部" : requestArea;
        String year = (requestYear != 0) ? requestYear + "" : "全部";

        String request = type + "/" + area + "/" + year;
        requestTv.setText(request);


        // The child refresh is posted, so it runs after this call returns; it is skipped only if
        // no child fragment was created.
        requestTv.post(() -> {

            if (cateListFragment != null) {
                cateListFragment.refreshData(requestTypeId, requestArea, requestYear);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the unbinder throws if this runs a second time.
        unbinder.unbind();
    }

    private OnSwitchListener switchListener;

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.switchListener = onSwitchListener;
    }

}
