package com.bribeto.app.view;

import com.bribeto.app.http.UrlConfig;
import com.bribeto.app.model.vo.VideoTypeVo;

import java.util.List;

/**
 * The series' tab of the home page: MovieRootFragment over the series' sub-types.
 */
public class DSJRootFragment extends MovieRootFragment {
    @Override
    List<VideoTypeVo.ClassBean> types() {
        // Only the list of types differs; the layout, pages and tabs come from MovieRootFragment.
        return UrlConfig.seri;
    }
}
