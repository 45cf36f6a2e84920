/*
 * Fieldless list item type with no state, told apart only by its class.
 */
package com.bribeto.app.adapter;

public   class DetailAdSection2 {

    public DetailAdSection2() {

    }

}
