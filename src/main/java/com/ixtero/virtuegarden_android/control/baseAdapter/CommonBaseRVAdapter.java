/*
 * Base list adapter over BaseQuickAdapter with a single item layout and an initial data list;
 * convert passes every bind to the abstract convertData, which subclasses must supply.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class CommonBaseRVAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {

    public CommonBaseRVAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T data) {
        convertData(helper, data);
    }

    protected abstract void convertData(BaseViewHolder helper, T data);

}
