/*
 * Shows history records by name, each with a delete control. Taps on the row and on the delete
 * control go to an optional ObservableListener, together with the record and its position. The
 * adapter only forwards these taps and never removes the record itself.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.FileHistoricalRecordsDb;

import java.util.List;

public class FileHistoricalRecordsAdapter extends BaseQuickAdapter<FileHistoricalRecordsDb, BaseViewHolder> {
    /**
     * May stay null. Taps are then ignored.
     */
    ObservableListener observableListener;

    public void setObservableListener(ObservableListener observableListener) {
        this.observableListener = observableListener;
    }

    public FileHistoricalRecordsAdapter(List<FileHistoricalRecordsDb> data) {
        super(R.layout.item_datamoudle_file_historical_records_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileHistoricalRecordsDb item) {
        holder.setText(R.id.tv_name,item.getName());
        // The position is read when the tap happens, not at bind time, so after earlier removals
        // the listener gets the row's current index.
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(observableListener!=null){
                    observableListener.onDel(item,holder.getLayoutPosition());
                }
            }
        });

        // Tapping the whole row reports an item click, separate from the delete control.
        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(observableListener!=null){
                    observableListener.onItemClickListener(item,holder.getLayoutPosition());
                }
            }
        });
    }

    public interface ObservableListener{
        void onItemClickListener(FileHistoricalRecordsDb item,int positon);
        void onDel(FileHistoricalRecordsDb item,int positon);
    }
}
