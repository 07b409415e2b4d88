/*
 * Adapter for lists with several row types. Each MultiItemType given to the constructor links its
 * type to a layout through addItemType, and each item's MultiItemEntity type picks its row layout.
 * Binding goes to the abstract convertData.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.control.model.MultiItemType;

import java.util.List;

/**
 * 通用多类型的列表 adapter
 */
public abstract class CommonMulptBaseRVAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T,BaseViewHolder>  {

    public CommonMulptBaseRVAdapter(List<T> data,  MultiItemType... args) {
        super(data);
        // Null or empty args register no item types.
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                MultiItemType mulptype = (MultiItemType) args[i];
                addItemType(mulptype.type,mulptype.layoutIds);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T data) {
        convertData(helper, data);
    }

    protected abstract void convertData(BaseViewHolder helper, T data);

}
