/*
 * Shows type tabs by handing the types' names to CateTabAdapter in list order. A tapped index maps
 * back to the type at that same index.
 */
package com.bribeto.app.category.adapter;

import com.bribeto.app.model.vo.VideoTypeVo;

import java.util.List;

/**
 * A row of type tabs: CateTabAdapter over the types' names, reporting the tapped type.
 */
public class CateTabAdapter2 extends CateTabAdapter {
    public interface OnTypeClickListener {
        void onTypeClick(int index, VideoTypeVo.ClassBean type);
    }

    private List<VideoTypeVo.ClassBean> types;
    private final OnTypeClickListener typeListener;

    public CateTabAdapter2(List<VideoTypeVo.ClassBean> types, OnTypeClickListener typeListener) {
        // The base listener stays null and is never called, because onTabClick is overridden
        // below.
        super(new String[0], null);
        this.typeListener = typeListener;
        setData(types);
    }

    /** Shows these types, the first selected. */
    public void setData(List<VideoTypeVo.ClassBean> types) {
        this.types = types;
        // types must be non-null; an empty list gives no tabs.
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getType_name();
        }
        setTabs(names);
    }

    @Override
    void onTabClick(int index) {
        typeListener.onTypeClick(index, types.get(index));
    }
}
