/*
 * Fieldless item type that DetailAdSectionViewBinder is declared to bind into an ad row.
 */
package com.bribeto.app.adapter;

public   class DetailAdSection {

    public DetailAdSection() {

    }

}
