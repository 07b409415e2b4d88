/*
 * Fills GetHospitalCodeActivity's four view fields from views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any root view it is given. findRequiredViewAsType fails when an id is missing or
 * the view has another type, so the layout must contain all four views.
 */
package com.ixtero.virtuegarden_android.ui.hospital_code.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.weight.view.VerificationCodeEditText;

public class GetHospitalCodeActivity_ViewBinding implements Unbinder {
    private GetHospitalCodeActivity target;

    public GetHospitalCodeActivity_ViewBinding(GetHospitalCodeActivity target) {
        // Uses the window's decor view as the root, so the views must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public GetHospitalCodeActivity_ViewBinding(GetHospitalCodeActivity target, View source) {
        this.target = target;

        target.mTvHospitalCode = Utils.findRequiredViewAsType(source, R.id.tv_hospital_code, "field 'mTvHospitalCode'", AppCompatTextView.class);
        target.mEtHospitalCode = Utils.findRequiredViewAsType(source, R.id.et_hospital_code, "field 'mEtHospitalCode'", VerificationCodeEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvHistoryRecord = Utils.findRequiredViewAsType(source, R.id.tv_history_record, "field 'mTvHistoryRecord'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        GetHospitalCodeActivity target = this.target;
        // unbind works only once: the first call sets target to null, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the activity's references to its views after
        // unbinding.
        target.mTvHospitalCode = null;
        target.mEtHospitalCode = null;
        target.mRecyclerView = null;
        target.mTvHistoryRecord = null;
    }
}
