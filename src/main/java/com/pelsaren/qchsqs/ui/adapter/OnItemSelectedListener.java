/*
 * Callback that reports a chosen query type, as an int, to its implementer.
 */
package com.pelsaren.qchsqs.ui.adapter;

public interface OnItemSelectedListener {

    public void onItemSelected(int queryType);


}
