/*
 * Declares the VIP header's callbacks: toCenter, toShop, and initDataListener, which hands over an
 * OnDataChangeListener that declares no methods.
 */
package com.bribeto.app.adapter.vip;

/**
 * The VIP header row's listener types.
 */
public class VipHeaderSectionViewBinder {
    public interface OnVipClickListener {
        void toCenter();

        void toShop();

        void initDataListener(OnDataChangeListener dataChangeListener);
    }

    public interface OnDataChangeListener {
    }
}
